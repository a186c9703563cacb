package app.ui.sidebar.tab;

import android.content.Context;

import app.ui.image.ContentItem;

/**
 * A tag image across the full width, its height following the image's ratio.
 */
public class TagChip extends ContentItem {

    public TagChip(Context context) {
        super(context);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
