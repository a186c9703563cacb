/*
 * Runs ItemDetailDialog against a stub content server inside a Robolectric game activity. Each
 * test starts the server, clears the dialog's detail cache and waits for the menu dialog to
 * appear. It then opens an item by id and either inspects the panel or drives the status row and
 * reads the callbacks that StatusLog records. Fetches finish off the test thread, so tests wait
 * with Content.await before reading views.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import app.data.model.DetailStatus;
import app.ui.card.DetailPanel;
import app.ui.sidebar.tab.StatusButtonView;
import host.GameActivity;
import stubserver.ContentServer;
import support.Content;
import support.StatusLog;
import unlock.PaidUnlock;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailDialogTest {
    private ContentServer server;
    private Activity game;
    private Dialog menu;

    @Before
    public void start() throws Exception {
        server = Content.startServer();
        // Cleared so that one test's fetched details cannot stand in for a fetch in the next.
        ItemDetailDialog.detailCache.clear();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Running pending main-thread work lets the menu appear; the menu becomes the baseline for
        // the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        menu = ShadowDialog.getLatestDialog();
    }

    @After
    public void stop() {
        // The paid state is reset so it does not carry into the next test.
        PaidUnlock.set(false);
        server.stop();
    }

    private ItemDetailDialog showById(String id) throws Exception {
        ItemDetailDialog.showById(game, id);
        // The dialog appears only after the fetch, so this waits until the latest dialog is one.
        Content.await(() -> ShadowDialog.getLatestDialog() instanceof ItemDetailDialog);
        return (ItemDetailDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTheFetchedItemAndThenTheCachedOne() throws Exception {
        ItemDetailDialog dialog = showById("m101");
        DetailPanel panel = dialog.contentView;
        assertEquals("A fast boat that skims over the harbor waves.", panel.summary.getText().toString());
        ViewGroup scroll = (ViewGroup) panel.downloadBackground.getChildAt(panel.downloadBackground.getChildCount() - 1);
        final ViewGroup content = (ViewGroup) scroll.getChildAt(0);
        // The content children come in this order: two images, a description, the release date and
        // the update time.
        assertEquals(5, content.getChildCount());
        Content.await(() -> ((ImageView) content.getChildAt(0)).getDrawable() != null
                && ((ImageView) content.getChildAt(1)).getDrawable() != null);
        assertEquals("Works on every water map.", ((TextView) content.getChildAt(2)).getText().toString());
        assertTrue(((TextView) content.getChildAt(3)).getText().toString().startsWith("Released: 2024-01-0"));
        assertTrue(((TextView) content.getChildAt(4)).getText().toString().matches("Updated: 2024-12-\\d\\d \\d\\d:\\d\\d"));

        // With the server stopped, the second show must come from the cache. It happens without
        // waiting and yields a new dialog with the same summary.
        server.stop();
        ItemDetailDialog.showById(game, "m101");
        ItemDetailDialog cached = (ItemDetailDialog) ShadowDialog.getLatestDialog();
        assertFalse(cached == dialog);
        assertEquals(panel.summary.getText().toString(), cached.contentView.summary.getText().toString());
    }

    @Test
    public void anUnknownOrEmptyIdShowsNothing() throws Exception {
        ItemDetailDialog.showById(game, "");
        ItemDetailDialog.showById(game, "nothing");
        // The sleep lets any background fetch finish before the main looper runs, so a late dialog
        // would be seen.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Neither id opened a dialog, so the menu is still the latest.
        assertSame(menu, ShadowDialog.getLatestDialog());
    }

    @Test
    public void startDownloadsTheFileAndASecondPressLaunchesIt() throws Exception {
        StatusLog log = new StatusLog("m102");
        final StatusButtonView row = showById("m102").contentView.chipRow;
        // Showing the item reports only its current uninstalled state.
        assertEquals(List.of("onUninstalled"), log.calls);

        row.secondaryIcon.performClick();
        assertEquals(View.VISIBLE, row.secondaryIcon.getVisibility());
        // The download has ended once the indicator is shown and selected; by then the log runs
        // through connecting, progress and installed.
        Content.await(() -> row.statusIndicator.isShown() && row.statusIndicator.isSelected());
        assertEquals("onConnecting", log.calls.get(1));
        assertTrue(log.calls.contains("onProgress"));
        assertEquals("onInstalled", log.calls.get(log.calls.size() - 1));
        // The downloaded file lands in the files directory under the item's id.
        assertEquals(65536, new File(game.getFilesDir(), "m102").length());

        // Once the item is installed, the same button launches it.
        row.secondaryIcon.performClick();
        assertEquals("onLaunched", log.calls.get(log.calls.size() - 1));
        log.stop();
    }

    @Test
    public void unlockRunsOnlyWhenPaid() throws Exception {
        StatusLog log = new StatusLog("m103");
        final StatusButtonView row = showById("m103").contentView.chipRow;
        row.primaryIcon.performClick();
        // Without the paid unlock, the press changes no status.
        assertEquals(List.of("onUninstalled"), log.calls);

        PaidUnlock.set(true);
        row.primaryIcon.performClick();
        // With the unlock set, the same press starts connecting.
        assertEquals("onConnecting", log.calls.get(1));
        Content.await(() -> row.statusIndicator.isShown());
        log.stop();
    }

    @Test
    public void statusesOfOtherItemsAreDropped() throws Exception {
        ItemDetailDialog dialog = showById("m101");
        StatusButtonView row = dialog.contentView.chipRow;
        DetailStatus other = new DetailStatus();
        other.id = "m999";
        other.state = DetailStatus.INSTALLED;
        // A status for another id and a null status both leave the indicator hidden.
        dialog.onInstalled(other);
        dialog.onInstalled(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(row.statusIndicator.isShown());

        other.id = "m101";
        // A status with the dialog's own id shows the indicator with an icon.
        dialog.onInstalled(other);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row.statusIndicator.isShown());
        assertNotNull(row.statusIndicator.getDrawable());
    }
}
