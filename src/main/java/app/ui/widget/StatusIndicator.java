/*
 * An icon whose drawable follows the view's selected state, so callers switch icons by selecting
 * or unselecting it.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import app.resource.Icons;
import app.util.ViewStates;

/**
 * Shows the paused icon when unselected and the installed icon when selected.
 */
public class StatusIndicator extends ImageView {

    public StatusIndicator(Context context) {
        super(context);
        StateListDrawable icons = new StateListDrawable();
        icons.addState(ViewStates.SELECTED, Icons.getInstance().getActiveIcon());
        // The two sets cover every state, so one icon always shows, unscaled and centred.
        icons.addState(ViewStates.UNSELECTED, Icons.getInstance().getPausedIcon());
        setImageDrawable(icons);
        setScaleType(ScaleType.CENTER);
    }
}
