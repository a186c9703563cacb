/*
 * Abstract base for a side panel: a content column holding a tiled, rounded card with a hidden
 * loading overlay, next to a bar of small icon-and-label buttons, plus a close icon painted over
 * one top corner. The constructor builds everything, then calls populateContent so a subclass can
 * fill the card. Orientation is chosen once from the display's aspect ratio. Each layout places
 * the close icon from the same side-bar and tab sizes that getInset reports. onTouchEvent turns a
 * press and release on that icon into a call to closeClickListener, and showOverlay and
 * hideOverlay toggle the loading overlay.
 */
package app.ui.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.me.game.game_mod.lib.app.LibApplication;

import app.core.settings.SettingsManager;
import app.dialog.feedback.RateDialog;
import app.dialog.feedback.ReportDialog;
import app.resource.AppConfig;
import app.resource.Background;
import app.resource.Icons;
import app.ui.layout.BaseLayout;
import app.ui.layout.FrameRowLayout;
import app.ui.image.ContentItem;
import app.client.core.common.main.ui.widget.tab.SegmentedTabBar;
import app.ui.widget.LabelTextView;
import app.util.DimenUtil;

import java.util.ArrayList;

public abstract class SidebarPanel extends BaseLayout {
    /**
     * Weighted column that takes all the space the bottom bar leaves.
     */
    public LinearLayout contentLayout;
    public DownloadBackgroundView downloadBackground;
    public FrameLayout overlay;
    public Drawable icon;
    public int iconSize;
    public ArrayList<ContentItem> items;
    /**
     * Controls both the painting of the close icon and the start of a close press. onLayout still
     * updates the icon's bounds when this is false.
     */
    public boolean drawEnabled = true;
    /**
     * Close-icon bounds in this view's coordinates. onLayout sets them, and onTouchEvent hit-tests
     * against them.
     */
    public Rect bounds = new Rect();
    /**
     * Set by an ACTION_DOWN inside bounds and kept until the next ACTION_UP. While it is set,
     * every touch event is consumed.
     */
    private boolean pressed;
    /**
     * When true, this adds 30dp to the portrait inset, moves the close icon 30dp down, and lets
     * addModCodTab create the tab. It is read at each of those calls.
     */
    public boolean modCodTabEnabled = false;
    public LinearLayout reportButton;
    /**
     * The overlay's top margin adds this to the card's 18dp top padding, giving 38dp, so the top
     * strip of the card stays uncovered.
     */
    public int topMarginOffset = DimenUtil.getInstance().dpToPx(20.0F);

    public View.OnClickListener closeClickListener;

    public SidebarPanel(Context context) {
        super(context);
        items = new ArrayList<>();
        setBackgroundColor(Color.TRANSPARENT);
        icon = Icons.getInstance().getCloseIcon();
        iconSize = DimenUtil.getInstance().dpToPx(19.0F);


        // onLayout places the close icon from 0, so the icon ignores this padding.
        setPaddingRelative(0, DimenUtil.getInstance().dpToPx(6.0F), DimenUtil.getInstance().dpToPx(4.0F), 0);

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // Zero size with weight 1 along the panel's orientation gives the content all the space
        // the bar leaves. setupBottomBar sets that orientation just after, before any measure
        // pass.
        if (isLandscape()) {
            addView(contentLayout, new LayoutParams(
                    0, LayoutParams.MATCH_PARENT, 1.0F));
        } else {
            addView(contentLayout, new LayoutParams(
                    LayoutParams.MATCH_PARENT, 0, 1.0F));
        }

        // populateContent is called from here, inside this constructor. It runs before the
        // subclass constructor body and field initialisers, so subclass fields still hold defaults
        // there, and anything the subclass constructor assigns afterwards overwrites what it set.
        buildDownloadLayout(context, contentLayout);
        setupBottomBar(context, this);

        setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
    }

    private void buildDownloadLayout(Context context, LinearLayout contentLayout) {
        FrameLayout downloadLayout = new FrameRowLayout(context);
        contentLayout.addView(downloadLayout, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        downloadBackground = new DownloadBackgroundView(context);
        downloadBackground.setOrientation(LinearLayout.VERTICAL);
        int countBarPadding = DimenUtil.getInstance().dpToPx(13.0F);
        int topPadding = DimenUtil.getInstance().dpToPx(18.0F);
        // This overridable getter runs during construction, so an override must not rely on
        // subclass fields.
        int paddingBottom = getMaxContentLayoutPaddingBottom();
        downloadBackground.setPaddingRelative(countBarPadding, topPadding, countBarPadding, paddingBottom);
        // The card sits inside a frame so that the overlay can be stacked above it in the same
        // space.
        downloadBackground.setBackgroundDrawable(new Background(0xFF271E7B).withRadius(DimenUtil.getInstance().dpToPx(8F)));
        downloadLayout.addView(downloadBackground, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        overlay = new FrameRowLayout(context);
        overlay.setBackgroundColor(0xFF271E7B);
        addOverlayTop(context, overlay);
        addOverlayBody(context, overlay);
        overlay.setVisibility(GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // With the defaults the overlay starts 18dp + 20dp = 38dp below the frame top. It starts
        // GONE until showOverlay.
        params.topMargin = topPadding + topMarginOffset;
        downloadLayout.addView(overlay, params);

        // Passing null still loads the tile texture, so the card's first layout builds its tiles.
        // populateContent then fills the card.
        downloadBackground.setDownloadedBtn(null);
        populateContent(context, downloadBackground);
    }


    private void setupBottomBar(Context context, LinearLayout contentView) {
        LinearLayout bottomView = new LinearLayout(context);
        int width, height;
        bottomView.setGravity(Gravity.BOTTOM);
        // In landscape the panel is a row and the bar is an 80dp column after the content. In
        // portrait the panel is a column and the bar is a 30dp row below the content. getSideSize
        // supplies both sizes.
        if (isLandscape()) {
            contentView.setOrientation(LinearLayout.HORIZONTAL);
            width = getSideSize(true);
            height = LayoutParams.MATCH_PARENT;
            bottomView.setOrientation(LinearLayout.VERTICAL);
        } else {
            contentView.setOrientation(LinearLayout.VERTICAL);
            height = getSideSize(false);
            width = LayoutParams.MATCH_PARENT;
            bottomView.setOrientation(LinearLayout.HORIZONTAL);
        }
        contentView.addView(bottomView, new LayoutParams(width, height));
        // Buttons fill the bar's cross axis: 26dp tall and full width in the landscape column, or
        // 80dp wide and full height in the portrait row, each with 3dp margins.
        LayoutParams bottomItemParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, DimenUtil.getInstance().dpToPx(26F));
        if (!isLandscape()) {
            bottomItemParams = new LayoutParams(
                    DimenUtil.getInstance().dpToPx(80F), LayoutParams.MATCH_PARENT);
        }
        int margin = DimenUtil.getInstance().dpToPx(3F);
        bottomItemParams.setMargins(margin, margin, margin, margin);

        // Both the subclass hook and the feedback setting must allow the report button. With the
        // default isReportEnabled, no button is made and reportButton stays null.
        if (isReportEnabled() && SettingsManager.getInstance().isFeedbackEnabled()) {
            addReportButton(context, bottomView, bottomItemParams);
        }
    }

    private void addReportButton(Context context, LinearLayout bottomView, LayoutParams bottomItemParams) {
        // Each click opens a new ReportDialog.
        reportButton = createIconLabel(context,
                Icons.getInstance().getReportIcon(), AppConfig.getInstance().getLabels().reportLabel);
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ReportDialog(context).show();
            }
        });
        bottomView.addView(reportButton, bottomItemParams);
    }

    private void addSecondaryButton(Context context, LinearLayout bottomView, LayoutParams bottomItemParams) {
        // Builds a rate item whose clicks each open a new RateDialog.
        LinearLayout discordButton = createIconLabel(context,
                Icons.getInstance().getRateIcon(), AppConfig.getInstance().getLabels().rateLabel);
        discordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new RateDialog(context).show();
            }
        });
        bottomView.addView(discordButton, bottomItemParams);

    }

    private void addBottomButton(Context context, LinearLayout bottomView, LayoutParams bottomItemParams) {
        // This item gets no click listener.
        bottomView.addView(createIconLabel(context,
                Icons.getInstance().getExtraIcon(), AppConfig.getInstance().getLabels().extraLabel), bottomItemParams);
    }

    /**
     * Builds a pill with a translucent black fill, a faint 1dp white stroke and 7dp corners. It
     * holds a 12x13dp icon stretched by FIT_XY and small white text.
     */
    private LinearLayout createIconLabel(Context context, Drawable drawable, String string) {
        LinearLayout bottomButton = new LinearLayout(context);
        bottomButton.setGravity(Gravity.CENTER_VERTICAL);
        int paddingSize = DimenUtil.getInstance().dpToPx(5.0F);
        int strokeWidth = DimenUtil.getInstance().dpToPx(1.0F);
        bottomButton.setPaddingRelative(paddingSize, 0, paddingSize, 0);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(0xB3000000);
        gradientDrawable.setStroke(strokeWidth, 0x26FFFFFF);
        int r = DimenUtil.getInstance().dpToPx(7F);
        // Eight values because each of the four corners takes an x radius and a y radius.
        gradientDrawable.setCornerRadii(new float[]{r, r, r, r, r, r, r, r});
        bottomButton.setBackground(gradientDrawable);

        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(drawable);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams iconParams = new LayoutParams(DimenUtil.getInstance().dpToPx(12F), DimenUtil.getInstance().dpToPx(13F));
        iconParams.setMargins(0, 0, DimenUtil.getInstance().dpToPx(2F), 0);
        bottomButton.addView(imageView, iconParams);

        LabelTextView labelText = new LabelTextView(context);
        labelText.setText(string);
        labelText.setTextSize(8f);
        labelText.setTextColor(Color.WHITE);

        bottomButton.addView(labelText);
        return bottomButton;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after super.draw, so the icon lies over every child.
        if (icon != null && drawEnabled) {
            icon.draw(canvas);
        }
    }

    public abstract void populateContent(Context context, LinearLayout contentLayout);

    public boolean isReportEnabled() {
        return false;
    }

    @Override
    public void hideOverlay() {
        super.hideOverlay();
        // overlay is null until buildDownloadLayout creates it, so these guards cover any earlier
        // call.
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOverlay() {
        super.showOverlay();
        if (overlay != null) {
            overlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The overlay's spinner, centred.
     */
    public void addOverlayTop(Context context, FrameLayout overlay) {
        // LoadingView centres its own spinner, so filling the overlay puts the spinner at the
        // overlay's centre.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        overlay.addView(new LoadingView(context), params);
    }

    /**
     * The overlay's label, below the spinner.
     */
    public void addOverlayBody(Context context, FrameLayout overlay) {
        LabelTextView label = new LabelTextView(context);
        label.setText(AppConfig.getInstance().getStrings().loadingText);
        label.setTextColor(Color.WHITE);
        label.setTextSize(12F);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // FrameLayout adds topMargin to a centred child's position, so the label sits 48dp lower
        // than centred. The 32dp spinner reaches only 16dp below the centre, so the two do not
        // overlap.
        params.topMargin = DimenUtil.getInstance().dpToPx(48.0F);
        overlay.addView(label, params);
    }

    /**
     * What the panel adds to the dialog's size: the side bar, plus the mod/cod tab in portrait.
     */
    public int getInset(boolean landscape) {
        // At density 2, landscape returns 160px. Portrait returns 60px, or 120px when the mod/cod
        // tab is enabled.
        if (landscape) {
            return getSideSize(true);
        }
        return getSideSize(false) + getModCodTabSize();
    }

    /**
     * Bottom padding of the card, read while the constructor runs.
     */
    public int getMaxContentLayoutPaddingBottom() {
        return DimenUtil.getInstance().dpToPx(18.0F);
    }

    public int getModCodTabSize() {
        if (modCodTabEnabled) {
            return DimenUtil.getInstance().dpToPx(30.0F);
        }
        return 0;
    }

    /**
     * Inserts the tab as the first child of the given layout and returns it. When modCodTabEnabled
     * is false it adds nothing and returns null, so callers must check the result.
     */
    public SegmentedTabBar addModCodTab(Context context, LinearLayout contentLayout) {
        SegmentedTabBar modCodTab = null;
        if (modCodTabEnabled) {
            modCodTab = new SegmentedTabBar(context);
            contentLayout.addView(modCodTab, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DimenUtil.getInstance().dpToPx(30.0F)));
        }
        return modCodTab;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (icon != null) {
            // Place the close icon at the start or end corner, left of the side bar in landscape
            if (LibApplication.instance.rtlLayout) {
                bounds.left = 0;
                bounds.right = iconSize;
            } else if (isLandscape()) {
                // Example: width 1000px, icon 57px and side bar 240px give left 703 and right 760,
                // flush against the bar.
                bounds.left = getWidth() - iconSize - getSideSize(true);
                bounds.right = getWidth() - getSideSize(true);
            } else {
                bounds.left = getWidth() - iconSize;
                bounds.right = getWidth();
            }
            // The top moves down by 30dp when the mod/cod tab is enabled, and by 0 otherwise.
            bounds.top = 0 + getModCodTabSize();
            bounds.bottom = iconSize + getModCodTabSize();
            icon.setBounds(bounds);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (icon != null) {
            // Pointer events for a second finger carry other action codes, so only primary
            // ACTION_DOWN and ACTION_UP match the checks below.
            int action = event.getAction();
            int x = (int) event.getX(), y = (int) event.getY();
            // Consume the gesture only when it starts on the close icon
            if (drawEnabled && (action == MotionEvent.ACTION_DOWN) && (pressed = bounds.contains(x, y))) {
                return true;
            }
            if (pressed) {
                if (MotionEvent.ACTION_UP == action) {
                    // The release must also land inside bounds, so dragging off the icon cancels
                    // the close. pressed is cleared on any up.
                    if (bounds.contains(x, y)) {
                        if (closeClickListener != null) {
                            closeClickListener.onClick(this);
                        }
                    }
                    pressed = false;
                }
                return true;
            }
        }
        // A ViewGroup gets touches here only when no child consumed them, and touches that are not
        // on the icon go to the normal handling.
        return super.onTouchEvent(event);
    }

    public int getSideSize(boolean landscape) {
        if (landscape) {
            // 80dp is the width of the landscape side bar, and 30dp below is the height of the
            // portrait bar.
            return DimenUtil.getInstance().dpToPx(80.0F);
        } else {
            return DimenUtil.getInstance().dpToPx(30.0F);
        }
    }

    public boolean isLandscape() {
        // Compares the whole display, not this view, and a square display counts as portrait.
        // onLayout calls this again at each pass, so the icon's placement can follow a change that
        // the orientation built in the constructor does not.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return displayMetrics.widthPixels > displayMetrics.heightPixels;
    }

    public void setCloseClickListener(OnClickListener listener) {
        this.closeClickListener = listener;
    }
}
