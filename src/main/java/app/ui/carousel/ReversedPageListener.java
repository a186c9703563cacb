package app.ui.carousel;

/**
 * Passes page callbacks on with positions mirrored, and drops all of them when pager is null.
 */
public class ReversedPageListener implements d.o.a.d_2.j_2 {

    private final d.o.a.d_2.j_2 listener;
    private int lastPosition;
    private RtlViewPager pager;

    public ReversedPageListener(final RtlViewPager pager, final d.o.a.d_2.j_2 listener) {
        this.listener = listener;
        this.lastPosition = -1;
        this.pager = pager;
    }


    private int reversePosition(final int position) {
        final d.o.a.a adapter = pager == null ? null : pager.getAdapter();
        return adapter == null ? position : adapter.e() - position - 1;
    }

    @Override
    public void b(int position, float positionOffset, int positionOffsetPixels) {
        if(pager != null) {
            // Mid-scroll the neighbour page is reported with the offset flipped: with 5 pages,
            // position 1 at 0.3 becomes 2 at 0.7. At rest, 1 becomes 3.
            lastPosition = reversePosition(positionOffset == 0 && positionOffsetPixels == 0 ? position : position + 1);
            listener.b(lastPosition, (positionOffset > 0 ? 1f - positionOffset : positionOffset), positionOffsetPixels);
        }
    }

    @Override
    public void c(int state) {
        if(pager != null) {
            listener.c(state);
        }
    }

    @Override
    public void n(int position) {
        if(pager != null) {
            listener.n(reversePosition(position));
        }
    }
}
