/*
 * A ViewPager that can page forward on a timer and can size itself to a fixed aspect ratio.
 * startAutoScroll sets the autoScrolling flag and posts scrollRunnable, which advances one page
 * and then reposts itself; stopAutoScroll cancels through HandlerUtil and clears the flag. In
 * carousel mode a touch down stops the timer, and a release or cancel starts it again. Detaching
 * cancels the posted runnable but keeps the flag, so reattaching resumes scrolling. Exceptions
 * from page changes and from touch handling are swallowed.
 */
package app.ui.carousel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.util.HandlerUtil;

public class AutoScrollPager extends ViewPager {
    /**
     * This value is shared by every instance and read on each post, so changing it alters the next
     * delay of all pagers.
     */
    public static long AUTO_SCROLL_INTERVAL = 3000;

    /**
     * onMeasure applies a ratio only when both aspect fields are positive, so the default of -1
     * leaves measuring to ViewPager.
     */
    public int aspectHeight = -1;
    public int aspectWidth = -1;

    // Felder für Autoscroller
    private boolean autoScrolling = false;
    private Handler handler = new Handler();
    public boolean carousel = false;

    // Objekt, welches das Scrollen veranlasst
    private Runnable scrollRunnable = new Runnable() {

        @Override
        public void run() {
            // getChildCount counts the page views added to the pager, not the adapter's items.
            // With a single page the flag is cleared, but the runnable still reposts itself and
            // keeps checking. RtlViewPager overrides getCurrentItem and setCurrentItem, so the +1
            // step follows logical order there.
            if (autoScrolling && getChildCount() > 1) {
                setCurrentItem(getCurrentItem()+1);
            }
            else {
                autoScrolling = false;
            }
            // Reakitviert den Timer erneut
            HandlerUtil.postDelayed(handler, this, AUTO_SCROLL_INTERVAL);
        }
    };

    // Fängt Fehler beim Seitenwechsel ab
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        try {
            super.setCurrentItem(item, smoothScroll);
        }
        catch (final Exception ignored) {}
    }


    public AutoScrollPager(final Context context) {
        super(context);
    }

    public AutoScrollPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Any running cycle is stopped before a new one begins.
        stopAutoScroll();
        autoScrolling = true;
        HandlerUtil.postDelayed(handler, scrollRunnable, AUTO_SCROLL_INTERVAL);
    }

    public void stopAutoScroll() {
        HandlerUtil.cancel(handler);
        autoScrolling = false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // autoScrolling survives onDetachedFromWindow, so a pager that was scrolling when it was
        // detached starts again here.
        if (autoScrolling)
            startAutoScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        HandlerUtil.cancel(handler);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (carousel) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        startAutoScroll();
                        break;
                }
            }
            return super.onInterceptTouchEvent(ev);
        }
        catch (final Exception ignored) {}
        return false;
    }

    @Override
    public void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // The exact side drives the other, and width wins when both are exact. Width 300 with
        // aspectWidth 2 and aspectHeight 1 gives height 150; integer division truncates.
        if (aspectWidth > 0 && aspectHeight > 0) {
            if (widthMode == MeasureSpec.EXACTLY) {
                heightSize = widthSize * aspectHeight / aspectWidth;
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.EXACTLY) {
                widthSize = heightSize * aspectWidth / aspectHeight;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        try {
            if (carousel) {
                // Asks the parents not to intercept this gesture, so swipes stay with the
                // carousel. A missing parent throws, lands in the catch and returns false.
                getParent().requestDisallowInterceptTouchEvent(true);
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        startAutoScroll();
                        break;
                }//switch
            }
            return super.onTouchEvent(ev);
        } catch (final Exception ignored) {}
        return false;
    }

    public void setCarousel(boolean enabled) {
        carousel = enabled;
    }


    @Override
    public void setCurrentItem(int item) {
        // Unlike the two-argument overload, a failure here is printed rather than dropped
        // silently.
        try {
            super.setCurrentItem(item);
        }
        catch (final Exception e) { e.printStackTrace(); }
    }
}
