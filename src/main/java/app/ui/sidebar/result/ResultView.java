package app.ui.sidebar.result;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.data.model.Category;
import app.data.model.DetailStatus;
import app.manager.Profile;
import app.ui.card.RowItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Scrolling rows of a category's items whose title holds the keyword. Order 1 keeps the list's
 * order, order 2 shows the newest first. In search mode there are no rows until a keyword is set.
 */
public class ResultView extends ScrollView {
    private final LinearLayout rows;
    private int order;
    private boolean search;
    private String keyword;

    public ResultView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSearch(boolean search) {
        this.search = search;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Shows the category's rows for the current keyword and order.
     */
    public void setCategory(Category category) {
        List<DetailStatus> items = new ArrayList<>();
        if (!search || !TextUtils.isEmpty(keyword)) {
            for (DetailStatus item : category.items) {
                if (TextUtils.isEmpty(keyword) || item.title.contains(keyword)) {
                    items.add(item);
                }
            }
        }
        if (order == 2) {
            Collections.sort(items, new Comparator<DetailStatus>() {
                @Override
                public int compare(DetailStatus first, DetailStatus second) {
                    return Long.compare(second.date, first.date);
                }
            });
        }
        showRows(items);
    }

    /**
     * One row per status, the profile's own item marked as the current one.
     */
    protected void showRows(List<DetailStatus> statuses) {
        rows.removeAllViews();
        String current = Profile.getInstance().getCurrent().id;
        for (DetailStatus status : statuses) {
            RowItemView row = new RowItemView(getContext());
            row.bind(status, status.id.equals(current));
            row.actionView.setBtnStatus(status);
            rows.addView(row);
        }
    }

    public void recycle() {
        rows.removeAllViews();
    }
}
