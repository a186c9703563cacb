/*
 * Wraps a page-change listener so it gets logical positions while the pager shows its pages
 * reversed. Positions are mirrored against the current adapter count, and callbacks are dropped
 * when no pager is set.
 */
package app.ui.carousel;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ReversedPageListener implements ViewPager.OnPageChangeListener {

    private final ViewPager.OnPageChangeListener listener;
    private int lastPosition;
    private RtlViewPager pager;

    public ReversedPageListener(final RtlViewPager pager, final ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
        this.lastPosition = -1;
        this.pager = pager;
    }


    private int reversePosition(final int position) {
        final PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        // Without an adapter a position passes through unchanged; with a count of 5, position 0
        // becomes 4.
        return adapter == null ? position : adapter.getCount() - position - 1;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(pager != null) {
            // Between pages the visible pair is position and position+1, and the logical current
            // page is the mirror of position+1, with the offset mirrored as 1 - offset. With a
            // count of 5, position 1 and offset 0.25 give page 2 and offset 0.75.
            lastPosition = reversePosition(positionOffset == 0 && positionOffsetPixels == 0 ? position : position + 1);
            listener.onPageScrolled(lastPosition, (positionOffset > 0 ? 1f - positionOffset : positionOffset), positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if(pager != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if(pager != null) {
            listener.onPageSelected(reversePosition(position));
        }
    }
}
