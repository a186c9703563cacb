/*
 * Shows color cards three to a row on a 0xFF271E7B background. CardGrid calls these overrides for
 * each cell's view and holder and for the grid's model.
 */
package app.search.grid;

import android.content.Context;
import android.view.View;

import app.client.core.common.main.adapter.holder.ColorCardHolder;
import app.client.core.common.main.data.item.ColorCard;
import app.client.core.common.main.contract.view.ColoredGridActions;
import app.client.core.common.main.model.list.ColorItem;
import app.client.core.common.main.ui.widget.cell.card.grid.ColorCardView;
import app.client.core.common.main.ui.widget.grid.CardGrid;
import app.client.core.common.main.ui.recycler.GridHolder;

public class ColoredGrid extends CardGrid<ColorItem,ColorCard> implements ColoredGridActions
{
    public ColoredGrid(Context context)
    {
        super(context);

        setCardBackgroundColor(0xFF271E7B);
    }

    /**
     * viewType is ignored, so every cell pairs a ColorCardView with a ColorCardHolder.
     */
    @Override
    public GridHolder createViewHolder(View view, int viewType)
    {
        return new ColorCardHolder(view);
    }

    @Override
    public View createItemView(Context context, int viewType)
    {
        return new ColorCardView(context);
    }

    @Override
    public ColorItem createModel()
    {
        return new ColorItem();
    }

    @Override
    public int getSpanCount()
    {
        // A fixed three columns.
        return 3;
    }

}
