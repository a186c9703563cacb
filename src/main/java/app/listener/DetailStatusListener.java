/*
 * DetailManager calls these on the thread that made the change, so download threads call
 * onProgress, onInstalled and onFailed off the main thread, and implementers that touch views must
 * post to it. The status passed is the manager's live tracked object, and the manager keeps
 * changing it.
 */
package app.listener;

import app.data.model.DetailStatus;

/**
 * One callback per item status; DetailManager reports each change through the matching one.
 */
public interface DetailStatusListener {
    void onUninstalled(DetailStatus status);

    void onStarted(DetailStatus status);

    void onRemoved(DetailStatus status);

    void onCancelled(DetailStatus status);

    void onInstalling(DetailStatus status);

    void onConnecting(DetailStatus status);

    /**
     * status.progress holds the percent reached so far, from 0 to 100.
     */
    void onProgress(DetailStatus status);

    void onLaunched(DetailStatus status);

    void onWaiting(DetailStatus status);

    void onInstalled(DetailStatus status);

    void onResumed(DetailStatus status);

    void onFailed(DetailStatus status);

    void onUpdateAvailable(DetailStatus status);

    void onRetrying(DetailStatus status);

    void onPaused(DetailStatus status);

    void onCompleted(DetailStatus status);
}
