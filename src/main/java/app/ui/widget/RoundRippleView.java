/*
 * A text view with a ripple background drawn as a rectangle that has only some of its corners
 * rounded. setColorStateList stores the state colours and builds a RippleDrawable around a
 * ShapeDrawable. When drawn, the shape picks its fill colour from the current selected state and
 * rounds the corners set in the roundType bit mask using the radius. onLayout keeps the drawing
 * bounds at the view's size, and radius and round type take effect on the next redraw.
 */
package app.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import app.resource.ColorPalette;
import app.util.ViewStates;

public class RoundRippleView extends LabelTextView {

    /**
     * Must be set through setColorStateList before the background draws, because the shape reads
     * it on every draw.
     */
    public ColorStateList stateColors;
    public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bounds = new RectF();

    // Konstanten zur Unterscheidung der zu rundenden Ecken und Rundungen
    public static final int CORNERS_BR_BL = 3;
    /**
     * Bit flags are BR=1, BL=2, TR=4 and TL=8, and each combined name is their sum, so
     * CORNERS_BR_TL is 1 | 8 = 9.
     */
    public static final int CORNER_BR = 1;
    public static final int CORNER_BL = 2;
    public static final int CORNER_TR = 4;
    public static final int CORNERS_BR_TR = 5;
    public static final int CORNERS_BL_TR = 6;
    public static final int CORNERS_BR_BL_TR = 7;
    public static final int CORNER_TL = 8;
    public static final int CORNERS_BR_TL = 9;
    public static final int CORNERS_BL_TL = 10;
    public static final int CORNERS_BR_BL_TL = 11;
    public static final int CORNERS_TR_TL = 12;
    public static final int CORNERS_BR_TR_TL = 13;
    public static final int CORNERS_BL_TR_TL = 14;
    public static final int CORNERS_ALL = 15;


    // Felder für Radius und Rundungsart
    private float radius = 0;
    private int roundType;

    public RoundRippleView(Context context) {
        super(context);
    }

    // Erzeugt eine Form, die mit fillPaint und stateColors ein abgerundetes Rechteck zeichnet.
    // Nicht zu rundende Ecken werden zusätzlich eckig ausgefüllt.
    private Drawable getShape() {
        return new ShapeDrawable(new RectShape() {

            @Override
            public void draw(Canvas canvas, Paint paint) {
                // Draws against the layout size kept in bounds rather than the drawable's own
                // bounds, and paints with fillPaint instead of the paint passed in.
                final RectF copy = new RectF();
                copy.set(bounds);

                int fillColor = stateColors.getColorForState(
                        isSelected() ? ViewStates.SELECTED : ViewStates.UNSELECTED,
                        stateColors.getDefaultColor()
                );
                fillPaint.setColor(fillColor);

                // Each corner whose bit is clear gets a radius-sized square that fills the gap the
                // rounded rect leaves there. With roundType 3, the two top squares are drawn and
                // only the bottom corners stay rounded.
                if((roundType & CORNER_TL)==0) {
                    canvas.drawRect(0f, 0f, radius, radius, fillPaint);
                }
                if((roundType & CORNER_TR)==0) {
                    canvas.drawRect(bounds.right - radius, 0f, bounds.right, radius, fillPaint);
                }
                if((roundType & CORNER_BL)==0) {
                    canvas.drawRect(0f, bounds.bottom - radius, radius, bounds.bottom, fillPaint);
                }
                if((roundType & CORNER_BR)==0) {
                    canvas.drawRect(bounds.right - radius, bounds.bottom - radius, bounds.right, bounds.bottom, fillPaint);
                }
                canvas.drawRoundRect(copy, radius, radius, fillPaint);
            }
        });
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = getWidth();
        bounds.bottom = getHeight();
    }

    // Setter
    public void setRadius(float radius) {
        this.radius = radius;
    }
    public void setRoundType(int roundType) { this.roundType = roundType; }

    // Übernimmt die Zustandsfarben und setzt einen Ripple-Hintergrund mit der abgerundeten Form
    public void setColorStateList(ColorStateList cl) {
        stateColors = cl;
        // A null mask makes the ripple clip to the shape's drawn area.
        setBackgroundDrawable(new RippleDrawable(
                ColorPalette.rippleColor,
                getShape(),
                null));
    }

}
