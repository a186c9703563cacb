package app.util;

import android.content.Context;

public class ScreenUtil {

    /**
     * A tablet has a smallest screen width of at least 600dp.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
