package app.ui.carousel;

import android.view.View;
import android.view.ViewGroup;

import d.b.p;

import java.util.List;

public class ViewListPagerAdapter extends d.o.a.a {

    /**
     * Held by reference, so changes to the list change the count returned by e().
     */
    private List<View> views;


    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }


    @Override
    public void b(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int e() {
        return views.size();
    }

    @Override
    public Object j(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);

        // The view itself is the key, so k compares by identity.
        return view;
    }

    @Override
    public boolean k(@p View view, @p Object object) {
        return view == object;
    }
}
