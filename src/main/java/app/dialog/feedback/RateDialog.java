/*
 * MessageDialog that takes its texts from AppConfig's rate dialog entry when it is built.
 */
package app.dialog.feedback;

import android.content.Context;

import app.dialog.MessageDialog;
import app.resource.AppConfig;

public class RateDialog extends MessageDialog {

    public RateDialog(Context context) {
        super(context);
        setTexts(AppConfig.getInstance().rateDialog);
    }
}
