/*
 * Non-cancelable loading dialog whose binding does nothing. showTip and hideTip post to
 * LibApplication's UI thread. show registers each tip with DialogManager, and hideTip asks
 * DialogManager to dismiss the TipDialogs for the given context.
 */
package app.dialog;

import android.content.Context;

import app.ui.sidebar.LoadingView;
import com.me.game.game_mod.lib.app.LibApplication;
import app.util.DialogManager;

public class TipDialog extends BaseDialog<LoadingView> {
    public TipDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public static void hideTip(final Context context) {
        LibApplication.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogManager.getInstance().dismissByClass(context, TipDialog.class);
            }
        });
    }

    public static void showTip(final Context context) {
        LibApplication.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call creates a new dialog, so two showTip calls stack two tips.
                new TipDialog(context).show();
            }
        });
    }

    @Override
    public void bindContent(LoadingView view) {

    }

    @Override
    public LoadingView createContentView() {
        return new LoadingView(context);
    }
}
