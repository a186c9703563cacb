/*
 * Builds the app's small pill buttons and appends each to a given row.
 */
package app.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.resource.ColorPalette;
import app.util.DimenUtil;

public class ButtonFactory {

    /**
     * Adds a pill button to the end of the row and returns it; the caller sets its text.
     */
    public static BadgeView create(Context context, ViewGroup row) {
        BadgeView button = new BadgeView(context);
        // As a circle, the badge sets its radius to half its height at each layout, which gives
        // round ends.
        button.setCircle(true);
        button.setColorStateList(ColorPalette.primaryButtonColors);
        button.setTextColor(0xFFFFFFFF);
        button.setTextSize(10);
        button.setGravity(Gravity.CENTER);
        int padding = DimenUtil.getInstance().dp(10);
        // Padding is horizontal only; the 20 dp minimum height sets the pill's height.
        button.setPaddingRelative(padding, 0, padding, 0);
        button.setMinHeight(DimenUtil.getInstance().dp(20));
        row.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return button;
    }
}
