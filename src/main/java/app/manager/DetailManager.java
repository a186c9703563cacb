/*
 * The singleton keeps one DetailStatus per key, created on first use by statusOf and titled from
 * the current profile. queryStatus and refresh reconcile states with the files dir, and
 * performAction steps an item through its cycle. download runs one thread per key, which streams
 * into a temporary part file and renames it into place. Each state change is made under the
 * manager's lock. Listeners are called only after the lock is released, with the state captured
 * while it was held.
 */
package app.manager;

import android.content.Context;

import com.me.game.game_mod.lib.app.LibApplication;

import app.data.model.Category;
import app.data.model.DetailStatus;
import app.listener.DetailStatusListener;
import app.resource.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks each item's download by key. An item is installed when a file named by its key is in the
 * app's files dir. Every change goes to every listener through the matching callback, on the
 * thread that made it.
 */
public class DetailManager {
    private static final DetailManager INSTANCE = new DetailManager();

    /**
     * Keeps first-request order for getStatuses; reads and writes happen only under this object's
     * lock.
     */
    private final Map<String, DetailStatus> statuses = new LinkedHashMap<>();
    /** The thread that downloads each key; a thread no longer here stops. */
    private final Map<String, Thread> downloads = new HashMap<>();
    /**
     * Listeners may be added or removed from any thread, even during a report, because each report
     * loop walks a snapshot.
     */
    private final List<DetailStatusListener> listeners = new CopyOnWriteArrayList<>();

    public static DetailManager getInstance() {
        return INSTANCE;
    }

    public void addStatusListener(DetailStatusListener listener) {
        listeners.add(listener);
    }

    public void removeStatusListener(DetailStatusListener listener) {
        listeners.remove(listener);
    }

    /**
     * The tracked items, in the order they were first asked for.
     */
    public synchronized List<DetailStatus> getStatuses() {
        // The copy lets callers such as refresh loop without the lock while download threads
        // change the map.
        return new ArrayList<>(statuses.values());
    }

    /**
     * Reports the item's status, checked against the files dir unless it is downloading or
     * paused.
     */
    public void queryStatus(String key) {
        DetailStatus status;
        // Status lookup and the file check share one lock, so a download thread can't change the
        // state between them.
        synchronized (this) {
            status = statusOf(key);
            check(status, LibApplication.instance.getFilesDir());
        }
        report(status, status.state);
    }

    /**
     * Uninstalled or failed: downloads. Downloading: pauses. Paused: resumes and downloads again.
     * Installed: launches.
     */
    public void performAction(Context context, String key, boolean flag) {
        DetailStatus status;
        int state;
        synchronized (this) {
            status = statusOf(key);
            // Removing the thread is what pauses it: after its next write it finds it is no longer
            // current, stops and deletes its part file.
            if (status.isLoading()) {
                downloads.remove(key);
                state = status.state = DetailStatus.PAUSED;
            } else if (status.isPaused()) {
                // RESUMED counts as loading, so the next action pauses again.
                state = status.state = DetailStatus.RESUMED;
            } else if (status.isActive()) {
                // isActive covers INSTALLED and LAUNCHED, so repeated actions on an installed item
                // keep it LAUNCHED.
                state = status.state = DetailStatus.LAUNCHED;
            } else {
                // UNINSTALLED, FAILED and any other state start a fresh download.
                state = status.state = DetailStatus.CONNECTING;
            }
            // Every action resets the percent, so a resumed download counts again from 0.
            status.progress = 0;
        }
        // The local state is reported because the new thread may already have changed
        // status.state.
        report(status, state);
        // Only these two states start a thread; download registers it before it runs.
        if (state == DetailStatus.RESUMED || state == DetailStatus.CONNECTING) {
            download(context.getFilesDir(), status);
        }
    }

    /**
     * Checks every tracked item against the files dir and reports it.
     */
    public void refresh(Context context) {
        // Each item is checked under its own short lock, so download threads can update between
        // items.
        for (DetailStatus status : getStatuses()) {
            int state;
            synchronized (this) {
                check(status, context.getFilesDir());
                state = status.state;
            }
            report(status, state);
        }
    }

    /**
     * The tracked status of the key, titled as the profile's list names the item.
     */
    private DetailStatus statusOf(String key) {
        // Callers hold the lock; all three public callers take it before this call.
        DetailStatus status = statuses.get(key);
        if (status == null) {
            status = new DetailStatus();
            status.id = key;
            status.title = key;
            // If several rows match, the last one's title wins; a key no row matches keeps the key
            // as its title.
            for (Category category : Profile.getInstance().getCurrent().categories()) {
                for (DetailStatus item : category.items) {
                    if (key.equals(item.id)) {
                        status.title = item.title;
                    }
                }
            }
            statuses.put(key, status);
        }
        return status;
    }

    private void check(DetailStatus status, File dir) {
        // A downloading or paused item keeps its state, since its file may not exist yet.
        if (status.isLoading() || status.isPaused()) {
            return;
        }
        // Example: FAILED with no file becomes UNINSTALLED, FAILED with the file becomes
        // INSTALLED, and LAUNCHED with the file stays LAUNCHED.
        if (!new File(dir, status.id).isFile()) {
            status.state = DetailStatus.UNINSTALLED;
        } else if (!status.isActive()) {
            status.state = DetailStatus.INSTALLED;
        }
    }

    /**
     * Sets the state unless the download has stopped; progress is reported only when it changes.
     */
    private void update(DetailStatus status, int state, int progress) {
        synchronized (this) {
            // A thread that was unregistered (paused, or replaced by a newer download of the key)
            // changes nothing. An unchanged state and percent is not reported again: with an
            // unknown length only the first PROGRESS 0 gets through.
            if (downloads.get(status.id) != Thread.currentThread()
                    || (state == status.state && progress == status.progress)) {
                return;
            }
            status.state = state;
            status.progress = progress;
            // Any final state unregisters the thread, so its later updates are dropped.
            if (state != DetailStatus.PROGRESS) {
                downloads.remove(status.id);
            }
        }
        report(status, state);
    }

    private void download(final File dir, final DetailStatus status) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                File part = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(
                            AppConfig.getInstance().urlOf("/files/" + status.id)).openConnection();
                    // Any status other than 200 goes down the IOException path and ends as FAILED.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    // The length is -1 when the server sends none, which keeps the percent at 0.
                    long length = connection.getContentLengthLong();
                    // Each thread writes its own uniquely named temp file, so an old thread still
                    // finishing and a new one for the same key never share a file.
                    part = File.createTempFile(status.id, ".part", dir);
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int read;
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                            done += read;
                            // The count is computed in long, so large files do not overflow:
                            // 1,000,000 of 4,000,000 bytes gives 25.
                            update(status, DetailStatus.PROGRESS, length > 0 ? (int) (done * 100 / length) : 0);
                            // Stops after a pause; the finally block removes the partial file.
                            if (!isCurrent(status)) {
                                return;
                            }
                        }
                    }
                    // Only the current thread renames; the file at dir/id is what check treats as
                    // installed. When a thread is no longer current, update drops its INSTALLED
                    // below.
                    if (isCurrent(status) && !part.renameTo(new File(dir, status.id))) {
                        throw new IOException("cannot install " + status.id);
                    }
                    update(status, DetailStatus.INSTALLED, 100);
                } catch (IOException e) {
                    // Keeps the last percent; FAILED also unregisters the thread.
                    update(status, DetailStatus.FAILED, status.progress);
                } finally {
                    if (part != null) {
                        // After a successful rename this File still names the old path, so nothing
                        // is deleted; otherwise the partial data is removed.
                        part.delete();
                    }
                }
            }
        });
        // Registering before start lets the thread's first update find itself current, and it
        // replaces any older thread for the key.
        synchronized (this) {
            downloads.put(status.id, thread);
        }
        thread.start();
    }

    private synchronized boolean isCurrent(DetailStatus status) {
        return downloads.get(status.id) == Thread.currentThread();
    }

    /**
     * States with no case here, UNINSTALLED included, go to onUninstalled.
     */
    private void report(DetailStatus status, int state) {
        for (DetailStatusListener listener : listeners) {
            switch (state) {
                case DetailStatus.CONNECTING:
                    listener.onConnecting(status);
                    break;
                case DetailStatus.PROGRESS:
                    listener.onProgress(status);
                    break;
                case DetailStatus.PAUSED:
                    listener.onPaused(status);
                    break;
                case DetailStatus.RESUMED:
                    listener.onResumed(status);
                    break;
                case DetailStatus.INSTALLED:
                    listener.onInstalled(status);
                    break;
                case DetailStatus.FAILED:
                    listener.onFailed(status);
                    break;
                case DetailStatus.LAUNCHED:
                    listener.onLaunched(status);
                    break;
                default:
                    listener.onUninstalled(status);
            }
        }
    }
}
