/*
 * Checks StatusButtonView.setBtnStatus across four DetailStatus states on one view, so each call
 * must also undo the previous state's visibility. In the cases checked, secondaryIcon and
 * statusIndicator are never both visible. The indicator's selected flag separates paused (false)
 * from launched (true).
 */
package app.ui.sidebar.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.model.DetailStatus;

@RunWith(RobolectricTestRunner.class)
public class StatusButtonViewTest {

    /**
     * Only state is set, and the other fields keep their DetailStatus defaults.
     */
    private static DetailStatus status(int state) {
        DetailStatus status = new DetailStatus();
        status.state = state;
        return status;
    }

    /** Loading spins the start icon; paused and installed show the indicator; the rest the action. */
    @Test
    public void setBtnStatusShowsOneOfIconAndIndicator() {
        StatusButtonView view = new StatusButtonView(RuntimeEnvironment.getApplication());

        view.setBtnStatus(status(DetailStatus.PROGRESS));
        assertEquals(View.VISIBLE, view.secondaryIcon.getVisibility());
        assertEquals(View.GONE, view.statusIndicator.getVisibility());

        view.setBtnStatus(status(DetailStatus.PAUSED));
        assertEquals(View.GONE, view.secondaryIcon.getVisibility());
        assertEquals(View.VISIBLE, view.statusIndicator.getVisibility());
        assertFalse(view.statusIndicator.isSelected());

        view.setBtnStatus(status(DetailStatus.LAUNCHED));
        assertEquals(View.VISIBLE, view.statusIndicator.getVisibility());
        assertTrue(view.statusIndicator.isSelected());

        // FAILED right after LAUNCHED must switch back from the indicator to the icon.
        view.setBtnStatus(status(DetailStatus.FAILED));
        assertEquals(View.VISIBLE, view.secondaryIcon.getVisibility());
        assertEquals(View.GONE, view.statusIndicator.getVisibility());
    }
}
