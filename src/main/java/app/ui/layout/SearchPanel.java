/*
 * Sheet content that puts a search field in a row with a toolbar, and runs search() when the user
 * submits a new non-empty query from the keyboard. buildBody adds that row to the inherited
 * container, then marks the content ready and refreshes. buildFooter adds a pinned row, and
 * buildActionRow adds a row whose leading and trailing buttons are pushed to opposite ends.
 */
package app.ui.layout;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.ui.base.ThemedLayout;
import app.ui.sheet.SheetContent;
import app.ui.text.SimpleTextWatcher;
import app.ui.toolbar.Toolbar;
import app.ui.toolbar.ToolbarFactory;
import app.ui.widget.SearchInput;
import app.util.DensityHelper;
import app.util.InputHelper;

public class SearchPanel extends SheetContent {

    private static final String TAG = SearchPanel.class.getSimpleName();
    public Toolbar toolbar;
    private EditText searchInput;

    private SearchPanel(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; clearing this flag lets this view draw itself.
        setWillNotDraw(false);
    }

    private void addSearchRow(Context context) {
        LinearLayout row = new ThemedLayout(context);
        row.setGravity(Gravity.CENTER);
        int height = DensityHelper.get().dp(26f);
        container.addView(row, new LinearLayout.LayoutParams(-1, height));
        // height - 6 is in pixels, not dp. With height at 26dp on a 2x screen, that gives 52 - 6 =
        // 46px.
        toolbar = ToolbarFactory.create(context, row, height - 6);
        this.searchInput = new SearchInput(context);
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                TextUtils.isEmpty(editable);
            }
        });
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH
        searchInput.setOnEditorActionListener((v, i, evt) -> {
            // This runs for every editor action id. The keyboard is hidden, and a changed
            // non-empty query is searched, whatever the id; only the returned value depends on it.
            InputHelper.get().hide(searchInput);
            String submittedQuery = searchInput.getText().toString();
            boolean matchFound = true;
            if (TextUtils.isEmpty(submittedQuery)) {
                return i != 3 ? false : matchFound;
            }
            // Resubmitting the current query does nothing, so repeated presses don't rerun
            // search().
            if (submittedQuery.equals(query)) {
                return i != 3 ? false : matchFound;
            }
            query = submittedQuery;
            search();
            return i != 3 ? false : matchFound;
        });
        row.addView(searchInput, new LinearLayout.LayoutParams(-1, height, 0));
    }

    public static SearchPanel create(Context context) {
        return new SearchPanel(context);
    }

    @Override
    public void buildBody(Context context, LinearLayout root) {
        addSearchRow(context);
        // This is set only after addSearchRow, so toolbar and searchInput are already assigned
        // when refresh runs.
        this.contentReady = true;
        refresh(context);
    }

    @Override
    public void buildFooter(Context context, LinearLayout root) {
        addPinnedRow(context, root, DensityHelper.get().dp(36f));
    }

    @Override
    public void buildActionRow(Context context, LinearLayout root) {
        int height = DensityHelper.get().dp(25f);
        LinearLayout row = new ThemedLayout(context);
        root.addView(row, new LinearLayout.LayoutParams(-1, -1));
        addLeadingButton(context, row, height);
        // A zero-size spacer with weight 1 takes all the spare width, pushing the trailing button
        // to the row's end.
        row.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1f));
        addTrailingButton(context, row, height);
    }
}
