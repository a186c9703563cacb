/*
 * DetailRequest calls onSuccess for code 0 and onFailure otherwise, on the main thread.
 */
package app.net.core;

import app.model.DetailResponse;

public interface ResponseCallback<T> {
    void onSuccess(DetailResponse<T> response);

    void onFailure(DetailResponse<T> response);
}
