package app.ui.carousel;

import android.view.ViewGroup;

public class ReversedPagerAdapter extends PagerAdapterWrapper {

    /**
     * Cached at construction and updated only by syncCount, while reverse uses the live count.
     */
    private int count;
    private RtlViewPager pager;


    public ReversedPagerAdapter(final RtlViewPager pager, final d.o.a.a wrapped) {
        super(wrapped);

        this.pager = pager;
        count = wrapped.e();
    }


    /**
     * With 5 items, 0 maps to 4 and 4 to 0.
     */
    private int reverse(int position) {
        return e() - position - 1;
    }


    @Override
    public void b(ViewGroup container, int position, Object object) {
        super.b(container, reverse(position), object);
    }

    @Override
    public int f(Object object) {
        final int position = super.f(object);
        // Negative results are markers, not positions, so they pass through unmapped.
        return position < 0 ? position : reverse(position);
    }

    @Override
    public CharSequence g(int position) {
        return super.g(reverse(position));
    }

    @Override
    public float h(int position) {
        return super.h(reverse(position));
    }

    @Override
    public Object j(ViewGroup container, int position) {
        return super.j(container, reverse(position));
    }

    @Override
    public void q(ViewGroup container, int position, Object object) {
        super.q(container, count - position - 1, object);
    }

    public void syncCount() {
        final int newCount = e();
        if (newCount != count) {
            if (pager != null) {
                // Repositions with the old count before storing the new one. Math.max keeps the
                // index at 0 when the old count was 0.
                pager.setCurrentItemWithoutNotification(Math.max(0, count - 1));
            }
            count = newCount;
        }
    }
}
