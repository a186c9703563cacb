/*
 * Shows a 32dp animated spinner centred in a frame, and ties its animation to whether the view is
 * attached to a window.
 */
package app.ui.sidebar;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ui.drawable.LoadingDrawable;
import app.util.DimenUtil;

public class LoadingView extends FrameLayout {

    private LoadingDrawable spinner;
    private ImageView spinnerView;

    public LoadingView(Context context) {
        super(context);
        int spinnerSize = DimenUtil.getInstance().dpToPx(32F);

        spinner = new LoadingDrawable();
        spinner.setCallback(this);
        // The same pixel size is used for the drawable and for the image view below, so the image
        // view holds the spinner exactly.
        spinner.setSize(spinnerSize);
        spinner.setRunning(true);

        spinnerView = new ImageView(context);
        spinnerView.setImageDrawable(spinner);
        FrameLayout.LayoutParams spinnerParams = new FrameLayout.LayoutParams(spinnerSize, spinnerSize);
        // CENTER gravity keeps the fixed-size image in the middle of the frame whatever size the
        // frame is given.
        spinnerParams.gravity = Gravity.CENTER;
        addView(spinnerView, spinnerParams);
        spinner.setRunning(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (spinner != null) {
            spinner.setRunning(true);
        }
    }

    /**
     * The spinner stops running when the view leaves the window and runs again when it returns.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (spinner != null) {
            spinner.setRunning(false);
        }
    }
}
