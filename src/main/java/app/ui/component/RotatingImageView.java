/*
 * setRotate starts or stops one animator that turns the view's rotation from 0 to 360 degrees once
 * a second, without end.
 */
package app.ui.component;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Image that can spin around its centre.
 */
public class RotatingImageView extends ImageView {
    private final ObjectAnimator spin;

    public RotatingImageView(Context context) {
        super(context);
        spin = ObjectAnimator.ofFloat(this, View.ROTATION, 0F, 360F);
        spin.setDuration(1000);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        // Linear timing keeps the speed constant, with no slowdown at each turn's boundary.
        spin.setInterpolator(new LinearInterpolator());
    }

    public void setRotate(boolean rotate) {
        // The isStarted check keeps repeated true calls from restarting the turn at 0, which would
        // make the image jump.
        if (rotate && !spin.isStarted()) {
            spin.start();
        } else if (!rotate) {
            // Cancelling leaves the image at its current angle; reset also returns it to 0.
            spin.cancel();
        }
    }

    /**
     * Stops spinning and turns the image upright.
     */
    public void reset() {
        spin.cancel();
        setRotation(0F);
    }
}
