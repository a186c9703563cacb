/*
 * Holds the process-wide application instance, its layout direction and a main-thread handler,
 * which other classes reach through the static field. onCreate fills these in and registers
 * activity callbacks. The first activity resume in the process shows the menu dialog on that
 * activity, and later resumes show nothing more. Code that uses instance needs onCreate to have
 * run first.
 */
package com.me.game.game_mod.lib.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.dialog.MenuDialog;
import app.resource.AppConfig;

/**
 * The library's start: when the host game's first activity resumes, the mod menu is shown over it.
 */
public class LibApplication extends Application {
    /**
     * Null until onCreate runs; DimenUtil, ViewBinder and ProgressBar read it.
     */
    public static LibApplication instance;

    /**
     * True when the configuration's layout direction is right-to-left.
     */
    public boolean rtlLayout;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean menuShown;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Read once, so later configuration changes do not update it.
        rtlLayout = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Nothing shown resets this flag, so the menu appears once per process.
                if (!menuShown) {
                    menuShown = true;
                    new MenuDialog(activity).show();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void runOnUiThread(Runnable runnable) {
        // Always posts, even when called on the main thread, so the runnable runs later rather
        // than inline.
        mainHandler.post(runnable);
    }

    public void runOnUiThreadDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }

    /**
     * Opens the configured page in a browser.
     */
    public void openPage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getInstance().pageUrl));
        // The flag lets a non-activity context start the browser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
