/*
 * Callback for the confirmation's secondary button; it refreshes the summary panel using the
 * context of the InfoDialog that opened the confirmation.
 */
package app.dialog;

import android.view.View;

import app.listener.DialogCallback;

public class InfoActionCallback implements DialogCallback<MessageDialog> {

    public final InfoClickListener clickListener;

    public InfoActionCallback(InfoClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v, MessageDialog dialog) {
        clickListener.summary.refresh(clickListener.dialog.context);
    }
}
