/*
 * Builds a browsing sheet from two stacked panels in one FrameLayout. The lower panel holds a sort
 * chip list, a category tab strip and a sortable list; the panel added on top of it holds a search
 * field, an action chip, a hidden filter entry and a selector. The lower panel's 35dp top padding
 * puts its rows below the 26dp filter row drawn over it. Views are linked through shared fields:
 * sort chips call tabList.setSort, the filter entry toggles selectorView, and tabList reads
 * tabAdapter, so the build order in initContent and addTopBar matters.
 */
package app.ui.sheet;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.SearchDialog;
import app.listener.OnItemClickListener;
import app.res.AppTheme;
import app.res.ConfigProvider;
import app.vip.ModuleSettingsHelper;
import app.settings.module.CategoryHelper;
import app.ui.base.BaseSheet;
import app.ui.base.listing.SortableListView;
import app.ui.base.selector.SelectorView;
import app.ui.base.tab.HorizontalListTabLayout;
import app.ui.base.tab.SelectTabBar;
import app.ui.layout.PanelLayout;
import app.ui.widget.BaseChipView;
import app.ui.widget.ChipList;
import app.ui.widget.SearchInput;
import app.ui.widget.StyledTextView;
import app.util.DensityHelper;

public class ToolbarPage extends BaseSheet {

    public HorizontalListTabLayout tabAdapter;
    public SelectorView selectorView;
    public BaseChipView actionButton;
    public SortableListView tabList;
    public ChipList sortView;
    public SelectTabBar selectorTab;
    public LinearLayout filterRow;
    public ImageView filterIcon;
    public TextView filterLabel;

    public ToolbarPage(Context context) {
        super(context);
        // Read once, at construction; a tab bar is made, with index 1 selected, only when all
        // modules are active, and selectorTab stays null otherwise.
        allModulesActive = ModuleSettingsHelper.getInstance().isAllModulesActive();

        if (allModulesActive) {
            selectorTab = createTabBar(context, tabNames);
            selectorTab.setSelect(1);
        }
    }

    private void addTabList(Context context, LinearLayout toolbar) {
        tabList = new SortableListView(context);
        // tabAdapter is already set here, because addTopBar calls addSortRow first.
        tabList.setHorizontalListTabLayout(tabAdapter);
        tabList.initData();
        toolbar.addView(tabList, new LinearLayout.LayoutParams(-1, -1));
    }

    private void addTopBar(Context context, LinearLayout container) {
        // The 35dp top padding leaves room for the 26dp filter row on the overlay panel above this
        // one.
        container.setPaddingRelative(0, DensityHelper.getInstance().dpToPx(35), 0, 0);
        LinearLayout topBar = new LinearLayout(context);
        container.addView(topBar);

        addSortRow(context, topBar);
        addTabList(context, container);
    }

    private void addSelector(Context context, LinearLayout panel) {
        selectorView = new SelectorView(context);
        selectorView.optionList.setSelectView(0);

        // 101dp wide, as tall as its content, aligned to the end edge, and 10dp below the filter
        // row.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityHelper.getInstance().dpToPx(101), -2);
        lp.topMargin = (DensityHelper.getInstance().dpToPx(10));
        lp.gravity = Gravity.END;
        panel.addView(selectorView, lp);
    }

    private void addFilterRow(Context context, LinearLayout panel) {
        LinearLayout row = new LinearLayout(context);
        panel.addView(row);

        int h = DensityHelper.getInstance().dpToPx(26);
        // Read-only field that opens the search dialog on tap
        EditText searchInput = new SearchInput(context);
        // Not focusable, so a tap opens SearchDialog instead of the keyboard, and no text is typed
        // into this field.
        searchInput.setClickable(true);
        searchInput.setFocusable(false);
        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchDialog p = new SearchDialog(context);
                p.show();
            }
        });

        // Width 0 with weight 1 lets the field take whatever width the action chip and the filter
        // entry leave.
        row.addView(searchInput, new LinearLayout.LayoutParams(0, h, 1));

        actionButton = new BaseChipView(context);
        actionButton.setTextSize(11);
        // -1 is opaque white as an ARGB int.
        actionButton.setTextColor(-1);
        actionButton.setGravity(Gravity.CENTER);
        // The start icon is drawn 18dp square and the end icon 8dp square, each 6dp from the text.
        actionButton.setStartDrawableSize(DensityHelper.getInstance().dpToPx(18), DensityHelper.getInstance().dpToPx(18));
        actionButton.setEndDrawableSize(DensityHelper.getInstance().dpToPx(8), DensityHelper.getInstance().dpToPx(8));
        actionButton.setColorStateList(0xff1a135c);
        actionButton.setText(ConfigProvider.getInstance().getStrings().toolbarActionText);
        actionButton.setRadius(DensityHelper.getInstance().dpToPx(5));
        int p = DensityHelper.getInstance().dpToPx(5);
        actionButton.setPaddingRelative(p, 0, p, 0);

        actionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(AppTheme.getInstance().getActionStartIcon(), null, AppTheme.getInstance().getActionEndIcon(), null);
        actionButton.setCompoundDrawablePadding(DensityHelper.getInstance().dpToPx(6));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, h);
        lp.setMarginStart(DensityHelper.getInstance().dpToPx(10));
        row.addView(actionButton, lp);

        filterRow = new LinearLayout(context);
        // Hidden at first; once shown, a tap on it toggles the selector.
        filterRow.setVisibility(View.GONE);
        filterRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectorView is null until addSelector runs, which happens after this row is
                // built.
                if (selectorView != null) selectorView.toggle();
            }
        });

        row.addView(filterRow);

        filterIcon = new ImageView(context);
        int s = DensityHelper.getInstance().dpToPx(24);
        LinearLayout.LayoutParams list_l = new LinearLayout.LayoutParams(s, s);
        list_l.setMarginStart(DensityHelper.getInstance().dpToPx(10));
        list_l.setMarginEnd(DensityHelper.getInstance().dpToPx(6));
        filterRow.addView(filterIcon, list_l);

        filterLabel = new StyledTextView(context);
        filterLabel.setTextSize(11);
        filterLabel.setTextColor(-1);
        LinearLayout.LayoutParams list_l2 = new LinearLayout.LayoutParams(-2, -2);
        list_l2.gravity = Gravity.CENTER;
        filterRow.addView(filterLabel, list_l2);
    }

    private void addSortRow(Context context, LinearLayout topBar) {
        int h = DensityHelper.getInstance().dpToPx(23);
        sortView = new ChipList(context);

        sortView.setOnItemClickListener(new OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(View view, int position, Integer data) {
                // tabList is set only after addSortRow returns, so a sort tap before then is
                // ignored; position is the index of the tapped chip.
                if (tabList != null) tabList.setSort(position);
            }
        });

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, h);
        topBar.addView(sortView, lp);

        // The tabs are the category names as CategoryHelper returns them at build time.
        tabAdapter = new HorizontalListTabLayout(context, CategoryHelper.getInstance().getCategoryNames());
        // New params: full width after a 10dp start margin, with the same 23dp height as the
        // chips.
        lp = new LinearLayout.LayoutParams(-1, h);
        lp.setMarginStart(DensityHelper.getInstance().dpToPx(10));
        topBar.addView(tabAdapter, lp);
    }

    @Override
    public int getMaxContentLayoutPaddingBottom() {
        // Bottom padding limit of 6dp, converted to pixels.
        return DensityHelper.getInstance().dpToPx(6);
    }

    @Override
    public void initContent(Context context, LinearLayout toolbar) {
        FrameLayout page = new FrameLayout(context);
        // The page frame fills the toolbar column, and both panels inside it match its size.
        toolbar.addView(page, new LinearLayout.LayoutParams(-1, -1));

        LinearLayout topPanel = new PanelLayout(context);
        topPanel.setOrientation(LinearLayout.VERTICAL);
        page.addView(topPanel, new FrameLayout.LayoutParams(-1, -1));
        addTopBar(context, topPanel);

        // Overlay panel stacked above the list
        LinearLayout bottomPanel = new PanelLayout(context);
        bottomPanel.setOrientation(LinearLayout.VERTICAL);
        page.addView(bottomPanel, new FrameLayout.LayoutParams(-1, -1));
        // The filter row comes first, then the selector below it in this vertical panel.
        addFilterRow(context, bottomPanel);
        addSelector(context, bottomPanel);
    }

    public static ToolbarPage create(Context context) {
        ToolbarPage page = new ToolbarPage(context);
        return page;
    }

    @Override
    public boolean hasCustomContent() {
        return true;
    }
}
