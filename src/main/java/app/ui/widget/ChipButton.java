package app.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import app.theme.AppTheme;
import app.theme.ConfigProvider;
import app.util.ColorStates;
import app.util.DensityHelper;

/**
 * Chip whose icon sits at the start when unselected and moves to the end when selected, with the
 * label switched to match.
 */
public class ChipButton extends BaseChipView {
    private Drawable icon;

    // Initialisierungs-Bestandteile des Konstruktors
    public ChipButton(Context context) {
        super(context);

        setMinimumWidth(DensityHelper.getInstance().dpToPx(45.0F));
        setMinimumHeight(DensityHelper.getInstance().dpToPx(20.0F));
        // The selected spec comes first because ColorStateList takes the first matching entry, and
        // a selected chip is also enabled.
        ColorStateList colors = new ColorStateList(
                new int[][] {ColorStates.SELECTED_STATES, ColorStates.ENABLED_STATES},
                new int[] {-11255050, -14345349}
        );
        setColorStateList(colors);
        setCircle(true);
        AppTheme appTheme = AppTheme.getInstance();
        icon = appTheme.getIcon();
        int padding = DensityHelper.getInstance().dpToPx(2.0F);
        setPadding(padding, 0, padding, 0);
        setCompoundDrawablePadding(padding);
        setGravity(Gravity.CENTER);
        setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        // White text at alpha 0x66.
        setTextColor(0x66FFFFFF);
        setTextSize(9f);
        // Called here so the icon and the unselected label are set from the start.
        setSelected(false);
    }

    // Setzt alternative Farben für den Button
    public void applyAltColors() {
        ColorStateList colors = new ColorStateList(
                new int[][] {ColorStates.SELECTED_STATES, ColorStates.ENABLED_STATES},
                new int[] {-11255050, -15068324});
        setColorStateList(colors);
    }

    // Überschriebene Methode von View
    @Override
    public void setSelected(boolean selected) {
        if(selected) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null);
            // Labels are read from the config on every change, so a new config shows on the next
            // toggle.
            setText(ConfigProvider.getConfig().getChipLabels().selectedText);
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
            setText(ConfigProvider.getConfig().getChipLabels().unselectedText);
        }
        super.setSelected(selected);
    }
}
