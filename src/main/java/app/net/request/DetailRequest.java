/*
 * A caller sets the id and the callback, then calls send. A new thread runs fetch, which builds
 * the /detail query, reads the whole body and parses it with JsonHelper. The result goes to the
 * callback through LibApplication.instance.runOnUiThread.
 */
package app.net.request;

import com.google.gson.reflect.TypeToken;
import com.me.game.game_mod.lib.app.LibApplication;

import app.model.DetailResponse;
import app.model.detail.DetailItem;
import app.net.core.ResponseCallback;
import app.resource.AppConfig;
import app.util.JsonHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Fetches an item's details off the main thread and answers on the main thread.
 */
public class DetailRequest {
    /**
     * Must be set before send; it is URL-encoded into the query.
     */
    private String id;
    private ResponseCallback<DetailItem> callback;

    public void setId(String id) {
        this.id = id;
    }

    public void setCallback(ResponseCallback<DetailItem> callback) {
        this.callback = callback;
    }

    public void send() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final DetailResponse<DetailItem> response = fetch();
                LibApplication.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsed server errors with a nonzero code and local failures with -1 both
                        // go to onFailure.
                        if (response.code == 0) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure(response);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The parsed answer, error answers included; a failed request gives code -1 and its message.
     */
    private DetailResponse<DetailItem> fetch() {
        try {
            // Encoding keeps spaces and '&' from breaking the query: "a b&c" becomes "a+b%26c".
            URL url = new URL(AppConfig.getInstance().urlOf("/detail?id=" + URLEncoder.encode(id, "UTF-8")));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // For status 400 and above, the error stream is read so the server's JSON error body
            // still parses into code and msg.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            try (Scanner scanner = new Scanner(in, "UTF-8")) {
                // The "\\A" delimiter makes next() return the whole body as one token; an empty
                // body throws and is caught below.
                return (DetailResponse<DetailItem>) JsonHelper.getInstance().fromJson(scanner.useDelimiter("\\A").next(),
                        new TypeToken<DetailResponse<DetailItem>>() {
                        }.getType());
            }
        } catch (Exception e) {
            // Any exception, from the URL, the network or parsing, ends here as code -1 with the
            // exception's text.
            DetailResponse<DetailItem> failure = new DetailResponse<>();
            failure.code = -1;
            failure.msg = e.toString();
            return failure;
        }
    }
}
