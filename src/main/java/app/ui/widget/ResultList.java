/*
 * Two tab views are appended in order, so the first list text sits at index 0 and the second at
 * index 1. These are the indices that SelectableLayout reports on a click.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.TextView;

import app.resource.AppConfig;
import app.resource.Background;
import app.ui.layout.SelectableLayout;
import app.util.DimenUtil;
import app.util.ViewStates;

/**
 * The two list tabs of the menu; tab 0 shows the list in its order, tab 1 the newest first.
 */
public class ResultList extends SelectableLayout {

    public ResultList(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        addTab(context, AppConfig.getInstance().getStrings().firstListText);
        addTab(context, AppConfig.getInstance().getStrings().secondListText);
    }

    /**
     * addView goes through SelectableLayout's override, which gives each tab its click handler.
     */
    private void addTab(Context context, String text) {
        StateListDrawable background = new StateListDrawable();
        // A state list uses the first matching entry, and the empty state set matches every state,
        // so the selected entry must come first.
        background.addState(ViewStates.SELECTED, new Background(0xFF5342F6).build(true));
        background.addState(new int[0], new Background(0xFF1A135C).build(true));
        TextView tab = new LabelTextView(context);
        tab.setBackground(background);
        tab.setText(text);
        tab.setTextColor(0xFFFFFFFF);
        tab.setTextSize(9);
        tab.setGravity(Gravity.CENTER);
        int padding = DimenUtil.getInstance().dp(8);
        tab.setPaddingRelative(padding, 0, padding, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.setMarginStart(DimenUtil.getInstance().dp(3));
        addView(tab, params);
    }
}
