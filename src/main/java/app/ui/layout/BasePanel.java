/*
 * Builds a white card with rounded corners as a vertical LinearLayout holding a title, a
 * description and a row of two side-by-side buttons, all created when the constructor calls setup.
 * setup sets the padding first and then adds the children in title, description, button-row order,
 * which fixes their top-to-bottom order. Title and description start GONE, so callers fill them in
 * and make them visible through the public fields, while the buttons stay at their default
 * visibility.
 */
package app.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.Background;
import app.resource.ColorPalette;
import app.ui.widget.BadgeView;
import app.ui.widget.LabelTextView;
import app.util.DimenUtil;

public class BasePanel extends BaseLayout {

    public TextView title;
    public TextView description;
    public BadgeView firstButton;
    public BadgeView secondButton;

    public BasePanel(Context context) {
        super(context);
        // setup is public and not final, so a subclass override runs here in place of this class's
        // layout, and it runs before any subclass field initializers.
        setup(context);
    }

    private void addButtons(Context context) {
        LinearLayout row = new BaseLayout(context);
        row.setGravity(Gravity.CENTER);
        int height = DimenUtil.get().dp(35F);
        firstButton = new BadgeView(context);
        firstButton.setTextSize(14F);
        firstButton.setTextColor(Color.WHITE);
        firstButton.setCircle(true);
        firstButton.setGravity(Gravity.CENTER);
        firstButton.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        firstButton.setColorStateList(ColorPalette.primaryButtonColors);
        // Width 0 with weight 1 on both buttons splits the row evenly after the 13dp gap: in a
        // 264dp row each button gets (264 - 13) / 2 = 125.5dp.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(0, height, 1F);
        row.addView(firstButton, layoutParams);
        secondButton = new BadgeView(context);
        secondButton.setTextSize(14F);
        secondButton.setCircle(true);
        secondButton.setTextColor(Color.WHITE);
        secondButton.setGravity(Gravity.CENTER);
        secondButton.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        secondButton.setColorStateList(ColorPalette.secondaryButtonColors);
        layoutParams = new LayoutParams(0, height, 1F);
        layoutParams.setMarginStart(DimenUtil.get().dp(13F));
        row.addView(secondButton, layoutParams);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The 15dp gap is taken from whichever view above is visible, because a GONE description
        // adds neither height nor margins.
        layoutParams.topMargin = DimenUtil.get().dp(15F);
        addView(row, layoutParams);
    }

    private void addDescription(Context context) {
        description = new LabelTextView(context);
        description.setTextColor(-6710887);
        description.setTextSize(14F);
        description.setLineSpacing(DimenUtil.get().dp(3F), 1F);
        // GONE until made visible; it takes no space meanwhile.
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
        // Top padding is 0, so this margin reuses the 22dp bottom padding to space the title from
        // the card's top edge.
        layoutParams.topMargin = getPaddingBottom();
        addView(title, layoutParams);
    }

    public static BasePanel create(Context context) {
        return new BasePanel(context);
    }

    public void setup(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundDrawable(new Background(Color.WHITE).withRadius(DimenUtil.get().dp(8F)));
        int padding = DimenUtil.get().dp(18F);
        setPaddingRelative(padding, 0, padding, DimenUtil.get().dp(22F));
        addTitle(context);
        addDescription(context);
        addButtons(context);
    }
}
