/*
 * Builds a rounded dark panel with a tappable title above a scrollable, initially collapsed list
 * of category options taken from the current profile's data. When there is more than one option,
 * tapping the title opens or closes the list and flips the title's selected state, which swaps its
 * arrow icon. Picking an option turns the list's position into a category and passes it to
 * onItemClick, which puts the name in the title, collapses the list and notifies the outside
 * listener. With no categories the whole widget is hidden, and dispatchTouchEvent records the
 * latest touch action for getActionValue.
 */
package app.client.core.common.main.ui.widget.filter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.data.model.Category;
import app.data.model.ItemData;
import app.manager.Profile;
import app.listener.ItemClickListener;
import app.resource.Background;
import app.resource.Icons;
import app.util.DimenUtil;
import app.util.ViewStates;
import app.ui.layout.BaseLayout;
import app.ui.layout.SelectableLayout;
import app.ui.widget.LabelTextView;

import java.util.List;

public class DropDownFilter extends BaseLayout implements ItemClickListener<Category>
{

    private ItemClickListener<Category> itemClickListener;
    private int touchAction;

    public DropDownFilter(Context context)
    {
        super(context);

        setBackgroundDrawable(new Background(0xFF1A135C).withRadius(DimenUtil.get().dp(8)));
        setOrientation(VERTICAL);
        // addTitle must run before buildOptionList, because buildOptionList calls
        // label.setOnClickListener directly and would fail on a null label.
        addTitle(context);
        buildOptionList(context);
    }

    private void addTitle(Context context)
    {
        // Entries in a StateListDrawable are checked in insertion order, so the PRESSED arrow is
        // tried before the SELECTED one.
        StateListDrawable icons = new StateListDrawable();
        icons.addState(ViewStates.PRESSED, Icons.getInstance().arrowDown());
        icons.addState(ViewStates.SELECTED, Icons.getInstance().arrowUp());

        // A single empty state set matches every state, so the title text is always white.
        ColorStateList colors = new ColorStateList(new int[][]{ new int[0] },
                                                   new int[]{ 0xFFFFFFFF});

        label = createTitleView(context, colors, icons);
        addView(label);
    }

    private TextView createTitleView(Context context, ColorStateList colors, Drawable icon)
    {
        TextView tabView = new LabelTextView(context);
        int padding = DimenUtil.get().dp(8);
        tabView.setPaddingRelative(padding, 0, padding, 0);
        tabView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null);
        tabView.setMinWidth(DimenUtil.get().dp(86));
        tabView.setMinHeight(DimenUtil.get().dp(24));
        tabView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        tabView.setTextAlignment(TEXT_ALIGNMENT_GRAVITY);
        tabView.setTextColor(colors);
        tabView.setTextSize(9);
        return tabView;
    }

    private void buildOptionList(Context context)
    {
        optionList = new SelectableLayout(context);
        optionList.setOrientation(VERTICAL);

        ScrollView container = new ScrollView(context);
        container.setVerticalScrollBarEnabled(false);
        container.addView(optionList);

        ItemData data = Profile.getInstance().getCurrent();
        List<Category> categories = data.categories();

        // The option list is still created when this branch hides the widget, so the child-count
        // check and hideOptions below still work on an empty list.
        if (categories == null || categories.isEmpty())
        {
            setVisibility(GONE);
        }
        else
        {
            for (Category category : categories)
            {
                // Each row gets its own drawable and color list because drawable state belongs to
                // the instance, and sharing one would mix the states of different rows.
                StateListDrawable icons = new StateListDrawable();
                icons.addState(ViewStates.PRESSED, Icons.getInstance().normalIcon());
                icons.addState(ViewStates.SELECTED, Icons.getInstance().selectedIcon());

                // Option text is 0xFF5442F6 while pressed and white while selected; there is no
                // catch-all entry.
                ColorStateList colors = new ColorStateList(new int[][]{ ViewStates.PRESSED,
                                                                        ViewStates.SELECTED },
                                                           new int[]{ 0xFF5442F6,
                                                                      0xFFFFFFFF });

                TextView item = createTitleView(context, colors, icons);
                item.setText(category.name);
                optionList.addView(item);
            }

            // The reported position is the row's child index, and one row is added per category in
            // list order, so categories.get(position) returns the tapped category.
            optionList.setOnItemClickListener(new ItemClickListener<Integer>()
            {
                @Override
                public void onItemClick(View view, int position, Integer id)
                {
                    DropDownFilter.this.onItemClick(view, position, categories.get(position));
                }

            });

            // The list starts collapsed and only opens through the title's click handler.
            optionList.setVisibility(GONE);
        }

        // the title only opens the list when there is more than one option
        if (optionList.getChildCount() > 1)
        {
            label.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // isShown is true only when the view and every ancestor are visible, so a list
                    // inside a hidden parent counts as closed and the tap opens it.
                    if (optionList.isShown())
                    {
                        label.setSelected(false);
                        optionList.setVisibility(GONE);
                    }
                    else
                    {
                        label.setSelected(true);
                        optionList.setVisibility(VISIBLE);
                    }
                }

            });
        }

        // The scroller is added after the title in this vertical layout, so the options drop down
        // below it, and it is added even when the list is empty.
        addView(container);
    }

    /**
     * Public and filled in during construction; label by addTitle, optionList by buildOptionList.
     */
    public TextView label;
    public SelectableLayout optionList;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // The event is dispatched to the children before touchAction is recorded, so a child
        // handler that reads getActionValue during this dispatch still sees the previous event's
        // action.
        boolean result = super.dispatchTouchEvent(event);

        touchAction = event.getAction();

        return result;
    }

    /**
     * Returns the raw getAction value of the last dispatched event, or 0 if no touch has arrived
     * yet.
     */
    public int getActionValue()
    {
        return touchAction;
    }

    /**
     * Also reachable as this widget's own listener; it needs a non-null category because it reads
     * category.name.
     */
    @Override
    public void onItemClick(View view, int position, Category category)
    {
        label.setText(category.name);
        label.setSelected(false);
        optionList.setVisibility(GONE);

        if (itemClickListener != null)
            itemClickListener.onItemClick(view, position, category);
    }

    /**
     * Collapses the list and clears the title's arrow state; the null check covers only
     * optionList, and label is set in the constructor before it.
     */
    public void hideOptions()
    {
        if (optionList != null)
        {
            label.setSelected(false);
            optionList.setVisibility(GONE);
        }
    }

    /**
     * Passing null stops notifications, because onItemClick checks for a listener before
     * forwarding.
     */
    public void setOnItemClickListener(ItemClickListener<Category> listener)
    {
        itemClickListener = listener;
    }

}
