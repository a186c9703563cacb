/*
 * Builds a two-segment pill with the left and right tab names taken from Preferences. Only the
 * outer corners of each segment are rounded, so the two segments meet in a straight seam and
 * together look like one pill. Selection and clicks are handled by the SelectableLayout that holds
 * both tabs; setSelect and setOnItemClickListener pass through to it.
 */
package app.client.core.common.main.ui.widget.tab;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.TextView;

import app.manager.Preferences;
import app.listener.ItemClickListener;
import app.util.DimenUtil;
import app.util.ViewStates;
import app.ui.layout.BaseLayout;
import app.ui.layout.SelectableLayout;

public class SegmentedTabBar extends BaseLayout {
    /**
     * These match the child indices in segmentGroup, because the left tab is added first and the
     * right tab second.
     */
    public static final int LEFT_SEGMENT = 0;
    public static final int RIGHT_SEGMENT = 1;
// Public Constructor

    public SegmentedTabBar(Context context) {
        super(context);

        setGravity(Gravity.CENTER);

        segmentGroup = new SelectableLayout(context);

        int radius = DimenUtil.get().dp(13);

        // setCornerRadii takes four x/y pairs in this corner order, so the left tab rounds its
        // top-left and bottom-left corners with the 13dp radius and keeps square inner corners.
        float[] leftRadii = new float[]{ radius, radius,    // TOP_LEFT
                                         0     , 0     ,    // TOP_RIGHT
                                         0     , 0     ,    // BOTTOM_RIGHT
                                         radius, radius };  // BOTTOM_LEFT

        TextView leftTab = createRoundedChip(context, Preferences.getInstance().leftTabName(), leftRadii);
        segmentGroup.addView(leftTab);

        // The mirror of leftRadii: only the top-right and bottom-right corners are rounded.
        float[] rightRadii = new float[]{ 0     , 0     ,   // TOP_LEFT
                                          radius, radius,   // TOP_RIGHT
                                          radius, radius,   // BOTTOM_RIGHT
                                          0     , 0     };  // BOTTOM_LEFT

        TextView rightTab = createRoundedChip(context, Preferences.getInstance().rightTabName(), rightRadii);
        segmentGroup.addView(rightTab);
        addView(segmentGroup);
    }

// Private Methods

    private GradientDrawable createRoundedBackground(int fillColor, float[] cornerRadii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        drawable.setCornerRadii(cornerRadii);
        return drawable;
    }

    /**
     * Each state gets its own GradientDrawable: 0xFF5342F6 when pressed and 0xFF271E7B when
     * selected. Without a catch-all entry, a tab in neither state draws no background.
     */
    private TextView createRoundedChip(Context context, String tabName, float[] cornerRadii) {
        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(ViewStates.PRESSED, createRoundedBackground(0xFF5342F6, cornerRadii));
        stateDrawable.addState(ViewStates.SELECTED, createRoundedBackground(0xFF271E7B, cornerRadii));

        TextView tabView = new TextView(context);
        tabView.setBackground(stateDrawable);
        tabView.setMinWidth(DimenUtil.get().dp(62));
        tabView.setMinHeight(DimenUtil.get().dp(25));
        tabView.setGravity(Gravity.CENTER);
        tabView.setTextAlignment(TEXT_ALIGNMENT_GRAVITY);
        tabView.setTextColor(0xFFFFFFFF);
        tabView.setText(tabName);

        return tabView;
    }

// Public Methods

    public void setOnItemClickListener(ItemClickListener<Integer> listener) {
        // Passes the listener to segmentGroup, which reports which tab was clicked.
        if (segmentGroup != null)
            segmentGroup.setOnItemClickListener(listener);
    }

    /**
     * Expects LEFT_SEGMENT or RIGHT_SEGMENT, which are the child indices in segmentGroup.
     */
    public void setSelect(int selection) {
        if (segmentGroup != null)
            segmentGroup.setSelectView(selection);
    }

    /**
     * Public and assigned in the constructor, so the null checks above only matter if outside code
     * clears it.
     */
    public SelectableLayout segmentGroup;
}
