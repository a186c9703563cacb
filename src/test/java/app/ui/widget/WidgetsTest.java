/*
 * Tests three widgets on a GameActivity: single selection and click reporting in SelectableLayout,
 * selection and scroll position in TagScrollBar, and the selected look of ChipButton. Each test
 * builds its own activity. TagScrollBar is also placed in a 60 × 40 frame that is set as the
 * content and laid out by idling the looper, because its scroll checks need real child positions.
 */
package app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.client.core.common.main.ui.widget.tab.TagScrollBar;
import app.listener.ItemClickListener;
import app.ui.layout.SelectableLayout;
import host.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void selectableLayoutSelectsOneChildAndTellsItsIndex() {
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        SelectableLayout layout = new SelectableLayout(activity);
        for (int i = 0; i < 3; i++) {
            layout.addView(new TextView(activity));
        }
        final List<Integer> told = new ArrayList<>();
        // Both the click and setSelectView(1) report their index. The out-of-range
        // setSelectView(7) clears the selection but reports nothing, which gives [2, 1].
        layout.setOnItemClickListener(new ItemClickListener<Integer>() {
            @Override
            public void onItemClick(View view, int position, Integer value) {
                told.add(position);
            }
        });

        layout.getChildAt(2).performClick();
        layout.setSelectView(1);
        assertFalse(layout.getChildAt(2).isSelected());
        assertTrue(layout.getChildAt(1).isSelected());

        layout.setSelectView(7);
        assertFalse(layout.getChildAt(1).isSelected());
        assertEquals(Arrays.asList(2, 1), told);
    }

    /** Index 3 scrolls to the left edge of chip 2, index 0 to the start, and a bad index stays. */
    @Test
    public void tagScrollBarSelectsAndKeepsThePreviousChipAtTheEdge() {
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        TagScrollBar bar = new TagScrollBar(activity, Arrays.asList(
                "boats", "cranes", "karts", "docks", "piers", "hulls", "sails", "buckets"));
        FrameLayout root = new FrameLayout(activity);
        // At 60 pixels wide the bar is narrower than its eight chips, so the scroller has room to
        // scroll.
        root.addView(bar, new FrameLayout.LayoutParams(60, 40));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        HorizontalScrollView scroller = (HorizontalScrollView) bar.getChildAt(0);
        ViewGroup chips = (ViewGroup) scroller.getChildAt(0);

        // Selecting 3 scrolls until chip 2, the one before it, sits at the left edge, so scrollX
        // equals chip 2's left.
        bar.setSelect(3);
        assertTrue(chips.getChildAt(3).isSelected());
        assertEquals(chips.getChildAt(2).getLeft(), scroller.getScrollX());
        assertTrue(scroller.getScrollX() > 0);

        // Index 0 has no chip before it and scrolls back to 0.
        bar.setSelect(0);
        assertEquals(0, scroller.getScrollX());

        bar.setSelect(4);
        int scrolled = scroller.getScrollX();
        // Index 20 is beyond the eight chips, so the scroll position left by selecting 4 must
        // stay.
        bar.setSelect(20);
        assertEquals(scrolled, scroller.getScrollX());
    }

    @Test
    public void chipButtonSwitchesLabelAndIconSideWhenSelected() {
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        ChipButton chip = new ChipButton(activity);
        // Relative compound drawables are ordered start, top, end, bottom. When unselected the
        // chip reads "Off" with its icon at index 0, and when selected it reads "On" with the icon
        // moved to index 2.
        assertEquals("Off", chip.getText().toString());
        assertNotNull(chip.getCompoundDrawablesRelative()[0]);
        assertNull(chip.getCompoundDrawablesRelative()[2]);

        chip.setSelected(true);
        assertEquals("On", chip.getText().toString());
        assertNull(chip.getCompoundDrawablesRelative()[0]);
        assertNotNull(chip.getCompoundDrawablesRelative()[2]);
    }
}
