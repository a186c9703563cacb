package app.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.theme.RoundedBackground;
import app.theme.ThemeColors;
import app.ui.base.ThemedLayout;
import app.ui.widget.BaseChipView;
import app.ui.widget.StyledTextView;
import app.util.DensityHelper;

/**
 * Card with a hidden title and description above a row of two equal buttons. The public views are
 * assigned during setup.
 */
public class BasePanel extends ThemedLayout {

    public TextView title;
    public TextView description;
    public BaseChipView firstButton;
    public BaseChipView secondButton;

    /**
     * setup can be overridden and runs here, before any subclass constructor body or field
     * initializers. A subclass field initializer would overwrite what its setup assigned.
     */
    public BasePanel(Context context) {
        super(context);
        setup(context);
    }

    private void addButtons(Context context) {
        LinearLayout row = new ThemedLayout(context);
        row.setGravity(Gravity.CENTER);
        int height = DensityHelper.get().dp(35F);
        firstButton = new BaseChipView(context);
        firstButton.setTextSize(14F);
        firstButton.setTextColor(Color.WHITE);
        firstButton.setCircle(true);
        firstButton.setGravity(Gravity.CENTER);
        firstButton.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        firstButton.setColorStateList(ThemeColors.primaryButtonColors);
        // Both buttons are width 0 with weight 1. That splits the row evenly once secondButton's
        // 13dp start margin is taken out.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(0, height, 1F);
        row.addView(firstButton, layoutParams);
        secondButton = new BaseChipView(context);
        secondButton.setTextSize(14F);
        secondButton.setCircle(true);
        secondButton.setTextColor(Color.WHITE);
        secondButton.setGravity(Gravity.CENTER);
        secondButton.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        secondButton.setColorStateList(ThemeColors.secondaryButtonColors);
        layoutParams = new LayoutParams(0, height, 1F);
        layoutParams.setMarginStart(DensityHelper.get().dp(13F));
        row.addView(secondButton, layoutParams);
        layoutParams = new LayoutParams(-1, -2);
        layoutParams.topMargin = DensityHelper.get().dp(15F);
        addView(row, layoutParams);
    }

    private void addDescription(Context context) {
        description = new StyledTextView(context);
        description.setTextColor(-6710887);
        description.setTextSize(14F);
        description.setLineSpacing(DensityHelper.get().dp(3F), 1F);
        // GONE (8) until made visible; it takes no space meanwhile.
        description.setVisibility(8);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(-1, -2);
        layoutParams.topMargin = DensityHelper.get().dp(16F);
        addView(description, layoutParams);
    }

    private void addTitle(Context context) {
        title = new StyledTextView(context);
        title.setTextColor(-13421773);
        title.setTextSize(18F);
        title.setVisibility(8);
        title.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(-1, -2);
        // Top padding is 0, so this margin alone sets the gap above the title. It equals the
        // bottom padding, 22dp.
        layoutParams.topMargin = getPaddingBottom();
        addView(title, layoutParams);
    }

    public static BasePanel create(Context context) {
        return new BasePanel(context);
    }

    public void setup(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundDrawable(new RoundedBackground(Color.WHITE).withRadius(DensityHelper.get().dp(8F)));
        int padding = DensityHelper.get().dp(18F);
        // Must come before addTitle, which reads getPaddingBottom().
        setPaddingRelative(padding, 0, padding, DensityHelper.get().dp(22F));
        addTitle(context);
        addDescription(context);
        addButtons(context);
    }
}
