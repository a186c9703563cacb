/*
 * A process-wide registry of dialogs and the contexts they were shown for, used to close the
 * dialogs of one class for one context.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps every shown dialog with the context it was shown for.
 */
public class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    /**
     * Insertion order sets the order of dismissal; adding a dialog again keeps its place and takes
     * the new context.
     */
    private final Map<Dialog, Context> dialogs = new LinkedHashMap<>();

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Context context, Dialog dialog) {
        dialogs.put(dialog, context);
    }

    public synchronized void remove(Dialog dialog) {
        dialogs.remove(dialog);
    }

    /**
     * Dismisses every registered dialog of that class shown for that context.
     */
    public void dismissByClass(Context context, Class<? extends Dialog> type) {
        ArrayList<Map.Entry<Dialog, Context>> entries;
        synchronized (this) {
            // The copy is made under the lock and walked outside it, so a dismiss that calls
            // remove does not change the map during the walk.
            entries = new ArrayList<>(dialogs.entrySet());
        }
        for (Map.Entry<Dialog, Context> entry : entries) {
            // Contexts match by identity, and subclasses of the type match too.
            if (entry.getValue() == context && type.isInstance(entry.getKey())) {
                entry.getKey().dismiss();
            }
        }
    }
}
