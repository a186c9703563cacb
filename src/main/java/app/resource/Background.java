package app.resource;

import android.graphics.drawable.GradientDrawable;

/**
 * A rectangle of one colour.
 */
public class Background extends GradientDrawable {

    public Background(int color) {
        setColor(color);
    }

    public Background withRadius(int radius) {
        setCornerRadius(radius);
        return this;
    }

    /**
     * A pill when true: the radius is clamped to half the shorter side.
     */
    public Background build(boolean pill) {
        setCornerRadius(pill ? Float.MAX_VALUE : 0);
        return this;
    }
}
