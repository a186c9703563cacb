/*
 * Builds a summary card on SidebarPanel. populateContent adds a 20dp header row with an image
 * slot, title and action button, then a progress row that fills the remaining height, and binds
 * the content layout through ViewBinder. The ProgressBar starts as soon as it is built; release
 * stops it, and refresh asks DetailManager to refresh before reloading the bar. Both check rowView
 * for null, which it is until populateContent has run.
 */
package app.ui.card;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.sidebar.SidebarPanel;
import app.manager.DetailManager;
import app.listener.Bindable;
import app.resource.AppConfig;
import app.util.DimenUtil;
import app.ui.layout.BaseLayout;
import app.ui.layout.FrameRowLayout;
import app.ui.sidebar.progress.ProgressBar;
import app.ui.image.ImageLoader;
import app.ui.image.ImageSlot;
import app.ui.widget.BadgeView;
import app.ui.widget.ButtonFactory;
import app.ui.widget.TextLabel;
import app.ui.widget.ViewBinder;

public class SummaryPanel extends SidebarPanel implements Bindable {
    public BadgeView button;
    public TextView title;
    public ImageSlot header;
    public ProgressBar rowView;

    private SummaryPanel(Context context) {
        super(context);
    }
    /**
     * An empty View goes into the frame first and the ProgressBar second, so the FrameLayout draws
     * the bar above it. An 11dp margin separates this row from the header.
     */
    private void addProgressRow(Context context) {
        FrameLayout frameRowLayout = new FrameRowLayout(context);
        // Height 0 with weight 1 lets this row take whatever height the header leaves.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0F);
        params.topMargin = DimenUtil.getInstance().dp(11.0F);

        frameRowLayout.addView(new View(context));
        this.rowView = new ProgressBar(context);
        frameRowLayout.addView(this.rowView);
        this.downloadBackground.addView(frameRowLayout, params);
        // Starting here keeps the bar running from construction until release calls stop.
        this.rowView.start();
    }
    private void addHeader(Context context) {
        BaseLayout baseLayout = new BaseLayout(context);
        baseLayout.setGravity(Gravity.CENTER);

        int headerHeight = DimenUtil.getInstance().dp(20.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        this.downloadBackground.addView(baseLayout, layoutParams);

        this.header = ImageLoader.create(context, baseLayout, headerHeight);

        this.title = new TextLabel(context);
        this.title.setText( AppConfig.getInstance().getStrings().downloadedText );
        baseLayout.addView(title, new LinearLayout.LayoutParams(0, headerHeight, 1.0F));

        this.button = ButtonFactory.create(context, baseLayout);
        this.button.setText( AppConfig.getInstance().getStrings().summaryActionText );
    }
    public static SummaryPanel create(Context context) {
        return new SummaryPanel(context);
    }

    @Override
    public void release() {
        super.release();
        if (this.rowView != null) {
            this.rowView.stop();
        }
    }
    @Override
    public void populateContent(Context context, LinearLayout contentLayout) {
        addHeader(context);
        addProgressRow(context);
        ViewBinder.bind(context, contentLayout);
    }
    /**
     * DetailManager refreshes first and the bar reloads after it; with no bar built yet, only the
     * manager refresh happens.
     */
    public void refresh(Context context) {
        DetailManager.getInstance().refresh(context);
        if (rowView != null) {
            rowView.reload();
        }
    }

}
