/*
 * Builds a result sheet page: a vertical scroll area holding a title, a tag line, six hidden
 * result cards, a hidden hint and a hidden empty state, with an action button under the scroll
 * area. initContent fixes the build order and calls refreshContent last, so every child view and
 * every placeholder exists before that refresh. The public view fields stay null until initContent
 * runs. The cards are only registered in the inherited placeholders list here, and nothing in this
 * class makes them visible.
 */
package app.ui.sheet;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.res.AppTheme;
import app.res.ConfigProvider;
import app.res.ShapeDrawableBuilder;
import app.settings.module.ModuleHelper;
import app.ui.base.BasePage;
import app.ui.base.card.ResultCardView;
import app.ui.widget.BaseChipView;
import app.ui.widget.StyledTextView;
import app.util.DensityHelper;

public class ResultPage extends BasePage {

    public LinearLayout emptyLayout;
    public TextView titleView;
    public TextView tagView;
    public TextView hintView;

    public ResultPage(Context context) {
        super(context);
    }

    private void addEmptyState(Context context, LinearLayout content) {
        emptyLayout = new LinearLayout(context);
        // Hidden from the start; it sits below the hint as the last view in the scroll column.
        emptyLayout.setVisibility(View.GONE);
        emptyLayout.setOrientation(LinearLayout.VERTICAL);
        emptyLayout.setGravity(Gravity.CENTER);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the view is full width, as tall as its
        // content, and 30dp below the previous view.
        LinearLayout.LayoutParams listLp = new LinearLayout.LayoutParams(-1, -2);
        listLp.topMargin = (DensityHelper.getInstance().dpToPx(30));
        content.addView(emptyLayout, listLp);

        ImageView image = new ImageView(context);
        image.setBackground(AppTheme.getInstance().getEmptyImage());
        // Fixed 84dp by 66dp box; the picture is set as the background, so it is stretched to that
        // size.
        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(DensityHelper.getInstance().dpToPx(84), DensityHelper.getInstance().dpToPx(66));
        emptyLayout.addView(image, imageLp);

        StyledTextView imageTitle = new StyledTextView(context);
        imageTitle.setText(ConfigProvider.getInstance().getStrings().emptyText);
        imageTitle.setTextSize(11);
        imageTitle.setTextColor(0xffb0abe5);
        imageTitle.setGravity(Gravity.CENTER);
        imageTitle.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);

        emptyLayout.addView(imageTitle);
    }

    public static ResultPage create(Context context) {
        ResultPage page = new ResultPage(context);
        return page;
    }

    private void addTagView(Context context, LinearLayout content) {
        tagView = new StyledTextView(context);
        tagView.setTextColor(0xff9e99cf);
        tagView.setTextSize(10);
        // Kept to one line; a long tag is cut with an ellipsis at the end, after the tag icon
        // drawn at its start.
        tagView.setMaxLines(1);
        tagView.setEllipsize(TextUtils.TruncateAt.END);

        tagView.setCompoundDrawablesRelativeWithIntrinsicBounds(AppTheme.getInstance().getTagIcon(), null, null, null);
        tagView.setCompoundDrawablePadding(DensityHelper.getInstance().dpToPx(6));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = DensityHelper.getInstance().dpToPx(8);
        content.addView(tagView, lp);
    }

    private void addTitleView(Context context, LinearLayout content) {
        titleView = new StyledTextView(context);
        titleView.setTextSize(13);
        titleView.setTextColor(0xffffffff);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = DensityHelper.getInstance().dpToPx(8);
        content.addView(titleView, lp);
    }

    public BaseChipView actionButton;

    private void addActionButton(Context context, LinearLayout content) {
        actionButton = new BaseChipView(context);
        // This code decides visibility once, at build time, from ModuleHelper; nothing here
        // updates it later.
        if (ModuleHelper.getInstance().isActionEnabled()) {
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }
        actionButton.setTextSize(12);
        actionButton.setTextColor(0xffffffff);
        int v = DensityHelper.getInstance().dpToPx(8);
        actionButton.setPaddingRelative(v, 0, v, 0);
        actionButton.setMinimumHeight(DensityHelper.getInstance().dpToPx(28));
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);

        actionButton.setText(ConfigProvider.getInstance().getStrings().actionText);
        actionButton.setBackgroundDrawable(new ShapeDrawableBuilder(0xff5442f6).build(DensityHelper.getInstance().dpToPx(14)));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = DensityHelper.getInstance().dpToPx(6);
        content.addView(actionButton, lp);
    }

    private void addHintView(Context context, LinearLayout content) {
        hintView = new StyledTextView(context);
        hintView.setTextSize(13);
        hintView.setTextColor(0xffb0abe5);
        hintView.setVisibility(View.GONE);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = DensityHelper.getInstance().dpToPx(8);
        content.addView(hintView, lp);
    }

    @Override
    public boolean hasCustomContent() {
        return true;
    }

    private void addContentScroll(Context context, LinearLayout content) {
        ScrollView cs = new ScrollView(context);
        cs.setVerticalScrollBarEnabled(false);
        // fillViewport stretches the inner column to at least the scroll view's height when the
        // content is short.
        cs.setFillViewport(true);
        // Height 0 with weight 1 gives the scroll view all height left in the parent, which keeps
        // the action button added after it at the bottom and on screen.
        LinearLayout.LayoutParams lv = new LinearLayout.LayoutParams(-1, 0, 1);

        content.addView(cs, lv);

        LinearLayout rl = new LinearLayout(context);
        rl.setOrientation(LinearLayout.VERTICAL);
        cs.addView(rl, new LinearLayout.LayoutParams(-1, -1));
        // The call order is the on-screen order from top to bottom.
        addTitleView(context, rl);
        addTagView(context, rl);
        addPlaceholderItems(context, rl);
        addHintView(context, rl);
        addEmptyState(context, rl);
    }

    @Override
    public int getMaxContentLayoutPaddingBottom() {
        // Bottom padding limit of 6dp, converted to pixels for the current density.
        return DensityHelper.getInstance().dpToPx(6);
    }

    // Hidden result cards, shown once results are filled in
    private void addPlaceholderItems(Context context, LinearLayout content) {
        // Fixed count: six cards are built and registered in order, starting at index 0.
        int num = 6;
        for (int i = 0; i < num; i++) {
            ResultCardView view = new ResultCardView(context);
            view.setRadius(DensityHelper.getInstance().dpToPx(5));
            view.setVisibility(View.GONE);

            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(-1, -2);
            lp.topMargin = DensityHelper.getInstance().dpToPx(12);
            content.addView(view, lp);
            // Registration order matches layout order, so placeholders.get(i) is the i-th card on
            // screen.
            placeholders.add(view);
        }
    }

    @Override
    public void initContent(Context context, LinearLayout toolbar) {
        // The title is assigned before the inherited initContent, which therefore runs with it
        // already set.
        title = ConfigProvider.getInstance().getStrings().resultTitle;
        super.initContent(context, toolbar);
        // The scroll area is added before the action button, so the button lands beneath it in the
        // same column.
        addContentScroll(context, toolbar);
        addActionButton(context, toolbar);
        // Runs last, once every view and placeholder exists.
        refreshContent();
    }

}
