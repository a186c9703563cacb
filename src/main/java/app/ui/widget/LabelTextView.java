/*
 * A TextView subclass that adds only a constructor; TextLabel builds on it.
 */
package app.ui.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * The library's text view.
 */
public class LabelTextView extends TextView {

    public LabelTextView(Context context) {
        super(context);
    }
}
