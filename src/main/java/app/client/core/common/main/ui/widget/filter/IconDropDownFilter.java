/*
 * Builds a rounded panel that holds a scrollable, initially collapsed list of rows taken from
 * DataManager's drop-down items. Each row is a remotely loaded icon beside a one-line title. There
 * is no title bar, so outside code opens and closes the list through toggleList. Choosing a row
 * turns its position into an item, collapses the list and passes the item to the outside listener.
 */
package app.client.core.common.main.ui.widget.filter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.client.core.common.main.data.item.IconItem;
import app.client.core.common.main.manager.cache.DataManager;
import app.client.core.common.main.listener.ItemClickListener;
import app.client.core.common.main.resource.Background;
import app.client.core.common.main.resource.Icons;
import app.client.core.common.main.util.DimenUtil;
import app.client.core.common.main.util.RequestBuilder;
import app.client.core.common.main.util.ViewStates;
import app.client.core.common.main.ui.base.BaseLayout;
import app.client.core.common.main.ui.base.SelectableLayout;
import app.client.core.common.main.ui.common.LabelTextView;

import java.util.List;

public class IconDropDownFilter extends BaseLayout implements ItemClickListener<IconItem>
{

    private ItemClickListener<IconItem> itemClickListener;

    public IconDropDownFilter(Context context)
    {
        super(context);

        setBackgroundDrawable(new Background(0xFF1A135C).withRadius(DimenUtil.get().dp(5)));
        setOrientation(VERTICAL);
        // initList builds the rows from data that is already cached when the widget is
        // constructed.
        initList(context);
    }

    private TextView createItemView(Context context, ColorStateList colors, Drawable icon)
    {
        TextView tabView = new LabelTextView(context);
        int padding = DimenUtil.get().dp(5);
        tabView.setPaddingRelative(padding, 0, padding, 0);
        tabView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null);
        tabView.setCompoundDrawablePadding(DimenUtil.get().dp(3));
        tabView.setMinWidth(DimenUtil.get().dp(75));
        tabView.setMinHeight(DimenUtil.get().dp(28));
        tabView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        tabView.setTextAlignment(TEXT_ALIGNMENT_GRAVITY);
        tabView.setTextColor(colors);
        tabView.setTextSize(11);
        tabView.setMaxLines(1);
        tabView.setEllipsize(TextUtils.TruncateAt.END);
        return tabView;
    }

    /**
     * On null or empty data this returns early: optionList exists but is empty and never attached,
     * no scroller is added, and the panel shows only its background. toggleList then does nothing
     * because there are no children.
     */
    public void initList(Context context)
    {
        optionList = new SelectableLayout(context);
        optionList.setOrientation(VERTICAL);

        List<IconItem> items = DataManager.instance().dropDownItems();
        if (items == null || items.size() == 0)
        {
            return;
        }

        ScrollView container = new ScrollView(context);
        container.setVerticalScrollBarEnabled(false);
        container.addView(optionList);


        if (items == null || items.isEmpty())
        {
            setVisibility(GONE);
        }
        else
        {
            for (IconItem item : items)
            {
                ImageView icon = new ImageView(context);
                // Starts loading item.iconUrl into this row's ImageView through RequestBuilder;
                // the row is added without waiting for the image.
                new RequestBuilder.Builder().context(getContext()).load(item.iconUrl).options().into(icon).start();

                // Each row gets its own drawable and color list so that rows do not share drawable
                // state.
                StateListDrawable icons = new StateListDrawable();
                icons.addState(ViewStates.PRESSED, Icons.instance().normalIcon());
                icons.addState(ViewStates.SELECTED, Icons.instance().selectedIcon());

                ColorStateList colors = new ColorStateList(new int[][]{ ViewStates.PRESSED,
                                                                        ViewStates.SELECTED },
                                                           new int[]{ 0xFF5442F6,
                                                                      0xFFFFFFFF });

                // Title text is 0xFF5442F6 while pressed and white while selected; one line with
                // an end ellipsis keeps long titles inside the fixed size below.
                TextView text = createItemView(context, colors, icons);
                text.setText(item.title);
                // The row is a horizontal LinearLayout with a 14dp square icon followed by the
                // text at a fixed 75x28dp, both centered.
                LinearLayout itemView = new LinearLayout(context);
                itemView.setGravity(Gravity.CENTER);
                itemView.addView(icon, new LinearLayout.LayoutParams(DimenUtil.get().dp(14), DimenUtil.get().dp(14)));
                itemView.addView(text, new LinearLayout.LayoutParams(DimenUtil.get().dp(75), DimenUtil.get().dp(28)));
                optionList.addView(itemView);
            }

            // The position is the row's child index, and rows are added one per item in list
            // order, so items.get(position) is the tapped item.
            optionList.setOnItemClickListener(new ItemClickListener<Integer>()
            {
                @Override
                public void onItemClick(View view, int position, Integer id)
                {
                    IconDropDownFilter.this.onItemClick(view, position, items.get(position));
                }

            });

            optionList.setVisibility(GONE);
        }

        addView(container);
    }

    public SelectableLayout optionList;

    /**
     * Only collapses the list, because this widget has no title to update.
     */
    @Override
    public void onItemClick(View view, int position, IconItem category)
    {
        optionList.setVisibility(GONE);

        if (itemClickListener != null)
            itemClickListener.onItemClick(view, position, category);
    }

    /**
     * Needs at least two rows: with one row or none nothing happens. isShown also requires visible
     * ancestors, so a list inside a hidden parent counts as closed and gets opened.
     */
    public void toggleList()
    {

        if (optionList != null && optionList.getChildCount() > 1)
        {
            if (optionList.isShown())
            {
                optionList.setVisibility(GONE);
            }
            else
            {
                optionList.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * A null listener stops notifications, because onItemClick checks for one before forwarding.
     */
    public void setOnItemClickListener(ItemClickListener<IconItem> listener)
    {
        itemClickListener = listener;
    }

}
