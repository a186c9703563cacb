/*
 * Extends the round ripple view with a circle flag, read at each layout, and a fixed size applied
 * to compound drawables as they are set.
 */
package app.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * Text on a rounded, state-coloured background. As a circle its radius is half its height.
 */
public class BadgeView extends RoundRippleView {
    private boolean circle;
    /**
     * Zero in either inset leaves the drawables' own bounds untouched.
     */
    private int insetWidth;
    private int insetHeight;

    public BadgeView(Context context) {
        super(context);
        setRoundType(CORNERS_ALL);
    }

    public void setColorStateList(int color) {
        setColorStateList(ColorStateList.valueOf(color));
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    public void setMinSize(int width, int height) {
        setMinWidth(width);
        setMinHeight(height);
    }

    /**
     * Size of the compound drawables set from now on.
     */
    public void setInset(int width, int height) {
        insetWidth = width;
        insetHeight = height;
    }

    @Override
    public void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        // Only drawables passed after setInset are resized: with setInset(24, 24), each non-null
        // one gets bounds 0, 0, 24, 24 before the superclass places it.
        if (insetWidth > 0 && insetHeight > 0) {
            for (Drawable drawable : new Drawable[]{start, top, end, bottom}) {
                if (drawable != null) {
                    drawable.setBounds(0, 0, insetWidth, insetHeight);
                }
            }
        }
        super.setCompoundDrawablesRelative(start, top, end, bottom);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The radius follows the laid-out height, so a height of 40 px gives a radius of 20 and
        // round ends.
        if (circle) {
            setRadius(getHeight() / 2F);
        }
    }
}
