/*
 * Builds a confirmation card as a BasePanel subclass whose setup override replaces the whole
 * layout with a centered 50dp icon, a title, a description and two full-width stacked buttons.
 * BasePanel's constructor calls setup, so this override runs during construction and BasePanel's
 * own private builders are never used for this class. The inherited public fields end up holding
 * this class's views, so callers use them as with BasePanel. Title and description start GONE.
 */
package app.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.resource.Background;
import app.resource.ColorPalette;
import app.resource.Icons;
import app.ui.widget.BadgeView;
import app.ui.widget.LabelTextView;
import app.util.DimenUtil;

public class ConfirmPanel extends BasePanel {

    private ConfirmPanel(Context context) {
        super(context);
    }

    /**
     * Unlike BasePanel, the buttons stack vertically. secondButton is on top and firstButton below
     * it, each MATCH_PARENT wide and 30dp tall.
     */
    private void addButtons(Context context) {
        int height = DimenUtil.get().dp(30F);
        secondButton = new BadgeView(context);
        secondButton.setTextSize(14F);
        secondButton.setCircle(true);
        secondButton.setTextColor(Color.WHITE);
        secondButton.setGravity(Gravity.CENTER);
        secondButton.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        secondButton.setColorStateList(ColorPalette.secondaryButtonColors);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        // secondButton sits 14dp below the description and firstButton 10dp below it; at 30dp
        // each, the pair adds 14 + 30 + 10 + 30 = 84dp.
        layoutParams.topMargin = DimenUtil.get().dp(14F);
        addView(secondButton, layoutParams);
        firstButton = new BadgeView(context);
        firstButton.setTextSize(14F);
        firstButton.setTextColor(-6842466);
        firstButton.setCircle(false);
        firstButton.setGravity(Gravity.CENTER);
        firstButton.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        // Unlike secondButton, this button gets a single color instead of a ColorPalette state
        // list, and setCircle(false).
        firstButton.setColorStateList(Color.WHITE);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        layoutParams.topMargin = DimenUtil.get().dp(10F);
        addView(firstButton, layoutParams);
    }

    private void addDescription(Context context) {
        description = new LabelTextView(context);
        description.setTextColor(-14540234);
        description.setTextSize(13F);
        description.setLineSpacing(DimenUtil.get().dp(3F), 1F);
        // Starts GONE, so it takes no space until made visible.
        description.setVisibility(GONE);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DimenUtil.get().dp(16F);
        addView(description, layoutParams);
    }

    private void addTitle(Context context) {
        title = new LabelTextView(context);
        title.setTextColor(-13421773);
        title.setTextSize(18F);
        title.setVisibility(GONE);
        title.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // As in BasePanel, but here getPaddingBottom() is 12dp, so the title sits 12dp below the
        // icon.
        layoutParams.topMargin = getPaddingBottom();
        addView(title, layoutParams);
    }

    private void addIcon(Context context) {
        ImageView iconView = new ImageView(context);
        iconView.setImageDrawable(Icons.getInstance().getIconDrawable());
        int size = DimenUtil.get().dp(50F);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(size, size);
        // The icon's top margin is the bottom padding (12dp), added to the 12dp top padding.
        layoutParams.topMargin = getPaddingBottom();
        // In a vertical LinearLayout this gravity centers the fixed 50dp icon horizontally.
        layoutParams.gravity = Gravity.CENTER;
        addView(iconView, layoutParams);
    }

    /**
     * This is the only way to get an instance because the constructor is private; BasePanel.create
     * would build a plain BasePanel instead.
     */
    public static ConfirmPanel createConfirm(Context context) {
        return new ConfirmPanel(context);
    }

    @Override
    public void setup(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundDrawable(new Background(Color.WHITE).withRadius(DimenUtil.get().dp(8F)));
        int padding = DimenUtil.get().dp(18F);
        int verticalPadding = DimenUtil.get().dp(12F);
        // Top and bottom are both 12dp here. addIcon and addTitle read getPaddingBottom(), so the
        // padding must be set before they run.
        setPaddingRelative(padding, verticalPadding, padding, verticalPadding);
        addIcon(context);
        addTitle(context);
        addDescription(context);
        addButtons(context);
    }
}
