/*
 * Lists the statuses that DetailManager reports, reusing the row building of ResultView. start
 * registers one listener and builds the rows at once. From then on every status callback, whatever
 * its kind, posts the same reload to the main thread, and each reload replaces all rows with a
 * fresh list from the manager. stop removes the listener, so start and stop are meant to be called
 * in pairs.
 */
package app.ui.sidebar.progress;

import android.content.Context;

import com.me.game.game_mod.lib.app.LibApplication;

import app.data.model.DetailStatus;
import app.listener.DetailStatusListener;
import app.manager.DetailManager;
import app.ui.sidebar.result.ResultView;

/**
 * Rows of the items that DetailManager tracks, rebuilt on the UI thread on each status while
 * started.
 */
public class ProgressBar extends ResultView {
    /**
     * One Runnable is reused for every post, and each post runs a full reload, so a burst of
     * statuses gives one rebuild per status.
     */
    private final Runnable reloader = new Runnable() {
        @Override
        public void run() {
            reload();
        }
    };

    private final DetailStatusListener listener = new DetailStatusListener() {
        @Override
        public void onUninstalled(DetailStatus status) {
            update();
        }

        @Override
        public void onStarted(DetailStatus status) {
            update();
        }

        @Override
        public void onRemoved(DetailStatus status) {
            update();
        }

        @Override
        public void onCancelled(DetailStatus status) {
            update();
        }

        @Override
        public void onInstalling(DetailStatus status) {
            update();
        }

        @Override
        public void onConnecting(DetailStatus status) {
            update();
        }

        @Override
        public void onProgress(DetailStatus status) {
            update();
        }

        @Override
        public void onLaunched(DetailStatus status) {
            update();
        }

        @Override
        public void onWaiting(DetailStatus status) {
            update();
        }

        @Override
        public void onInstalled(DetailStatus status) {
            update();
        }

        @Override
        public void onResumed(DetailStatus status) {
            update();
        }

        @Override
        public void onFailed(DetailStatus status) {
            update();
        }

        @Override
        public void onUpdateAvailable(DetailStatus status) {
            update();
        }

        @Override
        public void onRetrying(DetailStatus status) {
            update();
        }

        @Override
        public void onPaused(DetailStatus status) {
            update();
        }

        @Override
        public void onCompleted(DetailStatus status) {
            update();
        }
    };

    public ProgressBar(Context context) {
        super(context);
    }

    /**
     * Posts instead of calling reload directly, so the views change on the main thread whichever
     * thread reports the status.
     */
    private void update() {
        LibApplication.instance.runOnUiThread(reloader);
    }

    public void start() {
        DetailManager.getInstance().addStatusListener(listener);
        // Builds the rows now so they show before the first status arrives.
        reload();
    }

    public void stop() {
        DetailManager.getInstance().removeStatusListener(listener);
    }

    public void reload() {
        showRows(DetailManager.getInstance().getStatuses());
    }
}
