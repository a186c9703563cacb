/*
 * Applies the app-wide layout direction, read in LibApplication.onCreate, to a layout, so it works
 * only after onCreate has run.
 */
package app.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.me.game.game_mod.lib.app.LibApplication;

public class ViewBinder {

    /**
     * Gives the layout the app's layout direction.
     */
    public static void bind(Context context, ViewGroup layout) {
        layout.setLayoutDirection(LibApplication.instance.rtlLayout
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }
}
