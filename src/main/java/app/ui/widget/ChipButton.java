/*
 * A chip whose icon and label follow its selected state. The constructor sets the minimum size,
 * padding, centred small text and a two-entry state colour list, then calls setSelected(false) to
 * set the first layout. setSelected puts the icon at the start with the unselected label, or at
 * the end with the selected label, both taken from AppConfig.
 */
package app.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import app.resource.AppConfig;
import app.resource.Icons;
import app.util.DimenUtil;
import app.util.ViewStates;

public class ChipButton extends BadgeView {
    private Drawable icon;

    // Initialisierungs-Bestandteile des Konstruktors
    public ChipButton(Context context) {
        super(context);

        setMinimumWidth(DimenUtil.getInstance().dpToPx(45.0F));
        setMinimumHeight(DimenUtil.getInstance().dpToPx(20.0F));
        // ColorStateList uses the first state set that matches, so the selected entry takes
        // priority over the enabled one.
        ColorStateList colors = new ColorStateList(
                new int[][] {ViewStates.SELECTED, ViewStates.ENABLED},
                new int[] {-11255050, -14345349}
        );
        setColorStateList(colors);
        setCircle(true);
        icon = Icons.getInstance().getIconDrawable();
        int padding = DimenUtil.getInstance().dpToPx(2.0F);
        setPadding(padding, 0, padding, 0);
        setCompoundDrawablePadding(padding);
        setGravity(Gravity.CENTER);
        setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        setTextColor(0x66FFFFFF);
        setTextSize(9f);
        // This must run after icon is assigned, because it places icon as a compound drawable.
        setSelected(false);
    }

    // Setzt alternative Farben für den Button
    public void applyAltColors() {
        // Keeps the same selected entry and replaces only the enabled one.
        ColorStateList colors = new ColorStateList(
                new int[][] {ViewStates.SELECTED, ViewStates.ENABLED},
                new int[] {-11255050, -15068324});
        setColorStateList(colors);
    }

    // Überschriebene Methode von View
    @Override
    public void setSelected(boolean selected) {
        if(selected) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null);
            setText(AppConfig.getInstance().getChipLabels().selectedText);
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
            setText(AppConfig.getInstance().getChipLabels().unselectedText);
        }
        super.setSelected(selected);
    }
}
