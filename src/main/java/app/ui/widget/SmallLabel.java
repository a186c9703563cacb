/*
 * Sets up a TextLabel as a small label with a fixed text colour, 11 dp of start padding and text
 * size 14.
 */
package app.ui.widget;

import android.content.Context;

import app.util.DimenUtil;

public class SmallLabel extends TextLabel {

    public SmallLabel(Context context) {
        super(context);

        // The Pieces which apply the desired Look
        setTextColor(0xFFFFFFFF);
        setPaddingRelative(DimenUtil.getInstance().dpToPx(11.0F), 0, 0, 0);
        setTextSize(14);
    }
}
