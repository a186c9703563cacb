package app.manager;

import android.content.Context;

import unlock.UnlockService;

/**
 * Runs an action only when the unlock service grants its type.
 */
public class ActionGate {
    private static final ActionGate INSTANCE = new ActionGate();

    public static ActionGate getInstance() {
        return INSTANCE;
    }

    public void execute(Context context, int type, Runnable action) {
        if (UnlockService.getInstance().isGranted(context, type)) {
            action.run();
        }
    }
}
