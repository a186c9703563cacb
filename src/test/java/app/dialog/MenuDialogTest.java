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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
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
        menu = (MenuDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void downloadsRefreshThroughTheMessageDialog() throws Exception {
        DetailManager.getInstance().queryStatus("m201");
        menu.contentView.actionButton.performClick();
        InfoDialog info = (InfoDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = (ViewGroup) info.contentView.rowView.getChildAt(0);
        RowItemView row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("m201".equals(((android.widget.TextView) ((RowItemView) rows.getChildAt(i)).contentRow.getChildAt(0)).getText().toString())) {
                row = (RowItemView) rows.getChildAt(i);
            }
        }
        assertEquals(View.GONE, row.actionView.statusIndicator.getVisibility());

        info.contentView.button.performClick();
        MessageDialog message = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("Refresh the downloads?", message.contentView.title.getText().toString());
        assertEquals("Cancel", message.contentView.firstButton.getText().toString());
        assertEquals("Refresh", message.contentView.secondButton.getText().toString());

        try (FileOutputStream out = new FileOutputStream(new File(game.getFilesDir(), "m201"))) {
            out.write(1);
        }
        message.contentView.secondButton.performClick();

        assertFalse(message.isShowing());
        rows = (ViewGroup) info.contentView.rowView.getChildAt(0);
        boolean installed = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            RowItemView shown = (RowItemView) rows.getChildAt(i);
            installed |= "m201".equals(((android.widget.TextView) shown.contentRow.getChildAt(0)).getText().toString())
                    && shown.actionView.statusIndicator.isSelected();
        }
        assertTrue(installed);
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
        menu.contentView.chooser.segmentGroup.getChildAt(1).performClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(confirm.contentView instanceof ConfirmPanel);
        assertEquals("Switch to codes", confirm.contentView.title.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        assertTrue(menu.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertFalse(menu.isShowing());
    }

    @Test
    public void theBadgeOpensTheConfiguredPage() {
        menu.contentView.badgeView.performClick();

        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://example.org/mods", page.getDataString());
    }
}
