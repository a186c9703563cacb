package app.ui.carousel;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import d.b.p;

/**
 * Forwards every overridden call unchanged to wrapped, so a subclass overrides only the calls it
 * needs to remap. It holds no state besides the wrapped adapter.
 */
public class PagerAdapterWrapper extends d.o.a.a {

    @p
    private final d.o.a.a wrapped;


    public PagerAdapterWrapper(@p d.o.a.a wrapped) {
        this.wrapped = wrapped;
    }


    @Override
    public void b(ViewGroup container, int position, Object object) {
        wrapped.b(container, position, object);
    }

    @Override
    public void d(ViewGroup container) {
        wrapped.d(container);
    }

    @Override
    public int e() {
        return wrapped.e();
    }

    @Override
    public int f(Object object) {
        return wrapped.f(object);
    }

    @Override
    public CharSequence g(int position) {
        return wrapped.g(position);
    }

    @Override
    public float h(int position) {
        return wrapped.h(position);
    }

    @Override
    public Object j(ViewGroup container, int position) {
        return wrapped.j(container, position);
    }

    @Override
    public boolean k(View view, Object object) {
        return wrapped.k(view, object);
    }

    /**
     * Observers are registered on wrapped itself, not on this wrapper.
     */
    @Override
    public void m(DataSetObserver observer) {
        wrapped.m(observer);
    }

    @Override
    public void n(Parcelable state, ClassLoader loader) {
        wrapped.n(state, loader);
    }

    @Override
    public Parcelable o() {
        return wrapped.o();
    }

    @Override
    public void q(ViewGroup container, int position, Object object) {
        wrapped.q(container, position, object);
    }

    @Override
    public void t(ViewGroup container) {
        wrapped.t(container);
    }

    @Override
    public void u(DataSetObserver observer) {
        wrapped.u(observer);
    }


    @p
    public d.o.a.a getWrapped() {
        return wrapped;
    }
}
