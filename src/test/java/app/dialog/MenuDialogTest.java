/*
 * Each test builds the host game activity and lets the main looper run so the menu dialog appears.
 * It then clicks one control of the menu and, through Robolectric's shadows, checks the dialog,
 * view state or intent that follows.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import app.dialog.extra.ConfirmDialog;
import app.manager.DetailManager;
import app.ui.card.RowItemView;
import app.ui.layout.ConfirmPanel;
import host.GameActivity;

/**
 * What the menu's action button, icon, mod/cod tab and badge open.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuDialogTest {
    private Activity game;
    private MenuDialog menu;

    @Before
    public void showMenu() {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is shown on the first activity resume, so after idling it is the latest dialog.
        menu = (MenuDialog) ShadowDialog.getLatestDialog();
    }

    /** The downloads row titled as the item is in the profile's lists. */
    private static RowItemView row(InfoDialog info, String title) {
        // The first child of the row view holds the rows, and a row's title is the first child of
        // its content row.
        ViewGroup rows = (ViewGroup) info.contentView.rowView.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            RowItemView row = (RowItemView) rows.getChildAt(i);
            if (title.equals(((TextView) row.contentRow.getChildAt(0)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void downloadsRefreshThroughTheMessageDialog() throws Exception {
        // The status of m201 is queried before the downloads open; with no file present yet, its
        // indicator is gone.
        DetailManager.getInstance().queryStatus("m201");
        menu.contentView.actionButton.performClick();
        InfoDialog info = (InfoDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, row(info, "Night Docks").actionView.statusIndicator.getVisibility());

        info.contentView.button.performClick();
        MessageDialog message = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("Refresh the downloads?", message.contentView.title.getText().toString());
        assertEquals("Cancel", message.contentView.firstButton.getText().toString());
        assertEquals("Refresh", message.contentView.secondButton.getText().toString());

        // A file named after the id is created before the refresh, so the refreshed status finds
        // the item present and selects its indicator.
        assertTrue(new File(game.getFilesDir(), "m201").createNewFile());
        message.contentView.secondButton.performClick();

        // Confirming closes the message dialog and refreshes the open downloads list in place.
        assertFalse(message.isShowing());
        assertTrue(row(info, "Night Docks").actionView.statusIndicator.isSelected());
    }

    @Test
    public void theIconOpensTheSimpleDialogThatItsButtonCloses() {
        menu.contentView.iconView.performClick();
        SimpleDialog simple = (SimpleDialog) ShadowDialog.getLatestDialog();
        assertTrue(simple.isShowing());
        assertEquals("OK", simple.contentView.confirmButton.getText().toString());

        simple.contentView.confirmButton.performClick();
        assertFalse(simple.isShowing());
    }

    @Test
    public void theRightTabOpensTheConfirmDialogAndClosesTheMenuLater() {
        // Index 1 of the segment group is the codes tab.
        menu.contentView.chooser.segmentGroup.getChildAt(1).performClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(confirm.contentView instanceof ConfirmPanel);
        assertEquals("Switch to codes", confirm.contentView.title.getText().toString());

        // The menu is still shown at 450 ms and closed by 510 ms, so its delayed close falls
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        assertTrue(menu.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertFalse(menu.isShowing());
    }

    @Test
    public void theBadgeOpensTheConfiguredPage() {
        // The badge starts a view intent for the configured page through the activity.
        menu.contentView.badgeView.performClick();

        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://example.org/mods", page.getDataString());
    }
}
