package d.o.a;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Stand-in for the obfuscated PagerAdapter: a bridge to androidx's PagerAdapter. Each PagerAdapter
 * method is final here and calls its obfuscated twin, whose default calls the real method.
 */
public abstract class a extends PagerAdapter {

    /** destroyItem */
    public void b(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /** finishUpdate */
    public void d(ViewGroup container) {
        super.finishUpdate(container);
    }

    /** getCount */
    public abstract int e();

    /** getItemPosition */
    public int f(Object object) {
        return super.getItemPosition(object);
    }

    /** getPageTitle */
    public CharSequence g(int position) {
        return super.getPageTitle(position);
    }

    /** getPageWidth */
    public float h(int position) {
        return super.getPageWidth(position);
    }

    /** instantiateItem */
    public Object j(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /** isViewFromObject */
    public abstract boolean k(View view, Object object);

    /** notifyDataSetChanged */
    public void l() {
        super.notifyDataSetChanged();
    }

    /** registerDataSetObserver */
    public void m(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    /** restoreState */
    public void n(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }

    /** saveState */
    public Parcelable o() {
        return super.saveState();
    }

    /** setPrimaryItem */
    public void q(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    /** startUpdate */
    public void t(ViewGroup container) {
        super.startUpdate(container);
    }

    /** unregisterDataSetObserver */
    public void u(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        b(container, position, object);
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        d(container);
    }

    @Override
    public final int getCount() {
        return e();
    }

    @Override
    public final int getItemPosition(Object object) {
        return f(object);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return g(position);
    }

    @Override
    public final float getPageWidth(int position) {
        return h(position);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return j(container, position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return k(view, object);
    }

    @Override
    public final void notifyDataSetChanged() {
        l();
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
        m(observer);
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
        n(state, loader);
    }

    @Override
    public final Parcelable saveState() {
        return o();
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        q(container, position, object);
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        t(container);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        u(observer);
    }
}
