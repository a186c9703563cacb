/*
 * The outline provider reads radius each time the outline is rebuilt, and clipping to the outline
 * makes the image's drawing follow it.
 */
package app.ui.image;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * Image clipped to rounded corners.
 */
public class ContentItem extends ImageView {
    private int radius;

    public ContentItem(Context context) {
        super(context);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the view's current size, so the clip follows resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // Required for a new radius to reach the outline; 0 gives square corners.
        invalidateOutline();
    }
}
