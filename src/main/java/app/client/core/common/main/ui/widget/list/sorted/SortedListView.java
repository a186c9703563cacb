/*
 * Fills its container with one SearchResultGrid per grid category cached in DataManager. Each grid
 * gets that category's id, a recommend flag and the current sort key. setSort changes the key and
 * makes each of those grids load its data again before the list itself is refreshed.
 */
package app.client.core.common.main.ui.widget.list.sorted;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import app.search.grid.SearchResultGrid;
import app.client.core.common.main.data.item.GridCategory;
import app.client.core.common.main.manager.cache.DataManager;
import app.client.core.common.main.contract.view.SortedListActions;
import app.client.core.common.main.model.list.SortedGrid;
import app.client.core.common.main.ui.widget.grid.ContentList;
import app.client.core.common.main.ui.common.ResultList;

public class SortedListView extends ContentList<SortedGrid> implements SortedListActions
{

    /**
     * The default key is "hot"; buildCards reads the current value, so grids built after a setSort
     * use the new key.
     */
    private String sortKey = "hot";

    public SortedListView(Context context)
    {
        super(context);

        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void buildCards()
    {
        for (GridCategory data: DataManager.instance().gridCategories())
        {
            SearchResultGrid grid = new SearchResultGrid(context);
            grid.setCategoryId(data.categoryId);

            // Recommended categories send "2" and the rest send "1".
            if (data.recommended)
                grid.setRecommend("2");
            else
                grid.setRecommend("1");

            grid.setSortName(sortKey);

            container.addCard(grid);
        }

    }

    @Override
    public SortedGrid createContainer()
    {
        return new SortedGrid();
    }

    /**
     * The option is mapped to a key through ResultList.sortKeyOf. An unchanged key returns early,
     * so picking the same sort again does not reload every grid. Card views that are not
     * SearchResultGrid are skipped.
     */
    public void setSort(int option)
    {
        String key = ResultList.sortKeyOf(option);
        if (sortKey.equals(key))
            return;

        sortKey = key;

        for (View view: container.getCardViews())
        {
            if (view instanceof SearchResultGrid)
            {
                SearchResultGrid grid = (SearchResultGrid) view;

                grid.setSortName(sortKey);
                grid.refreshData();
            }
        }

        refreshView();
    }
}
