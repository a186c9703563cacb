package app.ui.image;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util.DimenUtil;

public class ImageLoader {

    /**
     * Adds a size-by-size slot showing the host app's icon to the row and returns it.
     */
    public static ImageSlot create(Context context, ViewGroup row, int size) {
        ImageSlot slot = new ImageSlot(context);
        slot.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMarginEnd(DimenUtil.getInstance().dp(6));
        row.addView(slot, params);
        return slot;
    }
}
