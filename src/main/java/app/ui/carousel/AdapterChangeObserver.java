package app.ui.carousel;

import android.database.DataSetObserver;

import d.b.p;

public class AdapterChangeObserver extends DataSetObserver {

    @p
    private final ReversedPagerAdapter adapter;


    public AdapterChangeObserver(@p final ReversedPagerAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onChanged() {
        super.onChanged();

        // Notifies first; syncCount then compares the new count with the cached one.
        adapter.l();
        adapter.syncCount();
    }
}
