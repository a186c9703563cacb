package app.dialog.extra;

import android.content.Context;

import app.dialog.MessageDialog;
import app.resource.AppConfig;

/**
 * Confirmation for the menu's right mod/cod tab, with the configured texts.
 */
public class ConfirmDialog extends MessageDialog {

    public ConfirmDialog(Context context) {
        super(context);
        setType(TYPE_ALTERNATE);
        setTexts(AppConfig.getInstance().confirmDialog);
    }
}
