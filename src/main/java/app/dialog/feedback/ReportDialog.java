/*
 * MessageDialog that takes its texts from AppConfig's report dialog entry when it is built.
 */
package app.dialog.feedback;

import android.content.Context;

import app.dialog.MessageDialog;
import app.resource.AppConfig;

public class ReportDialog extends MessageDialog {

    public ReportDialog(Context context) {
        super(context);
        setTexts(AppConfig.getInstance().reportDialog);
    }
}
