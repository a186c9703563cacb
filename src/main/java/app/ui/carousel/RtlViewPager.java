/*
 * Shows pages right to left when the application's rtlLayout flag is set, while callers keep using
 * logical indices. setAdapter wraps the adapter in a ReversedPagerAdapter, current-item calls
 * mirror their index, and page listeners are wrapped in ReversedPageListeners kept in a map so
 * that removal can find them. While the view is attached, an AdapterChangeObserver stays
 * registered on the reversing adapter. The flag is read on every call.
 */
package app.ui.carousel;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;

import com.me.game.game_mod.lib.app.LibApplication;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class RtlViewPager extends AutoScrollPager {

    private ReversedPagerAdapter reversedAdapter;
    private DataSetObserver dataSetObserver;
    private boolean suppressNotify;
    /**
     * Maps each caller's listener to its single wrapper; computeIfAbsent reuses that wrapper when
     * the same listener is added again.
     */
    private final Map<OnPageChangeListener, ReversedPageListener> reversedListeners = new HashMap<>();


    public RtlViewPager(final Context context) {
        super(context);
    }

    public RtlViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }


    private int reverseIndex(final int position) {
        // Only non-negative indices are mirrored, and only in RTL. With 5 pages index 1 becomes 3,
        // and with no reversing adapter any index becomes 0.
        if (position >= 0 && isRtl()) {
            return reversedAdapter == null ? 0 : reversedAdapter.getCount() - position - 1;
        }
        return position;
    }

    private void registerObserver() {
        // The null check stops setAdapter and onAttachedToWindow, which both call this, from
        // registering a second observer.
        if (reversedAdapter != null && dataSetObserver == null) {
            // Attach data set observer to keep adapters data synchronized.
            dataSetObserver = new AdapterChangeObserver(reversedAdapter);
            reversedAdapter.registerDataSetObserver(dataSetObserver);
            // Syncing once at registration catches size changes made while no observer was
            // attached.
            reversedAdapter.syncCount();
        }
    }

    private void unregisterObserver() {
        if (reversedAdapter != null && dataSetObserver != null) {
            reversedAdapter.unregisterDataSetObserver(dataSetObserver);
            dataSetObserver = null;
        }
    }


    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        // A listener added in RTL was registered as its wrapper, so the wrapper is removed when
        // one exists.
        final ReversedPageListener reversed = reversedListeners.remove(listener);
        super.removeOnPageChangeListener(reversed != null ? reversed : listener);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(reverseIndex(item), smoothScroll);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        super.addOnPageChangeListener(isRtl() ? reversedListeners.computeIfAbsent(listener, l -> new ReversedPageListener(this, l)) : listener);
    }

    @Override
    public int getCurrentItem() {
        return reverseIndex(super.getCurrentItem());
    }

    public boolean isRtl() {
        return LibApplication.instance.rtlLayout;
    }

    public boolean isSuppressNotify() {
        return suppressNotify;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerObserver();
    }

    @Override
    public void onDetachedFromWindow() {
        unregisterObserver();
        super.onDetachedFromWindow();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Gespeicherter Zustand wird nicht wiederhergestellt; die Basis bekommt einen leeren Zustand
        super.onRestoreInstanceState(AbsSavedState.EMPTY_STATE);
    }

    @Override
    public void setAdapter(final PagerAdapter adapter) {
        // Detaches the observer from the previous reversing adapter before that adapter is
        // replaced.
        unregisterObserver();

        final boolean isRtl = adapter != null && isRtl();
        if (isRtl) {
            // Wrap adapter into reversing adapter.
            reversedAdapter = new ReversedPagerAdapter(this, adapter);
            registerObserver();

            super.setAdapter(reversedAdapter);
        } else {
            super.setAdapter(adapter);
        }

        // Logical 0 is mirrored to the last raw index, so the first page shows at the right end
        // without notifying listeners.
        if (isRtl) {
            // For RTL, set current item to the end of the adapter.
            setCurrentItemWithoutNotification(0);
        }
    }

    @Override
    public void setCurrentItem(final int item) {
        super.setCurrentItem(reverseIndex(item));
    }

    public void setCurrentItemWithoutNotification(final int item) {
        // The flag is true only during this synchronous call, so code reached from setCurrentItem
        // can check isSuppressNotify. Page-change exceptions are caught in AutoScrollPager before
        // the flag is reset.
        suppressNotify = true;
        setCurrentItem(item, false);
        suppressNotify = false;
    }


    @Override
    public void fakeDragBy(final float x) {
        super.fakeDragBy(isRtl() ? x : -x);
    }
}
