/*
 * Robolectric tests that build a MessageDialog on a fresh GameActivity, show it, then inspect its
 * content panel and click its buttons. The show helper records each callback in a shared list,
 * together with whether the dialog was still showing at that moment. Each test can therefore check
 * both which callback ran and that it ran before the dialog closed. The panel's class depends on
 * the type: the default type gives a plain BasePanel and the alternate type gives a ConfirmPanel.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.listener.DialogCallback;
import app.ui.layout.BasePanel;
import app.ui.layout.ConfirmPanel;
import host.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    /**
     * Both listeners append to the caller's list. The showing flag is read inside the callback, so
     * an entry ending in "showing true" proves the listener ran while the dialog was still open.
     */
    private MessageDialog show(int type, String title, String message, List<String> calls) {
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Every dialog gets the green message colour, but only the default-type test compares it
        // with the description's current text colour.
        final MessageDialog dialog = new MessageDialog(activity).setType(type).setTitleText(title)
                .setMessageText(message).setMessageColor(0xFF00FF00);
        dialog.setPrimaryListener(new DialogCallback<MessageDialog>() {
            @Override
            public void onClick(View view, MessageDialog shown) {
                calls.add("primary, showing " + shown.isShowing());
            }
        });
        dialog.setSecondaryListener(new DialogCallback<MessageDialog>() {
            @Override
            public void onClick(View view, MessageDialog shown) {
                calls.add("secondary, showing " + shown.isShowing());
            }
        });
        dialog.show();
        return dialog;
    }

    @Test
    public void defaultTypeShowsTitleAndColouredMessageAndRunsThePrimaryCallbackBeforeClosing() {
        List<String> calls = new ArrayList<>();
        MessageDialog dialog = show(MessageDialog.TYPE_DEFAULT, "Title", "Message", calls);
        BasePanel panel = dialog.contentView;
        assertFalse(panel instanceof ConfirmPanel);
        assertEquals(View.VISIBLE, panel.title.getVisibility());
        assertEquals("Message", panel.description.getText().toString());
        assertEquals(0xFF00FF00, panel.description.getCurrentTextColor());

        // Only the primary listener may run. The list must hold exactly one entry, so a secondary
        // call here would also fail the assertion.
        panel.firstButton.performClick();
        assertEquals(List.of("primary, showing true"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void alternateTypeHidesEmptyTextsAndRunsTheSecondaryCallbackBeforeClosing() {
        List<String> calls = new ArrayList<>();
        // An empty title and a null message are the edge inputs. Both must leave their views GONE
        // rather than visible and blank.
        MessageDialog dialog = show(MessageDialog.TYPE_ALTERNATE, "", null, calls);
        BasePanel panel = dialog.contentView;
        assertTrue(panel instanceof ConfirmPanel);
        assertEquals(View.GONE, panel.title.getVisibility());
        assertEquals(View.GONE, panel.description.getVisibility());

        // The second button fires the secondary listener, and the dialog must close after that
        // listener has seen it still showing.
        panel.secondButton.performClick();
        assertEquals(List.of("secondary, showing true"), calls);
        assertFalse(dialog.isShowing());
    }
}
