/*
 * Tests RtlViewPager with right-to-left on and five plain Views. Setting an adapter on it yields a
 * ReversedPagerAdapter, and callers of the pager see logical positions. The adapter's positions
 * are mirrored as 4 minus the position, so 0 maps to the fifth view and 3 to the second.
 * ReversedPageListener mirrors positions and scroll offsets before passing them to a wrapped
 * listener.
 */
package app.ui.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.me.game.game_mod.lib.app.LibApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Index mapping of the right-to-left pager, its adapter and its page listener, with 5 pages.
 */
@RunWith(RobolectricTestRunner.class)
public class RtlViewPagerTest {
    /**
     * JUnit creates a new instance for each test, so each test starts with five new views and an
     * empty call list.
     */
    private final List<View> views = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    /**
     * Records each callback as text, so the tests compare the exact sequence passed on to it.
     */
    private final ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            calls.add("scrolled " + position + " " + positionOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            calls.add("state " + state);
        }

        @Override
        public void onPageSelected(int position) {
            calls.add("selected " + position);
        }
    };
    private RtlViewPager pager;

    @Before
    public void fivePages() {
        Context context = RuntimeEnvironment.getApplication();
        // The flag is set before the pager and the adapter are constructed.
        LibApplication.instance.rtlLayout = true;
        for (int i = 0; i < 5; i++) {
            views.add(new View(context));
        }
        pager = new RtlViewPager(context);
        pager.setAdapter(new ViewListPagerAdapter(views));
    }

    @Test
    public void thePagerMapsLogicalToShownIndices() {
        assertTrue(pager.getAdapter() instanceof ReversedPagerAdapter);
        assertEquals(0, pager.getCurrentItem());
        pager.addOnPageChangeListener(listener);

        // setCurrentItem and getCurrentItem both use logical index 1, and the listener is told
        // "selected 1", so the mirroring is undone before the listener sees it.
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(List.of("selected 1"), calls);

        // After removal, moving to page 2 must add nothing, so the listener is no longer reached.
        pager.removeOnPageChangeListener(listener);
        pager.setCurrentItem(2);
        assertEquals(List.of("selected 1"), calls);
    }

    @Test
    public void restoringSavedStateKeepsTheShownPage() {
        SparseArray<Parcelable> state = new SparseArray<>();
        // saveHierarchyState stores only views that have an id, hence the id. Although the state
        // was saved on page 0, restoring it must leave page 3 current.
        pager.setId(1);
        pager.saveHierarchyState(state);
        pager.setCurrentItem(3);
        pager.restoreHierarchyState(state);
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void theAdapterMapsShownToWrappedPositions() {
        PagerAdapter adapter = pager.getAdapter();
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // Position 0 gives views.get(4) and position 3 gives views.get(1), that is 5 − 1 −
        // position.
        assertSame(views.get(4), adapter.instantiateItem(container, 0));
        assertSame(views.get(1), adapter.instantiateItem(container, 3));
        // Destroying position 0 removes views.get(4), leaving only the view added for position 3.
        adapter.destroyItem(container, 0, views.get(4));
        assertEquals(1, container.getChildCount());
        assertSame(views.get(1), container.getChildAt(0));
        // -1 is PagerAdapter.POSITION_UNCHANGED.
        assertEquals(-1, adapter.getItemPosition(views.get(1)));
    }

    @Test
    public void theListenerMirrorsPositionsAndOffsets() {
        ReversedPageListener reversed = new ReversedPageListener(pager, listener);
        // Scroll (1, 0.25) becomes (2, 0.75), the page on the other side with offset 1 − 0.25. A
        // zero offset means resting on page 1, which maps to 3 with offset 0. The selected page 1
        // becomes 3, and the state passes through unchanged.
        reversed.onPageScrolled(1, 0.25F, 30);
        reversed.onPageScrolled(1, 0F, 0);
        reversed.onPageSelected(1);
        reversed.onPageScrollStateChanged(2);
        // A wrapper with no pager adds no entry, since the expected list has exactly four.
        new ReversedPageListener(null, listener).onPageSelected(1);

        assertEquals(List.of("scrolled 2 0.75", "scrolled 3 0.0", "selected 3", "state 2"), calls);
    }
}
