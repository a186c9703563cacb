/*
 * Relays a change in the wrapped adapter to the reversing adapter by notifying through the wrapper
 * first and then letting the wrapper recheck its page count.
 */
package app.ui.carousel;

import android.database.DataSetObserver;

import androidx.annotation.NonNull;

public class AdapterChangeObserver extends DataSetObserver {

    @NonNull
    private final ReversedPagerAdapter adapter;


    public AdapterChangeObserver(@NonNull final ReversedPagerAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onChanged() {
        super.onChanged();

        adapter.notifyDataSetChanged();
        adapter.syncCount();
    }
}
