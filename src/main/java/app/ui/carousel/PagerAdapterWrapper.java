/*
 * Forwards every PagerAdapter call it overrides to one wrapped adapter, as a base for adapters
 * that change only a few calls. Observer registration is forwarded as well, so an observer added
 * through the wrapper sits on the wrapped adapter and hears its notifyDataSetChanged.
 * notifyDataSetChanged is not overridden, so it acts on the wrapper's own notification path.
 * getWrapped exposes the inner adapter.
 */
package app.ui.carousel;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class PagerAdapterWrapper extends PagerAdapter {

    /**
     * Set at construction and never null; each forwarded call goes here.
     */
    @NonNull
    private final PagerAdapter wrapped;


    public PagerAdapterWrapper(@NonNull PagerAdapter wrapped) {
        this.wrapped = wrapped;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        wrapped.destroyItem(container, position, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        wrapped.finishUpdate(container);
    }

    @Override
    public int getCount() {
        // Subclasses that remap positions depend on this count, so it matches the wrapped
        // adapter's current size.
        return wrapped.getCount();
    }

    @Override
    public int getItemPosition(Object object) {
        return wrapped.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return wrapped.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
        return wrapped.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return wrapped.instantiateItem(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return wrapped.isViewFromObject(view, object);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // ReversedPagerAdapter's AdapterChangeObserver is registered here, which is how it learns
        // that the wrapped data has changed.
        wrapped.registerDataSetObserver(observer);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        wrapped.restoreState(state, loader);
    }

    @Override
    public Parcelable saveState() {
        return wrapped.saveState();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        wrapped.setPrimaryItem(container, position, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        wrapped.startUpdate(container);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrapped.unregisterDataSetObserver(observer);
    }


    @NonNull
    public PagerAdapter getWrapped() {
        return wrapped;
    }
}
