/*
 * Builds a tab-based item card on TabPanel. The constructor adds a mode tab bar only when a
 * Preferences flag is set. populateContent builds a title row with an action button, the tab
 * layout and a banner carousel, hands the action button to downloadBackground, and binds the
 * content layout through ViewBinder. addTopContent and addBottomContent fill the areas above and
 * below with an icon and badge row, result views, a keyword bar and a search bar. The public view
 * fields let callers update these views after the methods have run.
 */
package app.ui.card;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.sidebar.tab.TabPanel;
import app.manager.Preferences;
import app.manager.Profile;
import app.resource.AppConfig;
import app.resource.Background;
import app.resource.Icons;
import app.util.DimenUtil;
import app.ui.layout.BaseLayout;
import app.client.core.common.main.ui.widget.tab.SegmentedTabBar;
import app.ui.widget.BadgeView;
import app.ui.widget.ButtonFactory;
import app.ui.widget.TextLabel;
import app.ui.widget.ViewBinder;
import app.ui.carousel.BannerView;

public class ItemPanel extends TabPanel {
    private static final String TAG = ItemPanel.class.getSimpleName();
    public BadgeView actionButton;
    public SegmentedTabBar chooser;
    public ImageView iconView;
    public BadgeView badgeView;
    public TextView titleView;
    public BannerView bannerView;
    private ItemPanel(Context context) {
        super(context);
        // The assignment inside the condition both stores the flag in modCodTabEnabled and tests
        // it. When it is false, chooser stays null, so callers must check it before use. When it
        // is true, the tab bar is added to contentLayout and its first segment, index 0, is
        // selected.
        if (modCodTabEnabled = Preferences.getInstance().isModCodTabEnabled()) {
            chooser = addModCodTab(context, contentLayout);
            chooser.setSelect(0);
        }
    }
    /**
     * Builds a 20dp title row whose text is the current Profile's title. The title has width 0 and
     * weight 1, so it fills whatever width the action button from ButtonFactory.create leaves in
     * this row.
     */
    private void addTitle(Context context) {
        BaseLayout titleLayout = new BaseLayout(context);
        titleLayout.setGravity(Gravity.CENTER);


        int titleHeight = DimenUtil.getInstance().dp(20.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, titleHeight);
        this.downloadBackground.addView(titleLayout, layoutParams);

        this.titleView = new TextLabel(context);
        this.titleView.setText(Profile.getInstance().getCurrent().title);
        this.titleView.setPaddingRelative(0, 0, 0, 0);

        titleLayout.addView(titleView, new LinearLayout.LayoutParams(0, titleHeight, 1.0F));

        this.actionButton = ButtonFactory.create(context, titleLayout);
        this.actionButton.setText(AppConfig.getInstance().getStrings().downloadedText);
    }

    public static ItemPanel create(Context context) {
        return new ItemPanel(context);
    }

    /**
     * addTitle must run before setDownloadedBtn because it is what assigns actionButton. The
     * title, tabs and banner are stacked in downloadBackground in call order.
     */
    @Override
    public void populateContent(Context context, LinearLayout contentLayout) {
        addTitle(context);
        setupTabLayout(context);
        addBanner(context);
        this.downloadBackground.setDownloadedBtn(this.actionButton);
        ViewBinder.bind(context, contentLayout);
    }

    /**
     * The banner carousel below the tabs, across the card's width.
     */
    private void addBanner(Context context) {
        this.bannerView = new BannerView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DimenUtil.getInstance().dp(8.0F);
        this.downloadBackground.addView(this.bannerView, layoutParams);
    }

    /**
     * Builds a 25dp row aligned to the end. An empty weight-1 view added first absorbs the free
     * width and pushes the icon, a fixed 7dp gap and the badge to the end edge. The icon has a
     * 25dp minimum in both directions, so it is square at the row's height.
     */
    @Override
    public void addTopContent(Context context, LinearLayout topLayout) {
        int sectionHeight = DimenUtil.getInstance().dp(25.0F);
        LinearLayout sectionRow = new BaseLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, sectionHeight);

        sectionRow.setGravity(Gravity.END);
        topLayout.addView(sectionRow, layoutParams);
        sectionRow.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1.0F));
        this.iconView = new ImageView(context);

        Background cornerDrawable = new Background(-15068324);
        this.iconView.setBackgroundDrawable(cornerDrawable.withRadius(8));
        this.iconView.setScaleType(ImageView.ScaleType.CENTER);
        this.iconView.setImageDrawable(Icons.getInstance().getIconDrawable());
        this.iconView.setMinimumWidth(sectionHeight);
        this.iconView.setMinimumHeight(sectionHeight);
        sectionRow.addView(this.iconView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        sectionRow.addView(new View(context), new LinearLayout.LayoutParams(DimenUtil.getInstance().dp(7.0F), 0, 0.0F));

        this.badgeView = new BadgeView(context);
        this.badgeView.setTextSize(11.0F);
        this.badgeView.setTextColor(Color.WHITE);
        this.badgeView.setGravity(Gravity.CENTER);
        // The badge is at least 18dp square with 5dp corners and 5dp side padding, and its start
        // and end icons sit 6dp from the text.
        this.badgeView.setMinSize(DimenUtil.getInstance().dp(18.0F), DimenUtil.getInstance().dp(18.0F));
        this.badgeView.setInset(DimenUtil.getInstance().dp(8.0F), DimenUtil.getInstance().dp(8.0F));
        this.badgeView.setColorStateList(-15068324);
        this.badgeView.setText(AppConfig.getInstance().getStrings().badgeText);

        int badgeRadius = DimenUtil.getInstance().dp(5.0F);
        int paddingHorizontal = DimenUtil.getInstance().dp(5.0F);
        this.badgeView.setRadius(badgeRadius);
        this.badgeView.setPaddingRelative(paddingHorizontal, 0, paddingHorizontal, 0);
        this.badgeView.setCompoundDrawablesRelativeWithIntrinsicBounds(Icons.getInstance().getBadgeStartIcon(), null, Icons.getInstance().getBadgeEndIcon(), null);
        this.badgeView.setCompoundDrawablePadding(DimenUtil.getInstance().dp(6.0F));
        // MATCH_PARENT height stretches the badge to the full 25dp row.
        sectionRow.addView(this.badgeView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        int separatorHeight = DimenUtil.getInstance().dp(11.0F);
        // Called after sectionRow is added, so anything it puts into topLayout comes after that
        // row.
        addResultViews(context, topLayout, separatorHeight);
    }

    /**
     * The keyword bar and the search bar share one 25dp height and are added in that order.
     */
    @Override
    public void addBottomContent(Context context, LinearLayout bottomLayout) {
        int barHeight = DimenUtil.getInstance().dp(25.0F);
        addKeywordBar(context, bottomLayout, barHeight);
        addSearchBar(context, bottomLayout, barHeight);
    }

}
