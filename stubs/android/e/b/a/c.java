package e.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import e.b.a.w.i_2;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the obfuscated image loader: E(context).u(url).c(options).r1(imageView) fetches the
 * URL off the main thread, decodes it and sets the bitmap on the image view on the main thread. A
 * failed fetch leaves the view as it was.
 */
public class c {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    private String url;

    public static c E(Context context) {
        return new c();
    }

    /** load */
    public c u(String url) {
        this.url = url;
        return this;
    }

    /** apply */
    public c c(i_2 options) {
        return this;
    }

    /** into */
    public void r1(final ImageView target) {
        final String source = url;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(source).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            target.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    Log.w("ImageLoader", source + ": " + e);
                }
            }
        });
    }
}
