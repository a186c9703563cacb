/*
 * Builds a simple card page: after the inherited setup, a scroll area fills the remaining height
 * and holds one result card followed by a hint, both hidden at first. The card and hint fields
 * stay null until initContent runs, and nothing in this class makes them visible.
 */
package app.ui.sheet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.res.ConfigProvider;
import app.ui.base.BasePage;
import app.ui.base.card.ResultCardView;
import app.ui.decor.RoundCornerLayout;
import app.ui.widget.StyledTextView;
import app.util.DensityHelper;

public class SimplePage extends BasePage {
    public RoundCornerLayout cardView;
    public TextView hintView;

    public SimplePage(Context context) {
        super(context);
    }

    private void addHintView(Context context, LinearLayout content) {
       hintView= new StyledTextView(context);
        hintView.setTextSize(13);
        hintView.setTextColor(0xffb0abe5);
        hintView.setVisibility(View.GONE);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin= DensityHelper.getInstance().dpToPx(8);
        content.addView(hintView,lp);
    }

    private void addCardView(Context context, LinearLayout content) {

        // A ResultCardView is stored in the RoundCornerLayout field, with a 5dp radius and a 12dp
        // top margin.
        cardView=new ResultCardView(context);
        cardView.setRadius(DensityHelper.getInstance().dpToPx(5));
        cardView.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(-1, -2);
        lp.topMargin = DensityHelper.getInstance().dpToPx(12);
        content.addView(cardView,lp);

    }

    public static SimplePage create(Context context) {
        SimplePage page = new SimplePage(context);
        return page;
    }

    @Override
    public boolean hasCustomContent() {
        return true;
    }

    @Override
    public void initContent(Context context, LinearLayout toolbar) {
        // The title comes from config and is set before the inherited setup runs.
        title= ConfigProvider.getInstance().getStrings().cardTitle;
        super.initContent(context, toolbar);
        ScrollView cs =new ScrollView(context);
        cs.setVerticalScrollBarEnabled(false);
        cs.setFillViewport(true);
        // Height 0 with weight 1 gives the scroll view the height left in the toolbar column, and
        // fillViewport stretches the inner column to match.
        LinearLayout.LayoutParams lv =new LinearLayout.LayoutParams(-1,0,1);
        toolbar.addView(cs,lv);

        LinearLayout rl =new LinearLayout(context);
        rl.setOrientation(LinearLayout.VERTICAL);
        cs.addView(rl,new LinearLayout.LayoutParams(-1,-1));
        // The card comes first and the hint second, which is also their order on screen.
        addCardView(context,rl);
        addHintView(context,rl);


    }

}
