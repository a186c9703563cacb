/*
 * Builds a horizontal strip of text chips, one per tag string, inside a HorizontalScrollView with
 * its scrollbar hidden. A SelectableLayout handles selection and click reporting. setSelect also
 * scrolls the strip so the chip before the selected one sits at the left edge, which keeps one
 * neighbour visible.
 */
package app.client.core.common.main.ui.widget.tab;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import app.listener.ItemClickListener;
import app.util.DimenUtil;
import app.util.ViewStates;
import app.ui.layout.BaseLayout;
import app.ui.layout.SelectableLayout;

import java.util.List;

public class TagScrollBar extends BaseLayout {

    // Public Constructor

    public TagScrollBar(Context context, List<String> tags) {
        super(context);

        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        tagGroup = new SelectableLayout(context);
        for (String tag : tags) {
            TextView chipView = createChipView(context, tag);
            tagGroup.addView(chipView);
        }

        tagScroller = new HorizontalScrollView(context);
        tagScroller.setHorizontalScrollBarEnabled(false);
        tagScroller.addView(tagGroup);
        addView(tagScroller);
    }

// Private Methods

    private GradientDrawable createChipBackground(int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        drawable.setCornerRadius(DimenUtil.get().dp(3));
        return drawable;
    }

// Public Methods

    public TextView createChipView(Context context, String tag) {
        // Pressed chips fill with 0xFF5342F6, while selected chips use a fully transparent fill.
        // Each chip builds its own drawables, so chips do not share state.
        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(ViewStates.PRESSED, createChipBackground(0xFF5342F6));
        stateDrawable.addState(ViewStates.SELECTED, createChipBackground(0x00000000));

        TextView tagView = new TextView(context);
        tagView.setBackground(stateDrawable);
        int paddingVertical = DimenUtil.get().dp(2);
        int paddingHorizontal = DimenUtil.get().dp(6);
        tagView.setPaddingRelative(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        tagView.setGravity(Gravity.CENTER);
        tagView.setTextAlignment(TEXT_ALIGNMENT_GRAVITY);
        tagView.setTextColor(0xFFFFFFFF);
        tagView.setTextSize(11);
        tagView.setText(tag);

        return tagView;
    }

    /**
     * Passes the listener to tagGroup, which reports the clicked chip's index.
     */
    public void setOnItemClickListener(ItemClickListener<Integer> listener) {
        if (tagGroup != null)
            tagGroup.setOnItemClickListener(listener);
    }

    public void setSelect(int index) {
        if (tagGroup != null)
            tagGroup.setSelectView(index);

        // keep the chip before the selected one at the left edge
        try {
            // Example: index 3 scrolls to the left edge of chip 2, and index 0 scrolls to the
            // start. An out-of-range index makes getChildAt return null, and the empty catch
            // leaves the scroll where it was. Before layout getLeft is 0, so the strip stays at
            // the start.
            if (index != 0 ){
                View childAt = tagGroup.getChildAt(index - 1);
                tagScroller.scrollTo(childAt.getLeft(), 0);
            }
            else
                tagScroller.scrollTo(0, 0);
        } catch (Exception ex) {

        }
    }

// Private Members

    private HorizontalScrollView tagScroller;
    /**
     * The horizontal chip container that setSelect scrolls; assigned once in the constructor.
     */
    private SelectableLayout tagGroup;
}
