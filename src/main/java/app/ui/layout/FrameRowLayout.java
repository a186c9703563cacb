/*
 * A FrameLayout subclass that adds only a context constructor.
 */
package app.ui.layout;

import android.content.Context;
import android.widget.FrameLayout;

public class FrameRowLayout extends FrameLayout {

    public FrameRowLayout(Context context) {
        super(context);
    }
}
