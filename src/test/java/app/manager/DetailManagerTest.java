/*
 * Drives DetailManager.performAction against HTTP servers and watches the status calls that a
 * StatusLog records for one item name. In the first test, a loopback server stalls its first
 * response halfway. A second performAction lands while the download is in progress and pauses it,
 * and a third resumes it to a complete file. The second test gets a failure from a stopped server.
 * It then shows that refresh reports installed or uninstalled from whether the file exists in the
 * app's files dir.
 */
package app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.resource.AppConfig;
import support.Content;
import support.StatusLog;

@RunWith(RobolectricTestRunner.class)
public class DetailManagerTest {

    /** A server whose first answer stops halfway until released; later answers are whole. */
    @Test
    public void pauseStopsTheDownloadAndResumeDownloadsAgain() throws Exception {
        final CountDownLatch release = new CountDownLatch(1);
        // The handler checks whether the count is still 1 before counting down. Only the first
        // request therefore sees halt as true, and later requests, such as the resumed download,
        // send both halves at once.
        final CountDownLatch[] first = {new CountDownLatch(1)};
        // Port 0 lets the system pick a free loopback port, which is read back to build serverUrl.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/files/", exchange -> {
            boolean halt = first[0].getCount() == 1;
            first[0].countDown();
            // The declared length of 20000 bytes is sent as two 10000-byte halves. After resuming,
            // the file must reach the full 20000.
            exchange.sendResponseHeaders(200, 20000);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[10000]);
                out.flush();
                if (halt) {
                    release.await(5, TimeUnit.SECONDS);
                }
                out.write(new byte[10000]);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        server.start();
        AppConfig.getInstance().serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        Application app = RuntimeEnvironment.getApplication();
        final StatusLog log = new StatusLog("slow");
        DetailManager manager = DetailManager.getInstance();

        manager.performAction(app, "slow", false);
        // Waiting for onProgress means some bytes have arrived, so the second call meets a running
        // download rather than one still connecting.
        Content.await(() -> log.calls.contains("onProgress"));
        manager.performAction(app, "slow", false);
        // Releasing the stalled handler after the pause lets it finish. After the 300 ms wait,
        // onPaused must still be the last call and no file may exist.
        release.countDown();
        Thread.sleep(300);
        assertEquals("onPaused", log.calls.get(log.calls.size() - 1));
        assertFalse(new File(app.getFilesDir(), "slow").exists());

        manager.performAction(app, "slow", false);
        Content.await(() -> log.calls.contains("onInstalled"));
        // The slice starts at onPaused, so only the calls after the pause are checked. The first
        // of them must be onResumed and the last onInstalled.
        List<String> afterPause = log.calls.subList(log.calls.indexOf("onPaused"), log.calls.size());
        assertEquals("onResumed", afterPause.get(1));
        assertEquals("onInstalled", afterPause.get(afterPause.size() - 1));
        assertEquals(20000, new File(app.getFilesDir(), "slow").length());
        // After install, the files dir must hold just the one finished file.
        assertEquals(1, app.getFilesDir().list().length);
        log.stop();
        server.stop(0);
    }

    @Test
    public void aMissingFileFailsAndRefreshFollowsTheFilesDir() throws Exception {
        // The server is stopped before any request, so downloading "gone" is expected to end after
        // a single onConnecting with onFailed.
        Content.startServer().stop();
        Application app = RuntimeEnvironment.getApplication();
        final StatusLog log = new StatusLog("gone");
        DetailManager manager = DetailManager.getInstance();

        manager.performAction(app, "gone", false);
        Content.await(() -> log.calls.contains("onFailed"));
        assertEquals(List.of("onConnecting", "onFailed"), log.calls);

        assertTrue(new File(app.getFilesDir(), "gone").createNewFile());
        // refresh goes by whether the file is present. Creating the file gives onInstalled as the
        // third call, and deleting it gives onUninstalled as the fourth.
        manager.refresh(app);
        assertEquals("onInstalled", log.calls.get(2));
        assertTrue(new File(app.getFilesDir(), "gone").delete());
        manager.refresh(app);
        assertEquals("onUninstalled", log.calls.get(3));
        log.stop();
    }
}
