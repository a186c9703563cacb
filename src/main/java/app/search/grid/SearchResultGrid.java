/*
 * A three-column card grid of SearchCardView cells that serves both keyword search and category
 * browsing. The setters write query parameters to the model, and searchMode and keyword are also
 * kept here to decide whether getData loads and which empty-state text is shown. The setters only
 * store values; nothing is requested until getData or a refresh.
 */
package app.search.grid;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import app.client.core.common.main.adapter.holder.SearchCardHolder;
import app.client.core.common.main.data.item.Card;
import app.client.core.common.main.contract.view.SearchGridActions;
import app.client.core.common.main.model.list.SearchItem;
import app.client.core.common.main.resource.AppConfig;
import app.client.core.common.main.ui.widget.cell.card.grid.SearchCardView;
import app.client.core.common.main.ui.widget.grid.CardGrid;
import app.client.core.common.main.ui.recycler.GridHolder;

public class SearchResultGrid extends CardGrid<SearchItem,Card> implements SearchGridActions
{
    /**
     * Mirrors of the values sent to the model, kept for getData and getNoneText.
     */
    private boolean searchMode;
    private String keyword;

    public SearchResultGrid(Context context)
    {
        super(context);

        setCardBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public GridHolder createViewHolder(View view, int viewType)
    {
        return new SearchCardHolder(view);
    }

    @Override
    public View createItemView(Context context, int viewType)
    {
        return new SearchCardView(context);
    }

    /**
     * Example: with searchMode false, data always reloads. With searchMode true, a keyword of
     * "red" reloads, while a null or "" keyword does not.
     */
    public void getData()
    {
        // a search without a keyword does not query
        if (!searchMode || !TextUtils.isEmpty(keyword))
           reload();
    }

    /**
     * The empty-state text has three cases: search mode with no keyword gives noKeywordText,
     * search mode with a keyword gives noResultText, and anything else uses the base grid's text.
     */
    @Override
    public CharSequence getNoneText()
    {
        if (searchMode)
        {
            if (TextUtils.isEmpty(keyword))
                return AppConfig.instance().settings().noKeywordText;
            else
                return AppConfig.instance().settings().noResultText;
        }
        else
            return super.getNoneText();
    }

    @Override
    public SearchItem createModel()
    {
        return new SearchItem();
    }

    @Override
    public int getSpanCount()
    {
        return 3;
    }

    public void setCategoryId(String categoryId)
    {
        model.setCategoryId(categoryId);
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;

        model.setKeyword(keyword);
    }

    public void setRecommend(String recommend)
    {
        model.setRecommend(recommend);
    }

    /**
     * Set this, along with setKeyword, before getData; otherwise getData still loads, because
     * searchMode is false.
     */
    public void setSearch(boolean search)
    {
        searchMode = search;

        model.setSearchMode(search);
    }

    public void setSortName(String name)
    {
        model.setSortName(name);
    }
}
