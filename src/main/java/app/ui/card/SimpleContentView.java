/*
 * A SidebarPanel whose populateContent fills the inherited downloadBackground with a banner
 * carousel, and below it a ButtonFactory button labelled with the configured confirm text.
 * Instances come only from create.
 */
package app.ui.card;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import app.resource.AppConfig;
import app.ui.carousel.BannerView;
import app.ui.sidebar.SidebarPanel;
import app.ui.widget.BadgeView;
import app.ui.widget.ButtonFactory;
import app.util.DimenUtil;

/**
 * The banner carousel above a confirm button.
 */
public class SimpleContentView extends SidebarPanel {
    public BannerView bannerView;
    public BadgeView confirmButton;

    private SimpleContentView(Context context) {
        super(context);
    }

    public static SimpleContentView create(Context context) {
        return new SimpleContentView(context);
    }

    @Override
    public void populateContent(Context context, LinearLayout contentLayout) {
        // The carousel has no pages until bannerView.load() is called.
        bannerView = new BannerView(context);
        downloadBackground.addView(bannerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The carousel spans the full width, so centring affects only the button.
        downloadBackground.setGravity(Gravity.CENTER_HORIZONTAL);
        confirmButton = ButtonFactory.create(context, downloadBackground);
        // A 12dp top margin separates the button from the carousel. It is set through the params
        // the button got when ButtonFactory added it to downloadBackground.
        confirmButton.setText(AppConfig.getInstance().getStrings().confirmText);
        ((LinearLayout.LayoutParams) confirmButton.getLayoutParams()).topMargin = DimenUtil.getInstance().dp(12);
    }
}
