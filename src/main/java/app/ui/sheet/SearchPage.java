/*
 * Builds a search sheet: a 26dp input row on top and a result list filling the rest, with the
 * submitted text held in keyword and pushed to the list on each load. A search runs on any editor
 * action sent with new, non-empty text; clearing the field resets the list without loading.
 * initContent must add the list before loadResults, because loadResults uses resultsView directly,
 * and onClose releases the list only if it was built.
 */
package app.ui.sheet;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listener.SimpleTextWatcher;
import app.ui.base.BaseSheet;
import app.ui.base.list.search.SearchResultListView;
import app.ui.decor.DecorFactory;
import app.ui.decor.DecorView;
import app.ui.layout.PanelFrameLayout;
import app.ui.layout.PanelLayout;
import app.ui.widget.SearchInput;
import app.util.DensityHelper;
import app.util.KeyboardHelper;

public class SearchPage extends BaseSheet {

    public boolean searchEnabled;

    public String keyword;

    private EditText searchInput;
    public SearchResultListView resultsView;

    public DecorView searchList;

    public SearchPage(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    private void addSearchInput(Context context) {
        LinearLayout l = new PanelLayout(context);
        l.setGravity(Gravity.CENTER);
        int h = DensityHelper.getInstance().dpToPx(26);
        content.addView(l, new LinearLayout.LayoutParams(-1, h));
        // DecorFactory gets the row and a height 6 pixels less than the row's.
        searchList = DecorFactory.create(context, l, h - 6);

        searchInput = new SearchInput(context);
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only a field that has been emptied acts here; other edits wait for the editor
                // action.
                if (TextUtils.isEmpty(s)) {
                    SearchPage.this.keyword = "";
                    resultsView.setKeyword(SearchPage.this.keyword);
                    resultsView.reset();
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden on every editor action, before any check.
                KeyboardHelper.getInstance().hideKeyboard(SearchPage.this.searchInput);
                String input = SearchPage.this.searchInput.getText().toString();
                // Only the search action is consumed; a repeated keyword does not reload
                if (TextUtils.isEmpty(input)) {
                    return EditorInfo.IME_ACTION_SEARCH == actionId;
                }
                // Example: keyword is "abc" and the field still reads "abc", so there is no second
                // load and the list keeps its results.
                if (input.equals(SearchPage.this.keyword)) {
                    return EditorInfo.IME_ACTION_SEARCH == actionId;
                }

                SearchPage.this.keyword = input;
                SearchPage.this.loadResults();
                return EditorInfo.IME_ACTION_SEARCH == actionId;
            }
        });

        l.addView(searchInput, new LinearLayout.LayoutParams(-1, h, 0));
    }

    public static SearchPage create(Context context) {
        SearchPage page = new SearchPage(context);
        return page;
    }

    @Override
    public boolean hasCustomContent() {
        return true;
    }

    @Override
    public void onClose() {
        super.onClose();
        // resultsView exists only after initContent, so closing earlier skips the release.
        if (resultsView != null) {
            resultsView.release();
        }
    }

    @Override
    public void initContent(Context context, LinearLayout toolbar) {
        addSearchInput(context);
        // Set before addResultsView, which copies it into the list through setSearch.
        searchEnabled = true;
        addResultsView(context, content, 0);
        // The first load uses whatever keyword holds, which is null unless it was assigned before
        // this call.
        loadResults();
    }

    public void addResultsView(Context context, ViewGroup list, int top) {
        FrameLayout silk = new PanelFrameLayout(context);
        // Height 0 with weight 1 gives the list frame all height left below the search row; top
        // adds a margin in pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, 0, 1.0F);
        lp.topMargin = top;
        list.addView(silk, lp);
        // A plain, non-clickable View placed first in the frame, underneath the result list.
        View d =new View(context);
        d.setClickable(false);
        silk.addView(d);
        resultsView = new SearchResultListView(context);
        resultsView.setSearch(searchEnabled);
        silk.addView(resultsView, new FrameLayout.LayoutParams(-1, -1));
    }

    public void loadResults() {
        resultsView.setKeyword(SearchPage.this.keyword);
        resultsView.getData();
    }
}
