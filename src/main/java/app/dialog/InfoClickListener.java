/*
 * Click handler for the InfoDialog button. It builds a MessageDialog with title and button texts
 * from the config's dialog group, hooks the secondary button to InfoActionCallback and shows the
 * dialog on the UI thread.
 */
package app.dialog;

import android.view.View;

import app.resource.AppConfig;
import app.ui.card.SummaryPanel;

public class InfoClickListener implements View.OnClickListener {
    public final InfoDialog dialog;

    public final SummaryPanel summary;

    public InfoClickListener(InfoDialog dialog, SummaryPanel view) {
        this.dialog = dialog;
        this.summary = view;
    }

    @Override
    public void onClick(View v) {
        MessageDialog messageDialog = new MessageDialog(dialog.context);
        // No message text is set here, so only the title and buttons show. The primary button has
        // no listener and just dismisses.
        messageDialog.setTitleText(AppConfig.getInstance().getDialogConfig().title);
        messageDialog.setPrimaryButtonText(AppConfig.getInstance().getDialogConfig().primaryText);
        messageDialog.setSecondaryButtonText(AppConfig.getInstance().getDialogConfig().secondaryText);
        messageDialog.setSecondaryListener(new InfoActionCallback(this));
        messageDialog.showOnUi();
    }
}
