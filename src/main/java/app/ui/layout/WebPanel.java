/*
 * Sheet that shows web content. buildBody adds a status row with a toolbar and a configured title,
 * then a frame holding a WebView with loading and error views layered on top. The WebView client
 * calls showContent when a page finishes and logs page events and console output, and a click on
 * the loading view reloads. webView and webSettings stay null until buildBody runs, so loadPage
 * and evaluateScript need it to have run first. destroy tears the WebView down after the sheet's
 * own cleanup.
 */
package app.ui.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import app.ui.base.ThemedLayout;
import app.ui.sheet.BaseSheet;
import app.ui.toolbar.Toolbar;
import app.ui.toolbar.ToolbarFactory;
import app.ui.widget.BaseLabel;
import app.util.DensityHelper;
import app.util.Logger;
import app.theme.ConfigProvider;

public class WebPanel extends BaseSheet {

    private static final String TAG;
    public Toolbar toolbar;
    public WebView webView;
    public TextView statusText;
    public WebSettings webSettings;

    static {
        TAG = WebPanel.class.getSimpleName();
    }

    private WebPanel(Context context) {
        super(context);
    }

    public static WebPanel create(Context context) {
        return new WebPanel(context);
    }

    /**
     * Used as the log tag by every logging call in the WebView and Chrome clients below.
     */
    public static String getLogTag() {
        return TAG;
    }

    private void buildContent(Context context) {
        FrameLayout contentFrame = new FrameLayout(context);
        // The 13dp top padding separates the web content from the status row above it.
        contentFrame.setPadding(0, DensityHelper.get().dp(13f), 0, 0);
        container.addView(contentFrame, new LinearLayout.LayoutParams(-1, -1));
        setupWebView(context, contentFrame);
        // FrameLayout draws later children over earlier ones, so the loading and error views cover
        // the WebView.
        addLoadingView(context, contentFrame);
        this.addErrorView(context, contentFrame);
        // Tapping the loading view retries: hideLoading runs first, then the current page reloads.
        setLoadingViewClickListener(view -> {
            hideLoading();
            webView.reload();
        });
    }

    private void addStatusBar(Context context) {
        LinearLayout row = new ThemedLayout(context);
        row.setGravity(Gravity.CENTER);
        int height = DensityHelper.get().dp(20F);
        container.addView(row, new LinearLayout.LayoutParams(-1, height));
        toolbar = ToolbarFactory.create(context, row, height);
        this.statusText = new BaseLabel(context);
        statusText.setTextColor(Color.WHITE);
        int padding = DensityHelper.get().dp(11F);
        statusText.setPaddingRelative(padding, 0, 0, 0);
        statusText.setTextSize(14F);
        // The title text is read from ConfigProvider's config once, at build time, and nothing in
        // this class updates it later.
        statusText.setText(ConfigProvider.get().getConfig().title);
        row.addView(statusText, new LinearLayout.LayoutParams(-1, height));
    }

    private void setupWebView(Context context, ViewGroup parent) {
        this.webView = new WebView(context);
        parent.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        // Software rendering
        webView.setLayerType(1, null);
        this.webSettings = webView.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        // The two file-URL access setters exist from API 16, so on older devices they are not
        // called.
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
                Logger.debug(getLogTag(), "onLoadResource---url:" + url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // showContent is called on every finished load, including reloads started by the
                // retry handler.
                showContent();
                Logger.debug(getLogTag(), "onPageFinished:" + url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                Logger.debug(getLogTag(), "onPageStarted:" + url);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Errors are only logged; this override does not itself show the error view.
                Logger.debug(getLogTag(), "onReceivedError---errorCode:" + errorCode + ", description:" + description + ", failingUrl:" + failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // Defers to the default, so the WebView handles navigations itself.
                return super.shouldOverrideUrlLoading(webView, request);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger.debug(getLogTag(), "consoleMessage:" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
                Logger.debug(getLogTag(), "message:" + message);
                return super.onJsPrompt(webView, url, message, defaultValue, result);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                Logger.debug(getLogTag(), "onShowCustomView");
            }

            // Older console overload, logged the same way as the ConsoleMessage one above.
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                Logger.debug(getLogTag(), "message:" + message);
                super.onConsoleMessage(message, lineNumber, sourceID);
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // webView is null if buildBody never ran, and the teardown is skipped then.
        if (webView != null) {
            webView.loadUrl("");
            webView.removeAllViews();
            webView.stopLoading();
            // destroy comes last because a destroyed WebView must not receive any further calls.
            webView.destroy();
        }
    }

    @Override
    public void buildBody(Context context, LinearLayout root) {
        addStatusBar(context);
        buildContent(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void evaluateScript(String script, ValueCallback<String> callback) {
        try {
            // evaluateJavascript exists from API 19 and passes the result to callback. The loadUrl
            // fallback never invokes callback.
            if (Build.VERSION.SDK_INT >= 19) {
                webView.evaluateJavascript(script, callback);
            } else {
                webView.loadUrl(script);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadPage(String url) {
        // Same order as the retry handler: hideLoading, then load. webView must already exist,
        // because this call has no guard.
        hideLoading();
        webView.loadUrl(url);
    }
}
