/*
 * The owner sets the size, which also sets the stroke, and toggles setRunning. run advances the
 * angle and reschedules itself while running, and draw paints a 270-degree arc from that angle
 * inside the bounds.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A spinner: an open arc that turns while running.
 */
public class LoadingDrawable extends Drawable implements Runnable {
    /**
     * 30 degrees per 50 ms frame makes a full turn in 12 frames, or 600 ms.
     */
    private static final long FRAME = 50;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private int size;
    private boolean running;
    private float angle;

    public LoadingDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFF5342F6);
    }

    public void setSize(int size) {
        this.size = size;
        // The stroke is an eighth of the size: 48px gives 6px.
        paint.setStrokeWidth(size / 8F);
    }

    /**
     * Each call with true schedules the next frame through the current callback.
     */
    public void setRunning(boolean running) {
        this.running = running;
        // Unscheduling first means repeated true calls keep a single frame loop instead of
        // stacking loops and speeding up.
        unscheduleSelf(this);
        if (running) {
            // scheduleSelf goes through the Drawable's callback; with none set, no frame runs and
            // the arc stays still.
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME);
        }
    }

    @Override
    public void run() {
        angle = (angle + 30) % 360;
        invalidateSelf();
        if (running) {
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Insetting by half the stroke keeps it inside the bounds: a 6px stroke is inset 3px.
        float inset = paint.getStrokeWidth() / 2;
        arc.set(getBounds());
        arc.inset(inset, inset);
        // This leaves a 90-degree gap; angles start at three o'clock and run clockwise.
        canvas.drawArc(arc, angle, 270, false, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Only the arc is painted, so the rest of the bounds stays see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
