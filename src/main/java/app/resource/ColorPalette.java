/*
 * Colour state lists for ripples and buttons. ColorStateList takes the first spec that matches the
 * view's state.
 */
package app.resource;

import android.content.res.ColorStateList;

import app.util.ViewStates;

public class ColorPalette {
    /**
     * White at alpha 0x33, about 20% opacity.
     */
    public static final ColorStateList rippleColor = ColorStateList.valueOf(0x33FFFFFF);

    /** Button fills: selected first, then the normal fill. */
    public static final ColorStateList primaryButtonColors = new ColorStateList(
            new int[][]{ViewStates.SELECTED, new int[0]}, new int[]{0xFF3B2EC0, 0xFF5342F6});
    /**
     * The empty spec matches any state, so it must come last or the selected fill would never be
     * chosen.
     */
    public static final ColorStateList secondaryButtonColors = new ColorStateList(
            new int[][]{ViewStates.SELECTED, new int[0]}, new int[]{0xFF6E6E80, 0xFF9A9AB0});
}
