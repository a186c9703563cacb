package support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import app.resource.AppConfig;
import stubserver.ContentServer;

/**
 * Test helpers: the content server stand-in on a free port, and waiting for background work.
 */
public class Content {

    /** Starts the server on a free port and points the config at it. */
    public static ContentServer startServer() throws IOException {
        ContentServer server = ContentServer.start(new File("stubs/server/data"), 0);
        AppConfig.getInstance().serverUrl = server.url();
        return server;
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }
}
