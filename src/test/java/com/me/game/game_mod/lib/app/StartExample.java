/*
 * Runs the library end to end under Robolectric. It starts the local server, points the config at
 * it and sets up the host activity. It then lets the main looper run for a fixed time and paints
 * the most recent dialog's decor view into a PNG. Last, it walks that view tree to print its
 * visible texts.
 */
package com.me.game.game_mod.lib.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.resource.AppConfig;
import host.GameActivity;
import stubserver.ContentServer;

/**
 * The start example: starts the content server stand-in, then the host game's activity with the
 * library, and writes the menu that comes up to target/menu.png with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take a free port; the data folder path is relative to the working
        // directory.
        ContentServer server = ContentServer.start(new File("stubs/server/data"), 0);
        // This is set before the activity is built, so requests the library makes during setup
        // already go to this server.
        AppConfig.getInstance().serverUrl = server.url();
        Robolectric.buildActivity(GameActivity.class).setup();
        // Forty rounds of 50 ms give background work about two seconds. Each round idles the main
        // looper so callbacks posted from other threads run; unlike Content.await, no condition
        // ends the wait early.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The menu is taken to be the most recently shown dialog.
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(menu.getWidth(), menu.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A dark ground in place of the game behind the menu.
        canvas.drawColor(0xFF202020);
        menu.draw(canvas);
        File png = new File("target/menu.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Menu shown, written to " + png.getAbsolutePath());
        System.out.println("Texts: " + texts(menu, new StringBuilder()));
        server.stop();
    }

    /**
     * Depth-first, parent before children, it appends each shown TextView with non-empty text as
     * "[text] ", subclasses included. It returns the same builder it was given.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
