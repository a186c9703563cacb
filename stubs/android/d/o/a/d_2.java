package d.o.a;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the obfuscated ViewPager: a bridge to androidx's ViewPager that adds the obfuscated
 * members the carousel calls or overrides.
 */
public class d_2 extends ViewPager {

    /**
     * The obfuscated OnPageChangeListener: b is onPageScrolled, c onPageScrollStateChanged and n
     * onPageSelected.
     */
    public interface j_2 extends OnPageChangeListener {
        void b(int position, float positionOffset, int positionOffsetPixels);

        void c(int state);

        void n(int position);

        @Override
        default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            b(position, positionOffset, positionOffsetPixels);
        }

        @Override
        default void onPageScrollStateChanged(int state) {
            c(state);
        }

        @Override
        default void onPageSelected(int position) {
            n(position);
        }
    }

    public d_2(Context context) {
        super(context);
    }

    public d_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setCurrentItem(int, boolean) */
    public void S(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    /** addOnPageChangeListener */
    public void c(j_2 listener) {
        super.addOnPageChangeListener(listener);
    }

    /** removeOnPageChangeListener */
    public void O(j_2 listener) {
        super.removeOnPageChangeListener(listener);
    }

    /** fakeDragBy */
    public void t(float xOffset) {
        super.fakeDragBy(xOffset);
    }

    public void setAdapter(a adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public a getAdapter() {
        return (a) super.getAdapter();
    }
}
