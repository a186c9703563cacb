/*
 * Dialog around a SimpleContentView: close dismisses, the confirm button takes the positive path,
 * and the banner starts loading on bind.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import app.ui.card.SimpleContentView;

public class SimpleDialog extends BaseDialog<SimpleContentView>{
    public SimpleDialog(Context context) {
        super(context);
    }

    @Override
    public void bindContent(SimpleContentView view) {
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own layout has no text input. Clearing
        // the flag lets the soft keyboard appear for inputs in the custom view.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        view.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        bindPositiveClick(view.confirmButton);

        view.bannerView.load();
    }

    @Override
    public SimpleContentView createContentView() {
        return SimpleContentView.create(context);
    }
}
