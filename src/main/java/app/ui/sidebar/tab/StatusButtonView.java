/*
 * Builds a small status control: an optional primary button, and beside it a frame stacking a
 * spinning image and a status indicator. setBtnStatus picks which of the two stacked views shows,
 * based on a DetailStatus. Rotation stops whenever the view leaves its window. Both image views
 * get a ripple over a purple rounded background and a minimum size of 45x20dp.
 */
package app.ui.sidebar.tab;

import android.content.Context;
import android.graphics.drawable.RippleDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.data.model.DetailStatus;
import app.resource.Background;
import app.resource.ColorPalette;
import app.resource.Icons;
import app.ui.component.RotatingImageView;
import app.ui.widget.StatusIndicator;
import app.util.DimenUtil;

public class StatusButtonView extends LinearLayout {
    private static final String TAG = StatusButtonView.class.getSimpleName();

    public ImageView primaryIcon;
    public RotatingImageView secondaryIcon;
    public StatusIndicator statusIndicator;

    public StatusButtonView(@NonNull Context context) {
        super(context);
        primaryIcon = new ImageView(context);
        primaryIcon.setScaleType(ImageView.ScaleType.CENTER);
        primaryIcon.setMinimumWidth(DimenUtil.getInstance().dpToPx(45F));
        primaryIcon.setMinimumHeight(DimenUtil.getInstance().dpToPx(20F));
        primaryIcon.setBackgroundDrawable(new RippleDrawable(ColorPalette.rippleColor,
                new Background(0xFF5342F6).build(true), null));
        primaryIcon.setImageDrawable(Icons.getInstance().getPrimaryIcon());
        // Hidden until showPrimary. The 6dp end margin keeps it apart from the stacked pair.
        primaryIcon.setVisibility(GONE);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginEnd(DimenUtil.getInstance().dpToPx(6F));
        addView(primaryIcon, layoutParams);

        FrameLayout secondaryLayout = new FrameLayout(context);

        secondaryIcon = new RotatingImageView(context);
        secondaryIcon.setScaleType(ImageView.ScaleType.CENTER);
        secondaryIcon.setMinimumWidth(DimenUtil.getInstance().dpToPx(45F));
        secondaryIcon.setMinimumHeight(DimenUtil.getInstance().dpToPx(20F));
        secondaryIcon.setBackgroundDrawable(new RippleDrawable(ColorPalette.rippleColor,
                new Background(0xFF5342F6).build(true), null));
        secondaryLayout.addView(secondaryIcon);


        // Later FrameLayout children draw on top, so the indicator covers the image. Until
        // setBtnStatus runs, both are visible and the image has no drawable.
        statusIndicator = new StatusIndicator(context);
        secondaryLayout.addView(statusIndicator);

        addView(secondaryLayout);
    }

    public void showPrimary () {
        primaryIcon.setVisibility(VISIBLE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nothing restarts the rotation when the view is attached again; it resumes only when
        // setBtnStatus next sees a loading state.
        secondaryIcon.setRotate(false);
    }

    /**
     * The checks run in order, so a state that is both loading and paused shows as loading, and
     * state must not be null. Each branch makes exactly one of secondaryIcon and statusIndicator
     * visible.
     */
    public void setBtnStatus(DetailStatus state) {
        if (state.isLoading()) {
            secondaryIcon.setVisibility(VISIBLE);
            statusIndicator.setVisibility(GONE);
            secondaryIcon.setRotate(true);
            secondaryIcon.setImageDrawable(Icons.getInstance().getLoadingIcon());
        } else if (state.isPaused()) {
            statusIndicator.setVisibility(VISIBLE);
            // Unselected marks paused, and selected marks active.
            statusIndicator.setSelected(false);
            secondaryIcon.setVisibility(GONE);
            secondaryIcon.setRotate(false);
        } else if (state.isActive()) {
            statusIndicator.setVisibility(VISIBLE);
            statusIndicator.setSelected(true);
            statusIndicator.setVisibility(VISIBLE);
            secondaryIcon.setVisibility(GONE);
            secondaryIcon.setRotate(false);
        } else {
            // Any other state shows the still action icon.
            secondaryIcon.setVisibility(VISIBLE);
            statusIndicator.setVisibility(GONE);
            secondaryIcon.setRotate(false);
            secondaryIcon.setImageDrawable(Icons.getInstance().getActionIcon());
        }
    }

}
