/*
 * Robolectric tests that launch GameActivity, take the MenuDialog it shows and work its ItemPanel
 * the way a user would. The panel shows rows only once both a list tab (a child of resultList) and
 * a category (an entry in the keywordBar's option list) are set. The chosen tab makes either
 * primaryResultView or secondaryResultView visible and the other INVISIBLE. The titles helper
 * reads the first text of each row, so the order assertions test the panel's sorting and keyword
 * filtering. Touches on the panel close an open filter, and a touch on its close icon dismisses
 * the menu.
 */
package app.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.dialog.MenuDialog;
import app.ui.sidebar.result.ResultView;
import host.GameActivity;

/**
 * The menu's category filter, list tabs and lists, as a user works them.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemPanelTest {
    private MenuDialog menu;
    private ItemPanel panel;

    @Before
    public void showMenu() {
        // Setup alone shows the menu. Idling the main looper runs the queued work that shows the
        // dialog before getLatestDialog reads it.
        Robolectric.buildActivity(GameActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        menu = (MenuDialog) ShadowDialog.getLatestDialog();
        panel = menu.contentView;
    }

    /**
     * A ResultView's first child holds the rows, and each RowItemView's contentRow starts with its
     * title TextView. The helper therefore returns the titles in the order they are shown.
     */
    private static List<String> titles(ResultView list) {
        List<String> titles = new ArrayList<>();
        ViewGroup rows = (ViewGroup) list.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            RowItemView row = (RowItemView) rows.getChildAt(i);
            titles.add(((TextView) row.contentRow.getChildAt(0)).getText().toString());
        }
        return titles;
    }

    /**
     * The label click opens the filter and must come before the option click. Index 2 is the
     * category labelled "Skins".
     */
    private void pick(int category) {
        panel.keywordBar.label.performClick();
        panel.keywordBar.optionList.getChildAt(category).performClick();
    }

    @Test
    public void pickingACategoryShowsItsRowsInTheChosenListTab() {
        // Here the tab is chosen before the category, while the next test does the reverse. Rows
        // appear either way once both are set.
        panel.resultList.getChildAt(0).performClick();
        pick(2);

        assertEquals("Skins", panel.keywordBar.label.getText().toString());
        // Picking a category also closes the option list.
        assertFalse(panel.keywordBar.optionList.isShown());
        assertEquals(View.VISIBLE, panel.primaryResultView.getVisibility());
        assertEquals(View.INVISIBLE, panel.secondaryResultView.getVisibility());
        assertEquals(List.of("Golden Hull", "Neon Sails", "Rust Bucket"), titles(panel.primaryResultView));
    }

    @Test
    public void theOtherListTabShowsTheNewestFirst() {
        pick(0);
        panel.resultList.getChildAt(1).performClick();

        assertEquals(View.INVISIBLE, panel.primaryResultView.getVisibility());
        assertEquals(View.VISIBLE, panel.secondaryResultView.getVisibility());
        assertEquals(List.of("Harbor Crane", "Rocket Kart", "Turbo Boat"), titles(panel.secondaryResultView));
    }

    /** The profile's own item is the current row: its subtitle is hidden, its unlock icon shown. */
    @Test
    public void theGamesOwnRowIsMarkedCurrent() {
        panel.resultList.getChildAt(0).performClick();
        // No category is picked here, so the rows come from the category set when the menu opens,
        // and choosing tab 0 is enough to show them.
        ViewGroup rows = (ViewGroup) panel.primaryResultView.getChildAt(0);
        RowItemView turbo = (RowItemView) rows.getChildAt(0);
        RowItemView crane = (RowItemView) rows.getChildAt(1);

        // The first row shows its date subtitle. The second row is the current one, so its
        // subtitle is GONE and its unlock icon VISIBLE, the reverse of the first row.
        assertEquals("2024-01-01", ((TextView) turbo.contentRow.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, crane.contentRow.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, crane.actionView.primaryIcon.getVisibility());
        assertEquals(View.GONE, turbo.actionView.primaryIcon.getVisibility());
    }

    @Test
    public void aKeywordFiltersTheRows() {
        // The keyword is set on the field before the tab click, which triggers the refresh that
        // applies it. Only the one matching title remains.
        panel.keyword = "Rocket";
        panel.resultList.getChildAt(0).performClick();

        assertEquals(List.of("Rocket Kart"), titles(panel.primaryResultView));
    }

    /** Nothing shows until both a tab and a category are chosen, and unknown tabs change nothing. */
    @Test
    public void refreshVisibleResultsWaitsForATabAndACategory() {
        assertEquals(View.GONE, panel.primaryResultView.getVisibility());
        // With the category cleared by hand, calling the tab listener directly for position 0 must
        // still show nothing, because both choices are needed.
        panel.category = null;
        panel.onItemClick(null, 0, 0);
        assertEquals(View.GONE, panel.primaryResultView.getVisibility());

        pick(1);
        assertEquals(View.VISIBLE, panel.primaryResultView.getVisibility());
        // Position 2 is not one of the two tabs, so the visibility set by tab 0 must stay as it
        // was.
        panel.onItemClick(null, 2, 2);
        assertEquals(View.VISIBLE, panel.primaryResultView.getVisibility());
        assertEquals(View.INVISIBLE, panel.secondaryResultView.getVisibility());
    }

    @Test
    public void aTouchElsewhereClosesTheFilter() {
        long now = SystemClock.uptimeMillis();
        // A down-and-up pair at (5, 5) on the keyword bar opens its option list. Idling runs any
        // posted work before the list is checked.
        panel.keywordBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        panel.keywordBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.keywordBar.optionList.isShown());

        // A down on the panel outside the bar must close the list at once, without idling.
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(panel.keywordBar.optionList.isShown());
    }

    @Test
    public void theCloseIconDismissesTheMenuAndRecyclesTheLists() {
        panel.resultList.getChildAt(0).performClick();
        assertEquals(3, titles(panel.primaryResultView).size());

        // bounds is the close icon's touch area. A down and then an up at its centre, sent through
        // onTouchEvent, make up the tap.
        int x = panel.bounds.centerX();
        int y = panel.bounds.centerY();
        long now = SystemClock.uptimeMillis();
        panel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        panel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));

        assertFalse(menu.isShowing());
        // After dismissal the primary list has no rows left, so the lists are emptied rather than
        // kept.
        assertEquals(0, titles(panel.primaryResultView).size());
    }
}
