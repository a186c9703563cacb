package host;

import android.app.Activity;

/**
 * Stand-in for the host game's activity, which loads this library. It is a plain Activity: when it
 * resumes, LibApplication shows the mod menu over it.
 */
public class GameActivity extends Activity {
}
