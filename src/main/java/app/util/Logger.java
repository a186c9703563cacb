/*
 * Forwards error messages to Android's log under the given tag.
 */
package app.util;

import android.util.Log;

public class Logger {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
