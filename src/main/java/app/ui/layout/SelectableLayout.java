package app.ui.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.listener.ItemClickListener;

/**
 * Row of children of which one is selected: a click on a child selects it, unselects the others
 * and tells the listener its index.
 */
public class SelectableLayout extends LinearLayout {
    private ItemClickListener<Integer> listener;

    public SelectableLayout(Context context) {
        super(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectView(indexOfChild(view));
            }
        });
    }

    public void setOnItemClickListener(ItemClickListener<Integer> listener) {
        this.listener = listener;
    }

    /**
     * Selects the child at index as a click on it does. An index with no child unselects all and
     * tells no one.
     */
    public void setSelectView(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        View selected = getChildAt(index);
        if (selected != null && listener != null) {
            listener.onItemClick(selected, index, index);
        }
    }
}
