package app.data.model;

import app.util.TimeUtil;

/**
 * An item's state: a list row of a category, or the download state that DetailManager reports.
 */
public class DetailStatus {
    public static final int UNINSTALLED = 0;
    public static final int CONNECTING = 1;
    public static final int PROGRESS = 2;
    public static final int PAUSED = 3;
    public static final int RESUMED = 4;
    public static final int INSTALLED = 5;
    public static final int FAILED = 6;
    public static final int LAUNCHED = 7;

    public String id;
    public String title;
    /** Time of the item, in milliseconds. */
    public long date;
    public int state;
    /** Download progress in percent. */
    public int progress;

    /**
     * The progress while loading, else the date when there is one.
     */
    public String getSubtitle() {
        if (isLoading()) {
            return progress + "%";
        }
        return date > 0 ? TimeUtil.formatDate(date) : "";
    }

    public boolean isLoading() {
        return state == CONNECTING || state == PROGRESS || state == RESUMED;
    }

    public boolean isPaused() {
        return state == PAUSED;
    }

    public boolean isActive() {
        return state == INSTALLED || state == LAUNCHED;
    }
}
