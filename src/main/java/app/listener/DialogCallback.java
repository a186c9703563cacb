/*
 * Click callback that gets the clicked view and the dialog of type T.
 */
package app.listener;

import android.view.View;

public interface DialogCallback<T> {
    void onClick(View view, T dialog);
}
