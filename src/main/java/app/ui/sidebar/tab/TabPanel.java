/*
 * Adds a two-tab result area to the side panel. A tab list and a category filter feed their
 * selections into refreshVisibleResults, which shows one of two stacked ResultViews and passes it
 * the current keyword and category. Nothing shows until both a tab and a category are chosen.
 * Subclasses build the pieces with setupTabLayout and its empty addTopContent and addBottomContent
 * hooks, and with addSearchBar, addKeywordBar and addResultViews. Every touch outside the filter's
 * own action closes the filter's options.
 */
package app.ui.sidebar.tab;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.data.model.Category;
import app.listener.ItemClickListener;
import app.ui.layout.BaseLayout;
import app.ui.layout.FrameRowLayout;
import app.ui.widget.ResultList;
import app.util.DimenUtil;

import app.ui.sidebar.SidebarPanel;
import app.client.core.common.main.ui.widget.filter.DropDownFilter;
import app.ui.sidebar.result.ResultView;

public abstract class TabPanel extends SidebarPanel implements ItemClickListener<Integer> {

    public DropDownFilter keywordBar;
    /**
     * -1 means no tab is chosen. 0 shows the primary results and 1 the secondary; any other value
     * leaves the views as they are.
     */
    public int selectedTab;
    public Category category;
    /**
     * Not assigned in this class, and passed on as it is, null included.
     */
    public String keyword;
    public ResultList resultList;
    /**
     * Read when addResultViews creates the views, so it must be set before that call.
     */
    public boolean searchMode;
    public ResultView secondaryResultView, primaryResultView;

    public TabPanel(Context context) {
        super(context);
        // Clears the flag that lets a ViewGroup skip its own drawing, so the draw pass where
        // SidebarPanel paints the close icon is not skipped.
        setWillNotDraw(false);
        // This runs after SidebarPanel's constructor, and so after populateContent, which resets
        // any tab chosen there.
        this.selectedTab = -1;
    }

    @Override
    public void onItemClick(View view, int pos, Integer tab) {
        // tab is the index reported by resultList.
        selectedTab = tab;
        refreshVisibleResults();
    }

    public void refreshVisibleResults() {
        // Both a category and a tab are required; the keyword may be null.
        if (category == null || selectedTab == -1) {
            return;
        }
        if (selectedTab == 0 && primaryResultView != null) {
            // The two views share one frame. The other view is made INVISIBLE rather than GONE, so
            // it keeps its place in the layout.
            primaryResultView.setVisibility(VISIBLE);
            primaryResultView.setKeyword(keyword);
            primaryResultView.setCategory(category);
            secondaryResultView.setVisibility(INVISIBLE);
        } else if (1 == selectedTab && secondaryResultView != null) {
            primaryResultView.setVisibility(INVISIBLE);
            secondaryResultView.setVisibility(VISIBLE);
            secondaryResultView.setKeyword(keyword);
            secondaryResultView.setCategory(category);
        }
    }

    @Override
    public void recycleViews() {
        // Both views are null until addResultViews runs.
        if (primaryResultView != null) {
            primaryResultView.recycle();
        }
        if (secondaryResultView != null) {
            secondaryResultView.recycle();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Children get the touch first, so the filter handles it before its options are closed.
        // keywordBar must already exist, so addKeywordBar has to run before the first touch
        // arrives.
        boolean intercepted = super.dispatchTouchEvent(event);
        // Close the filter options on any other touch action
        if (event.getAction() != keywordBar.getActionValue()) {
            keywordBar.hideOptions();
        }
        return intercepted;
    }

    public void addResultViews(Context context, ViewGroup parentView, int topMargin) {
        FrameLayout resultLayout = new FrameRowLayout(context);
        // Zero height with weight 1 lets the frame take the height left in a vertical parent.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                0, 1.0F);
        layoutParams.topMargin = topMargin;
        parentView.addView(resultLayout, layoutParams);
        // An empty, non-clickable view at the bottom of the stack, under both result views.
        View modCodTouch = new View(context);
        modCodTouch.setClickable(false);
        resultLayout.addView(modCodTouch);
        primaryResultView = new ResultView(context);
        primaryResultView.setOrder(1);
        primaryResultView.setSearch(searchMode);
        // Both result views start GONE until refreshVisibleResults shows one of them.
        primaryResultView.setVisibility(GONE);
        resultLayout.addView(primaryResultView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        secondaryResultView = new ResultView(context);
        secondaryResultView.setOrder(2);
        secondaryResultView.setSearch(searchMode);
        secondaryResultView.setVisibility(GONE);
        resultLayout.addView(secondaryResultView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void addSearchBar(Context context, final ViewGroup parentView, int height) {
        resultList = new ResultList(context);
        // Selections in this list arrive at onItemClick as the tab index.
        resultList.setOnItemClickListener(this);
        // The list wraps its width and takes the caller's height, with a 5dp start margin.
        LayoutParams resultListParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        resultListParams.setMarginStart(DimenUtil.getInstance().dpToPx(5.0F));
        parentView.addView(resultList, resultListParams);
    }

    public void setupTabLayout(Context context) {
        FrameLayout modeChildLayout = new FrameLayout(context);
        modeChildLayout.setPadding(0, DimenUtil.getInstance().dpToPx(12.0F), 0, 0);
        // downloadBackground already exists when populateContent runs, so this can be called from
        // there. Weight 1 gives this frame the card's remaining height.
        downloadBackground.addView(modeChildLayout, new LayoutParams(
                LayoutParams.MATCH_PARENT, 0, 1.0F));

        LinearLayout topLayout = new BaseLayout(context);
        topLayout.setOrientation(LinearLayout.VERTICAL);
        modeChildLayout.addView(topLayout, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // topLayout and bottomLayout both fill the frame and overlap. bottomLayout, added second,
        // draws on top and gets touches first.
        addTopContent(context, topLayout);

        BaseLayout bottomLayout = new BaseLayout(context);
        modeChildLayout.addView(bottomLayout, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Cleared again so that no tab counts as chosen while the bottom content is built.
        selectedTab = -1;
        addBottomContent(context, bottomLayout);
    }

    public void addKeywordBar(Context context, final ViewGroup parentView, int height) {
        keywordBar = new DropDownFilter(context);
        keywordBar.setOnItemClickListener(new ItemClickListener<Category>() {

            @Override
            public void onItemClick(View view, int pos, Category cat) {
                category = cat;
                refreshVisibleResults();
            }
        });
        // Marks the first option in the filter's list as the selected one.
        keywordBar.optionList.setSelectView(0);
        parentView.addView(keywordBar);
    }

    /**
     * Empty here; subclasses fill the two overlapping layouts.
     */
    public void addTopContent(Context context, LinearLayout topLayout) {
    }

    public void addBottomContent(Context context, LinearLayout bottomLayout) {
    }
}
