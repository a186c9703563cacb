package app.ui.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * Square image at the start of a title row.
 */
public class ImageSlot extends ImageView {

    public ImageSlot(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
