/*
 * Tests the menu's BannerView carousel against a ContentServer started for each test and stopped
 * after it. The shown page is the child whose left edge equals the banner's scrollX. Clicking its
 * image must start an activity whose data is that banner's link. Paging is driven by idling the
 * main looper in 3500 ms steps and then calling computeScroll, and each step advances one page.
 * The exceptions are while a touch is held or the banner is detached; in right-to-left mode the
 * pages lie further to the left.
 */
package app.ui.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.me.game.game_mod.lib.app.LibApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.dialog.MenuDialog;
import host.GameActivity;
import stubserver.ContentServer;
import support.Content;

/**
 * The menu's banner carousel against the content server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {
    private ContentServer server;
    private Activity game;

    /**
     * Starts the server, builds the activity whose start shows the menu, and returns that menu's
     * banner. The server field is kept so the After method can stop it.
     */
    private BannerView showMenu() throws Exception {
        server = Content.startServer();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return ((MenuDialog) ShadowDialog.getLatestDialog()).contentView.bannerView;
    }

    @After
    public void stop() {
        server.stop();
    }

    private static ViewGroup shownPage(BannerView banner) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) banner.getChildAt(i);
            // If no page's left edge matches scrollX, the banner is between pages and the test
            // fails.
            if (page.getLeft() == banner.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page on screen");
    }

    /** The image view of the page on screen, whose click opens the banner's link. */
    private static View shownImage(BannerView banner) {
        return ((ViewGroup) shownPage(banner).getChildAt(0)).getChildAt(0);
    }

    private String clickShown(BannerView banner) {
        shownImage(banner).performClick();
        // The link is read from the activity's next started intent, so each call consumes one
        // started activity.
        return shadowOf(game).getNextStartedActivity().getDataString();
    }

    private static void touch(BannerView banner, int action) {
        long now = SystemClock.uptimeMillis();
        // The event goes straight to onTouchEvent at a fixed point, and only the action differs
        // between calls.
        banner.onTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /** Lets the time pass, then draws the frame that ends a page's scroll. */
    private static void idle(BannerView banner, long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        banner.computeScroll();
    }

    @Test
    public void showsTheBannersAtThreeToOneAndAdvancesUnlessTouched() throws Exception {
        final BannerView banner = showMenu();
        // Images arrive asynchronously, so the test waits for the shown image's drawable before
        // checking the size and the link.
        Content.await(() -> ((ImageView) shownImage(banner)).getDrawable() != null);
        // The height is the width divided by three in integer arithmetic, so a 1080-wide banner is
        // 360 high.
        assertEquals(banner.getWidth() / 3, banner.getHeight());
        assertEquals("https://example.org/mods/season", clickShown(banner));

        idle(banner, 3500);
        assertEquals(1, banner.getCurrentItem());
        assertEquals("https://example.org/mods/maps", clickShown(banner));

        // While a finger is down, a full interval passes without advancing. After the up, the next
        // interval moves to page 2.
        touch(banner, MotionEvent.ACTION_DOWN);
        idle(banner, 3500);
        assertEquals(1, banner.getCurrentItem());
        touch(banner, MotionEvent.ACTION_UP);
        idle(banner, 3500);
        assertEquals(2, banner.getCurrentItem());
    }

    @Test
    public void stopsWhileDetachedAndGoesOnWhenAttachedAgain() throws Exception {
        BannerView banner = showMenu();
        ViewGroup parent = (ViewGroup) banner.getParent();
        int index = parent.indexOfChild(banner);
        // The banner is removed and later re-added at the same index. While it is detached, 3500
        // ms leave it on page 0, and once attached one interval brings it to page 1.
        parent.removeView(banner);
        idle(banner, 3500);
        assertEquals(0, banner.getCurrentItem());

        parent.addView(banner, index);
        idle(banner, 3500);
        assertEquals(1, banner.getCurrentItem());
    }

    @Test
    public void rightToLeftShowsThePagesInReverse() throws Exception {
        // The flag is set before the menu is built.
        LibApplication.instance.rtlLayout = true;
        BannerView banner = showMenu();
        assertEquals(0, banner.getCurrentItem());
        assertEquals("https://example.org/mods/season", clickShown(banner));
        int firstLeft = shownPage(banner).getLeft();
        // Page 0 is the rightmost page, so every child's left edge is at or to the left of it.
        // Page 1 then lies further left.
        for (int i = 0; i < banner.getChildCount(); i++) {
            assertTrue(banner.getChildAt(i).getLeft() <= firstLeft);
        }

        idle(banner, 3500);
        assertEquals(1, banner.getCurrentItem());
        assertTrue(shownPage(banner).getLeft() < firstLeft);
        assertEquals("https://example.org/mods/maps", clickShown(banner));
    }
}
