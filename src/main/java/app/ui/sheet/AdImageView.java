/*
 * Wraps one full-size ImageView in an inner FrameLayout, fills it from a string source through
 * Glide with all disk caching enabled, and passes taps on the image to whichever listener is set
 * when the tap happens. The constructor builds the view tree, so loadImage can be called right
 * after create.
 */
package app.ui.sheet;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class AdImageView extends FrameLayout {
    private ImageView imageView;
    public OnClickListener clickAdListener;

    public AdImageView(Context context) {
        super(context);

        setupLayout(context);
        // Clears the will-not-draw flag so this FrameLayout's own drawing pass runs.
        setWillNotDraw(false);

    }

    public static AdImageView create(Context context) {
        return new AdImageView(context);
    }


    public void addImageView(Context context, FrameLayout layoutView) {
        imageView = new ImageView(context);

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so a listener set after construction still gets clicks; with
                // none set, taps are ignored.
                if (clickAdListener != null) {
                    clickAdListener.onClick(v);
                }

            }
        });
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        layoutView.addView(imageView, lp);
    }

    public void setupLayout(Context context) {
        FrameLayout layout = new FrameLayout(context);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addImageView(context, layout);
    }

    public void loadImage(String text) {
        Glide.with(getContext()).load(text).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(imageView);
    }

    public void setClickAdListener(OnClickListener listener) {
        this.clickAdListener = listener;
    }
}
