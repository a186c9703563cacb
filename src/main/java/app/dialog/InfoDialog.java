/*
 * Dialog showing a SummaryPanel: close dismisses, and a header tap takes the positive path. The
 * panel button opens a confirmation through InfoClickListener, which can refresh this panel.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import app.ui.card.SummaryPanel;

public class InfoDialog extends BaseDialog<SummaryPanel> {

    public InfoDialog(Context context) {
        super(context);
    }

    @Override
    public SummaryPanel createContentView() {
        return SummaryPanel.create(context);
    }

    @Override
    public void bindContent(SummaryPanel view) {
        view.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bindPositiveClick(view.header);

        view.button.setOnClickListener(new InfoClickListener(this, view));
    }
}
