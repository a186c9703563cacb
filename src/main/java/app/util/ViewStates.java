package app.util;

/**
 * View state sets for state lists.
 */
public class ViewStates {
    public static final int[] PRESSED = {android.R.attr.state_pressed};
    public static final int[] SELECTED = {android.R.attr.state_selected};
    /**
     * A negative attribute matches views that lack that state, so this set matches every
     * unselected view.
     */
    public static final int[] UNSELECTED = {-android.R.attr.state_selected};
    public static final int[] ENABLED = {android.R.attr.state_enabled};
}
