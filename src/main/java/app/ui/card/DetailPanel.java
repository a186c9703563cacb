/*
 * Builds a detail card on top of SidebarPanel. populateContent stacks three parts into the
 * inherited downloadBackground, in this order: a 20dp title row, a two-line summary with a
 * centered indicator label, and a vertical scroll container. The header slot, chip row and summary
 * text stay in public fields so callers can fill them. addTags, addDateChip, addNote and
 * addTimestamp each append a view to the scroll container, so they must run after populateContent
 * has called addScrollContainer; until then container is null and they throw NullPointerException.
 * Items appear in the order these add methods are called.
 */
package app.ui.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.sidebar.SidebarPanel;
import app.ui.sidebar.tab.StatusButtonView;
import app.ui.sidebar.tab.TagChip;
import app.resource.AppConfig;
import app.resource.Background;
import app.resource.Icons;
import app.util.DateFormat;
import app.util.DimenUtil;
import app.util.RequestBuilder;
import app.util.TimeUtil;
import app.ui.layout.BaseLayout;
import app.ui.image.ContentItem;
import app.ui.image.ImageLoader;
import app.ui.image.ImageSlot;
import app.ui.widget.BadgeView;
import app.ui.widget.LabelTextView;
import app.ui.widget.TextLabel;

import java.util.List;

public class DetailPanel extends SidebarPanel {
    public ImageSlot header;
    public StatusButtonView chipRow;
    private LinearLayout container;
    public TextView summary;
    /**
     * Private, so instances come only from create.
     */
    private DetailPanel(Context context) {
        super(context);
    }
    /**
     * Builds the 20dp title bar. The header slot comes from ImageLoader.create, given the bar and
     * its height. The title label follows with width 0 and weight 1, so it takes all width the
     * other children leave. chipRow is appended last, so it sits at the end of the bar.
     */
    private void addTitleRow(Context context) {
        BaseLayout titleBar = new BaseLayout(context);
        titleBar.setGravity(Gravity.CENTER);
        int barHeight = DimenUtil.getInstance().dp(20.0F);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        this.downloadBackground.addView(titleBar, barParams);

        this.header = ImageLoader.create(context, titleBar, barHeight);
        TextView titleLabel = new TextLabel(context);
        titleLabel.setText( AppConfig.getInstance().getStrings().detailTitleText);
        titleBar.addView(titleLabel, new LinearLayout.LayoutParams(0, barHeight, 1.0F));
        this.chipRow = new StatusButtonView(context);
        titleBar.addView(this.chipRow);
    }

    public static DetailPanel create(Context context) {
        return new DetailPanel(context);
    }

    /**
     * Adds one TagChip per string, each spanning the full width with a 12dp top margin and 5dp
     * corners. Each chip then gets a RequestBuilder load that uses the string as the URL and the
     * chip as its target. Three strings give three chips and three load requests; an empty list
     * adds nothing.
     */
    public void addTags(Context context, List<String> tags) {
        for (String tag : tags) {
            ContentItem chip = new TagChip(context);
            chip.setRadius(DimenUtil.getInstance().dp(5.0F));
            ViewGroup.MarginLayoutParams chipParams = new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            chipParams.topMargin = DimenUtil.getInstance().dp(12.0F);
            this.container.addView(chip, chipParams);
            // The request takes the panel's own getContext(), not the context argument used to
            // build the chip.
            new RequestBuilder.Builder()
                    .context(getContext())
                    .url(tag)
                    .target(chip).load();
        }
    }

    /**
     * Appends a rounded badge showing the configured date label followed by
     * TimeUtil.formatDate(timestamp). It has 8dp side padding, is at least 20dp high and sits 10dp
     * below the previous item. addTimestamp builds the same badge but formats with DateFormat and
     * uses a 7dp margin.
     */
    public void addDateChip(Context context, long timestamp) {
        BadgeView dateBadge = new BadgeView(context);
        dateBadge.setTextSize(10.0F);
        dateBadge.setTextColor(-5198875);
        int padding = DimenUtil.getInstance().dp(8.0F);
        dateBadge.setPaddingRelative(padding, 0, padding, 0);
        dateBadge.setMinimumHeight(DimenUtil.getInstance().dp(20.0F));
        dateBadge.setGravity(Gravity.CENTER);
        dateBadge.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);

        String dateLabel = AppConfig.getInstance().getStrings().dateLabel;
        String dateValue = TimeUtil.formatDate(timestamp);
        // %s%s joins label and value with nothing between them, so any separator must be part of
        // the label; a label "X" and value "Y" give "XY".
        dateBadge.setText(String.format("%s%s", dateLabel, dateValue));


        Background drawable = new Background(-13884793);
        dateBadge.setBackgroundDrawable(drawable.withRadius(DimenUtil.getInstance().dp(5.0F)));
        LinearLayout.LayoutParams chipParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        chipParams.topMargin = DimenUtil.getInstance().dp(10.0F);
        this.container.addView(dateBadge, chipParams);
    }
    /**
     * The three sections are added to downloadBackground in call order, and addScrollContainer
     * must run for the container field to exist before any add method is used.
     */
    @Override
    public void populateContent(Context context, LinearLayout contentLayout) {
        addTitleRow(context);
        addSummary(context);
        addScrollContainer(context);
    }

    /**
     * Creates the scroll area that holds every appended item. fillViewport stretches the inner
     * vertical container to the scroll view's height when its content is shorter, and the vertical
     * scroll bar is hidden. This is the only place container is assigned, so a second call
     * replaces the reference and later items go to the new container.
     */
    public void addScrollContainer(Context context) {
        ScrollView scrollView = new ScrollView(context);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        this.downloadBackground.addView(scrollView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(this.container, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    /**
     * Adds the summary text, capped at 2 lines with 3dp extra line spacing and 10dp top padding. A
     * centered row follows, holding a bold indicator label with icons at its start and end, each
     * 7dp from the text. Only the summary view is kept in a field; the caller sets its text.
     */
    public void addSummary(Context context) {
        this.summary = new LabelTextView(context);
        this.summary.setTextSize(12.0F);
        this.summary.setTextColor(Color.WHITE);
        this.summary.setLineSpacing(DimenUtil.getInstance().dp(3.0F), 1.0F);
        this.summary.setMaxLines(2);
        this.summary.setPaddingRelative(0, DimenUtil.getInstance().dp(10.0F), 0, 0);
        this.downloadBackground.addView(this.summary);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        this.downloadBackground.addView(row);
        TextView indicatorLabel = new LabelTextView(context);
        indicatorLabel.getPaint().setFakeBoldText(true);
        indicatorLabel.setTextSize(12.0F);
        indicatorLabel.setTextColor(-11255050);
        indicatorLabel.setPaddingRelative(0, DimenUtil.getInstance().dp(8.0F), 0, DimenUtil.getInstance().dp(10.0F));
        indicatorLabel.setGravity(Gravity.CENTER);
        indicatorLabel.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);

        indicatorLabel.setCompoundDrawablesWithIntrinsicBounds(Icons.getInstance().getIndicatorStartIcon(), null, Icons.getInstance().getIndicatorEndIcon(), null);
        indicatorLabel.setCompoundDrawablePadding(DimenUtil.getInstance().dp(7.0F));
        indicatorLabel.setText(AppConfig.getInstance().getStrings().indicatorText);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        row.addView(indicatorLabel, labelParams);
    }
    /**
     * Appends a note text with 12dp top padding; a null or empty note is skipped, so no blank gap
     * is added.
     */
    public void addNote(Context context, String note) {
        if (TextUtils.isEmpty(note)) {
            return;
        }
        TextView noteView = new LabelTextView(context);

        noteView.setTextSize(10.0F);
        noteView.setTextColor(-5198875);
        noteView.setLineSpacing(DimenUtil.getInstance().dp(3.0F), 1.0F);
        noteView.setPaddingRelative(0, DimenUtil.getInstance().dp(12.0F), 0, 0);
        noteView.setText(note);
        this.container.addView(noteView);
    }

    /**
     * Same badge layout as addDateChip, but the text is timestampLabel plus
     * DateFormat.format(timestamp), joined with no separator.
     */
    public void addTimestamp(Context context, long timestamp) {
        BadgeView timestampBadge = new BadgeView(context);
        timestampBadge.setTextSize(10.0F);
        timestampBadge.setTextColor(-5198875);
        int horizontalPadding = DimenUtil.getInstance().dp(8.0F);
        timestampBadge.setPaddingRelative(horizontalPadding, 0, horizontalPadding, 0);
        timestampBadge.setMinimumHeight(DimenUtil.getInstance().dp(20.0F));
        timestampBadge.setGravity(Gravity.CENTER);
        timestampBadge.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        String timestampLabel = AppConfig.getInstance().getStrings().timestampLabel;
        String formattedTime = DateFormat.format(timestamp);
        timestampBadge.setText(String.format("%s%s", timestampLabel, formattedTime));
        Background badgeBackground = new Background(-13884793);
        timestampBadge.setBackgroundDrawable(badgeBackground.withRadius(DimenUtil.getInstance().dp(5.0F)));
        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        badgeParams.topMargin = DimenUtil.getInstance().dp(7.0F);
        this.container.addView(timestampBadge, badgeParams);
    }

}
