/*
 * Reports a click on a list item with its view, position and value.
 */
package app.listener;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(View view, int position, T value);
}
