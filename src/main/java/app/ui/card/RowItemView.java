/*
 * Lays out one list row inside 8dp padding. A weighted content row holds a title, subtitle, icon
 * and spacer, and a status action view follows it at the end. The constructor builds every child
 * once in a fixed order. bind later fills the texts from a DetailStatus and uses isCurrentItem to
 * choose between showing the action view's primary state and showing subtitle text.
 */
package app.ui.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.sidebar.tab.StatusButtonView;
import app.data.model.DetailStatus;
import app.resource.Icons;
import app.util.DimenUtil;
import app.ui.layout.BaseLayout;
import app.ui.widget.LabelTextView;

public class RowItemView extends BaseLayout {
    private final static String TAG = RowItemView.class.getSimpleName();
    private ImageView iconView;
    private TextView subtitleView;
    private TextView titleView;
    private View spacer;
    public LinearLayout contentRow;
    public StatusButtonView actionView;

    /**
     * contentRow gets width 0 and weight 1, so it takes all the width the action view, added after
     * it, does not need. Its children are added as title, subtitle, icon, spacer, which is also
     * their start-to-end order in a horizontal LinearLayout.
     */
    public RowItemView(Context context) {
        super(context);
        int padding = DimenUtil.getInstance().dp(8.0F);
        setPaddingRelative(padding, padding, padding, padding);
        this.contentRow = new LinearLayout(context);
        addView(this.contentRow, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
        addTitle(context);
        addSubtitle(context);
        addIcon(context);
        addSpacer(context);
        addAction(context);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
    private void addAction(Context context) {
        this.actionView = new StatusButtonView(context);
        addView(this.actionView);
    }

    /**
     * The icon is 20dp high with 14dp padding on each side and is centered without scaling.
     */
    private void addIcon(Context context) {
        this.iconView = new ImageView(context);
        int paddingHorizontal = DimenUtil.getInstance().dp(14.0F);
        this.iconView.setPaddingRelative(paddingHorizontal, 0, paddingHorizontal, 0);
        this.iconView.setImageDrawable(Icons.getInstance().getRowIcon());
        this.iconView.setScaleType(ImageView.ScaleType.CENTER);
        int iconHeight = DimenUtil.getInstance().dp(20.0F);
        this.contentRow.addView(this.iconView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, iconHeight));
    }

    /**
     * The spacer is the last child of contentRow, after the icon, so it holds a gap between the
     * icon and the action view outside contentRow.
     */
    private void addSpacer(Context context) {
        // 创建一个View对象
        spacer = new View(context);

        // 定义间隔的大小
        int spacerSize = DimenUtil.getInstance().dp(8.0F);

        // 创建LayoutParams，在水平方向上留出间隔
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(spacerSize, 0);

        // 将间隔View添加到contentRow中
        contentRow.addView(spacer, layoutParams);

    }

    private void addSubtitle(Context context) {
        this.subtitleView = new LabelTextView(context);
        this.subtitleView.setTextColor(-6383153);
        this.subtitleView.setTextSize(10.0F);
        int paddingVertical = DimenUtil.getInstance().dp(4.0F);
        this.subtitleView.setPaddingRelative(0, paddingVertical, 0, paddingVertical);
        // MATCH_PARENT height lets the subtitle match the row height set by the title.
        this.contentRow.addView(this.subtitleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The title takes the leftover width of contentRow through weight 1 and is cut with an
     * ellipsis after two lines, so a long title makes the row at most two lines tall.
     */
    private void addTitle(Context context) {
        this.titleView = new LabelTextView(context);
        this.titleView.setTextColor(Color.WHITE);
        this.titleView.setTextSize(10.0F);
        this.titleView.setMaxLines(2);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        int paddingVertical = DimenUtil.getInstance().dp(4.0F);
        this.titleView.setPaddingRelative(0, paddingVertical, DimenUtil.getInstance().dp(5.0F), paddingVertical);
        this.titleView.setLineSpacing(DimenUtil.getInstance().dp(3.0F), 1.0F);
        this.contentRow.addView(this.titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
    }

    /**
     * When isCurrentItem is true, the action view switches to its primary state, the subtitle is
     * hidden and getSubtitle() is not read. Otherwise the subtitle text is set and the action view
     * is not touched. The title is set in both cases.
     */
    public void bind(DetailStatus detailStatus, boolean isCurrentItem) {
        if (isCurrentItem) {
            this.actionView.showPrimary();
            // GONE, so the hidden subtitle takes no space.
            this.subtitleView.setVisibility(GONE);
        } else {
            this.subtitleView.setText(detailStatus.getSubtitle());
        }
        this.titleView.setText(detailStatus.title);
    }
}
