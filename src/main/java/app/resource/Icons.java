/*
 * Every getter calls load with a fixed name that maps to /icons/<name>.png on the classpath, so
 * each call reads and decodes the PNG again, and nothing is cached. load tags the bitmap with a
 * density and wraps it with the host app's resources. The drawable's intrinsic size then scales to
 * the screen.
 */
package app.resource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.me.game.game_mod.lib.app.LibApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * The library's icons, made from the PNGs under /icons in the resources. Each getter returns a new
 * drawable, so callers may set its bounds and states freely.
 */
public class Icons {
    private static final Icons INSTANCE = new Icons();

    public static Icons getInstance() {
        return INSTANCE;
    }

    /**
     * The PNGs are drawn for xhdpi, so a 24px image is 12dp wide.
     */
    private Drawable load(String name) {
        // The leading slash makes the path absolute on the classpath instead of relative to the
        // app.resource package.
        try (InputStream in = Icons.class.getResourceAsStream("/icons/" + name + ".png")) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Example: on a 480dpi screen a 24px image gets an intrinsic size of 36px; on a 160dpi
            // screen it gets 12px.
            bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
            // The resources of LibApplication.instance supply the target density, so that instance
            // must exist before any icon loads.
            return new BitmapDrawable(LibApplication.instance.getResources(), bitmap);
        } catch (IOException e) {
            // The only IOException here comes from closing the stream; it is rethrown unchecked
            // with the icon name as its message.
            throw new IllegalStateException(name, e);
        }
    }

    public Drawable getCloseIcon() {
        return load("close");
    }

    public Drawable getReportIcon() {
        return load("report");
    }

    public Drawable getRateIcon() {
        return load("rate");
    }

    public Drawable getExtraIcon() {
        return load("extra");
    }

    public Drawable getTileTexture() {
        return load("tile");
    }

    public Drawable getPrimaryIcon() {
        return load("primary");
    }

    public Drawable getLoadingIcon() {
        return load("loading");
    }

    public Drawable getActionIcon() {
        return load("action");
    }

    public Drawable getIndicatorStartIcon() {
        return load("indicator_start");
    }

    public Drawable getIndicatorEndIcon() {
        return load("indicator_end");
    }

    public Drawable getRowIcon() {
        return load("row");
    }

    public Drawable getIconDrawable() {
        return load("icon");
    }

    public Drawable getBadgeStartIcon() {
        return load("badge_start");
    }

    public Drawable getBadgeEndIcon() {
        return load("badge_end");
    }

    public Drawable arrowDown() {
        return load("arrow_down");
    }

    public Drawable arrowUp() {
        return load("arrow_up");
    }

    public Drawable normalIcon() {
        return load("normal");
    }

    public Drawable selectedIcon() {
        return load("selected");
    }

    /** StatusIndicator's unselected state: paused. */
    public Drawable getPausedIcon() {
        return load("paused");
    }

    /** StatusIndicator's selected state: installed. */
    public Drawable getActiveIcon() {
        return load("active");
    }
}
