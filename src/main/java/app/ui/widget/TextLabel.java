package app.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

/**
 * A panel's title: bold white text on one line.
 */
public class TextLabel extends LabelTextView {

    public TextLabel(Context context) {
        super(context);
        setTextColor(0xFFFFFFFF);
        setTextSize(14);
        setTypeface(Typeface.DEFAULT_BOLD);
        setSingleLine(true);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }
}
