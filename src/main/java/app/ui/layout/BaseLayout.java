package app.ui.layout;

import android.content.Context;
import android.widget.LinearLayout;

import app.listener.Bindable;

/**
 * LinearLayout with hooks for an overlay and for recycling its views when it is unbound.
 */
public class BaseLayout extends LinearLayout implements Bindable {

    public BaseLayout(Context context) {
        super(context);
    }

    public void showOverlay() {
    }

    public void hideOverlay() {
    }

    public void recycleViews() {
    }

    public void release() {
        recycleViews();
    }

    @Override
    public void unbind() {
        release();
    }
}
