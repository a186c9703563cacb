/*
 * Converts sizes with the application's display metrics, which are read again on each call.
 */
package app.util;

import android.util.DisplayMetrics;

import com.me.game.game_mod.lib.app.LibApplication;

/**
 * Sizes from the application's current display metrics.
 */
public class DimenUtil {
    private static final DimenUtil INSTANCE = new DimenUtil();

    /**
     * Returns the same single instance as getInstance.
     */
    public static DimenUtil get() {
        return INSTANCE;
    }

    public static DimenUtil getInstance() {
        return INSTANCE;
    }

    private DisplayMetrics metrics() {
        return LibApplication.instance.getResources().getDisplayMetrics();
    }

    /**
     * Rounds to the nearest pixel.
     */
    public int dp(float dp) {
        // Adding 0.5 before truncation rounds the result: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        return (int) (dp * metrics().density + 0.5F);
    }

    public int dpToPx(float dp) {
        return dp(dp);
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }
}
