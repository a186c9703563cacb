/*
 * Builds a tabbed list page: a row holding a horizontal tab strip with three labels from config,
 * then an item list below it that is bound to that strip. The strip must exist before the list is
 * built, and addTabRow ensures this by adding the strip first. The list's initData runs while the
 * page is being built, before the list is attached to the toolbar column.
 */
package app.ui.sheet;

import android.content.Context;
import android.widget.LinearLayout;

import app.data.entity.ItemEntry;
import app.res.ConfigProvider;
import app.ui.base.BasePage;
import app.ui.base.list.PagedListView;
import app.ui.base.listing.ItemListView;
import app.ui.base.tab.HorizontalListTabLayout;
import app.util.DensityHelper;

import java.util.ArrayList;
import java.util.List;

public class TabPage extends BasePage {

    public HorizontalListTabLayout tabAdapter;

    public TabPage(Context context) {
        super(context);
    }

    private void addTabPager(Context context, LinearLayout toolbar) {
        PagedListView<ItemEntry> viewPager=new ItemListView(context);
        viewPager.setHorizontalListTabLayout(tabAdapter);
        // initData runs after the tab layout is set on the list and before the list is attached to
        // the toolbar.
        viewPager.initData();
        toolbar.addView(viewPager,new LinearLayout.LayoutParams(-1,-1));

    }

    private void addTabRow(Context context, LinearLayout toolBar) {
        LinearLayout row =new LinearLayout(context);
        toolBar.addView(row);
        addTabAdapter(context,row);
        // The list goes into toolBar, not into row, so it sits below the tab row at match-parent
        // size.
        addTabPager(context,toolBar);
    }

    private void addTabAdapter(Context context, LinearLayout container) {
        int h = DensityHelper.getInstance().dpToPx(23);
        // Tab order here is the display order: first, second and then third label.
        List<String> tabs = new ArrayList<>();
        tabs.add(ConfigProvider.getInstance().getStrings().firstTabText);
        tabs.add(ConfigProvider.getInstance().getStrings().secondTabText);
        tabs.add(ConfigProvider.getInstance().getStrings().thirdTabText);

        HorizontalListTabLayout t=new HorizontalListTabLayout(context,tabs);
        tabAdapter=t;

        // Full width, 23dp tall, and 10dp below the top of the row.
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(-1,h);
        lp.topMargin=DensityHelper.getInstance().dpToPx(10);
        container.addView(tabAdapter,lp);



    }

    public static TabPage create(Context context) {
        TabPage page = new TabPage(context);
        return page;
    }

    @Override
    public boolean hasCustomContent() {
        return true;
    }

    @Override
    public int getMaxContentLayoutPaddingBottom() {
        return DensityHelper.getInstance().dpToPx(6);
    }

    @Override
    public void initContent(Context context, LinearLayout toolbar) {
        title = ConfigProvider.getInstance().getStrings().tabTitle;
        super.initContent(context, toolbar);
        addTabRow(context, toolbar);

    }

}
