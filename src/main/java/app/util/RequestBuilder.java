package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.resource.AppConfig;

/**
 * Loads a server image into an image view through the image loader.
 */
public class RequestBuilder {

    public static class Builder {
        private Context context;
        private String url;
        private ImageView target;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /** A server path, resolved against the configured server. */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder target(ImageView target) {
            this.target = target;
            return this;
        }

        public void load() {
            Glide.with(context).load(AppConfig.getInstance().urlOf(url)).into(target);
        }
    }
}
