/*
 * Checks that TipDialog.showTip and hideTip track tips per context. Three tips are shown, two on
 * one activity and one on another. Hiding by the first activity must close its two tips while the
 * other activity's tip stays open. The main looper is idled after showing and again after hiding,
 * because the shown-dialog list and the showing state are only checked once queued main-thread
 * work has run.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ui.sidebar.LoadingView;
import host.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class TipDialogTest {

    @Test
    public void hideTipClosesEveryTipOfThatContextOnly() {
        Activity first = Robolectric.buildActivity(GameActivity.class).setup().get();
        Activity second = Robolectric.buildActivity(GameActivity.class).setup().get();
        TipDialog.showTip(first);
        TipDialog.showTip(first);
        TipDialog.showTip(second);
        shadowOf(Looper.getMainLooper()).idle();
        List<TipDialog> tips = new ArrayList<>();
        // ShadowDialog keeps every dialog shown in the test, in show order. Filtering for
        // TipDialog leaves indices 0 and 1 belonging to the first activity and index 2 to the
        // second.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof TipDialog) {
                tips.add((TipDialog) dialog);
            }
        }
        assertEquals(3, tips.size());
        // The tip's content is a LoadingView, and it must actually be on screen, not just
        // attached.
        assertTrue(tips.get(0).contentView instanceof LoadingView);
        assertTrue(tips.get(0).contentView.isShown());

        TipDialog.hideTip(first);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(tips.get(0).isShowing());
        assertFalse(tips.get(1).isShowing());
        assertTrue(tips.get(2).isShowing());
    }
}
