/*
 * Thin static wrappers that post to, delay on or clear a given Handler; delays are in
 * milliseconds.
 */
package app.util;

import android.os.Handler;

public class HandlerUtil {

    public static void post(Handler handler, Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Handler handler, Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    /**
     * Removes every pending callback and message of the handler.
     */
    public static void cancel(Handler handler) {
        handler.removeCallbacksAndMessages(null);
    }
}
