/*
 * Shows one DetailItem in a DetailPanel and keeps the panel's action buttons in step with status
 * events from DetailManager. showById serves an item from the static detailCache, or fetches it
 * with DetailRequest, caching the result and opening a dialog. The constructor registers the
 * dialog as a status listener and unbind removes it, so registration lasts until the dialog is
 * dismissed. Every status callback goes through refreshStatus, which applies only statuses for the
 * item shown.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.listener.DetailStatusListener;
import app.manager.ActionGate;
import app.manager.DetailManager;
import app.model.DetailResponse;
import app.model.detail.DetailItem;
import app.data.model.DetailStatus;
import app.net.core.ResponseCallback;
import app.net.request.DetailRequest;
import app.ui.card.DetailPanel;

import java.util.HashMap;

public class ItemDetailDialog extends BaseDialog<DetailPanel> implements DetailStatusListener {
    private DetailItem detail;
    /**
     * Keyed by the id passed to showById, shared by all instances and filled only by successful
     * requests.
     */
    public static final HashMap<String, DetailItem> detailCache = new HashMap<>();

    public ItemDetailDialog(Context context) {
        super(context);
        DetailManager.getInstance().addStatusListener(this);
    }

    /**
     * super.unbind releases the panel first; the listener is removed afterwards so later status
     * events no longer reach this dialog.
     */
    @Override
    public void unbind() {
        super.unbind();
        DetailManager.getInstance().removeStatusListener(this);
    }


    @Override
    public DetailPanel createContentView() {
        return DetailPanel.create(context);
    }

    @Override
    public void bindContent(DetailPanel view) {
        view.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bindPositiveClick(view.header);
        // detail must be set through setDetail before show, because these reads run in onCreate. A
        // null detail makes them throw, and onCreate only prints that exception.
        view.summary.setText(detail.summary);
        view.addTags(context, detail.getTags());
        view.addNote(context, detail.note);
        view.addDateChip(context, detail.date);
        view.addTimestamp(context, detail.timestamp);
        // 增加详情页底部状态器逻辑
        DetailManager.getInstance().queryStatus(detail.getKey());
        view.chipRow.secondaryIcon.reset();

        view.chipRow.primaryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail == null) {
                    return;
                }
                // The primary icon's action runs through ActionGate.execute with code 2, while the
                // secondary icon calls performAction directly with the same key and false.
                ActionGate.getInstance().execute(context, 2, new Runnable() {
                    @Override
                    public void run() {
                        DetailManager.getInstance().performAction(context, detail.getKey(), false);
                    }
                });
            }
        });
        view.chipRow.secondaryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail == null) {
                    return;
                }
                DetailManager.getInstance().performAction(context, detail.getKey(), false);
            }
        });
    }

    public ItemDetailDialog setDetail(DetailItem detail) {
        this.detail = detail;
        return this;
    }

    /**
     * Returns at once for a null context or an empty id. If the item is cached and the context is
     * an Activity, the dialog shows the cached copy, or nothing if the Activity is finishing; in
     * every other case a DetailRequest is sent.
     */
    public static void showById(final Context context, final String id) {
        if (context == null || TextUtils.isEmpty(id)) {
            return;
        }
        try {
            final DetailItem cached = detailCache.get(id);
            if (cached != null) {// 存在缓存
                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                    new ItemDetailDialog(context).setDetail(cached).show();
                    return;
                }

            }
        } catch (Exception e) {

        }
        // Reached on a cache miss, a non-Activity context or an exception in the cached path.
        DetailRequest request = new DetailRequest();
        request.setId(id);
        request.setCallback(new ResponseCallback<DetailItem>() {
            @Override
            public void onFailure(DetailResponse<DetailItem> response) {

            }

            @Override
            public void onSuccess(DetailResponse<DetailItem> response) {
                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                    if (response == null) {
                        return;
                    }
                    if (response.data == null) {
                        return;
                    }
                    // The item is cached before the dialog opens, so the next showById for this id
                    // skips the request. Failures, null data and non-Activity contexts show
                    // nothing.
                    detailCache.put(id, response.data);
                    new ItemDetailDialog(context).setDetail(response.data).show();
                }
            }
        });
        request.send();
    }

    /**
     * Posts to mainHandler so chipRow is updated on that handler's thread. The call is ignored
     * when no detail is set, when the status is null or when its id differs from detail.id; a
     * status for another item leaves the buttons unchanged.
     */
    public void refreshStatus(final DetailStatus status) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (detail == null) {
                    return;
                }
                if (status == null) {
                    return;
                }
                if (!detail.id.equals(status.id)) {
                    return;
                }
                contentView.chipRow.setBtnStatus(status);
            }
        });
    }

    /**
     * All sixteen listener callbacks below forward to refreshStatus. Only the status object
     * reaches setBtnStatus, not which callback fired.
     */
    @Override
    public void onUninstalled(DetailStatus status) {
        refreshStatus(status);
    }

    @Override
    public void onStarted(DetailStatus status) {
        refreshStatus(status);
    }

    @Override
    public void onRemoved(DetailStatus status) {
        refreshStatus(status);
    }

    @Override
    public void onCancelled(DetailStatus status) {
        refreshStatus(status);
    }

    @Override
    public void onInstalling(DetailStatus status) {
        refreshStatus(status);
    }

    @Override
    public void onConnecting(DetailStatus status) {
        refreshStatus(status);
    }

    @Override
    public void onProgress(DetailStatus status) {
        refreshStatus(status);
    }

    @Override
    public void onLaunched(DetailStatus status) {
        refreshStatus(status);
    }

    @Override
    public void onWaiting(DetailStatus status) {
        refreshStatus(status);
    }

    @Override
    public void onInstalled(DetailStatus status) {
        refreshStatus(status);
    }

    @Override
    public void onResumed(DetailStatus status) {
        refreshStatus(status);
    }

    @Override
    public void onFailed(DetailStatus status) {
        refreshStatus(status);
    }

    @Override
    public void onUpdateAvailable(DetailStatus status) {
        refreshStatus(status);
    }

    @Override
    public void onRetrying(DetailStatus status) {
        refreshStatus(status);
    }

    @Override
    public void onPaused(DetailStatus status) {
        refreshStatus(status);
    }

    @Override
    public void onCompleted(DetailStatus status) {
        refreshStatus(status);
    }
}
