/*
 * Mirrors page indices so the wrapped adapter's first page appears last. Calls that take a
 * position map p to getCount() - p - 1 before forwarding. The cached count lets syncCount, which
 * its AdapterChangeObserver runs, react when the wrapped size changes.
 */
package app.ui.carousel;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class ReversedPagerAdapter extends PagerAdapterWrapper {

    /**
     * The last seen size of the wrapped adapter; setPrimaryItem mirrors against this value rather
     * than the live count.
     */
    private int count;
    private RtlViewPager pager;


    public ReversedPagerAdapter(final RtlViewPager pager, final PagerAdapter wrapped) {
        super(wrapped);

        this.pager = pager;
        count = wrapped.getCount();
    }


    /**
     * With a count of 4, position 0 maps to 3 and position 3 maps to 0.
     */
    private int reverse(int position) {
        return getCount() - position - 1;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, reverse(position), object);
    }

    @Override
    public int getItemPosition(Object object) {
        final int position = super.getItemPosition(object);
        // Negative results are the POSITION_UNCHANGED and POSITION_NONE markers, which must not be
        // mirrored.
        return position < 0 ? position : reverse(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(reverse(position));
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(reverse(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, reverse(position));
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, count - position - 1, object);
    }

    public void syncCount() {
        final int newCount = getCount();
        // When the size changes, the pager moves without notification to index count - 1, taken
        // from the old size (0 if it was empty), before the new size is stored. RtlViewPager then
        // mirrors that index again.
        if (newCount != count) {
            if (pager != null) {
                pager.setCurrentItemWithoutNotification(Math.max(0, count - 1));
            }
            count = newCount;
        }
    }
}
