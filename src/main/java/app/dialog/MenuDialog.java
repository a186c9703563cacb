/*
 * Menu dialog around an ItemPanel. bindContent wires the panel's chooser, close button, action
 * button, badge and icon to open other dialogs or a page, and it starts the banner load. Dismissal
 * runs the base release and then unbinds the panel.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.me.game.game_mod.lib.app.LibApplication;

import app.dialog.extra.ConfirmDialog;
import app.listener.ItemClickListener;
import app.ui.card.ItemPanel;

public class MenuDialog extends BaseDialog<ItemPanel> {
    public MenuDialog(Context context) {
        super(context);
    }

    @Override
    public ItemPanel createContentView() {
        return ItemPanel.create(context);
    }

    @Override
    public void bindContent(ItemPanel view) {
        if (view.chooser != null) {
            view.chooser.setOnItemClickListener(new ItemClickListener<Integer>() {
                @Override
                public void onItemClick(View view, int position, Integer value) {
                    // Only position 1 reacts: it requests a ConfirmDialog and closes this menu 500
                    // ms later. Other positions do nothing.
                    if (position == 1) {
                        new ConfirmDialog(context).showOnUi();
                        LibApplication.instance.runOnUiThreadDelayed(new Runnable() {
                            public void run() {
                                dismiss();
                            }
                        }, 500);
                    }
                }
            });
        }
        view.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InfoDialog(context).showOnUi();
            }
        });
        view.badgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LibApplication.instance.openPage(context);
            }
        });
        // The banner starts loading each time the content is bound.
        view.bannerView.load();

        view.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleDialog(context).show();
            }
        });
    }

    @Override
    public void dismiss() {
        // The base dismiss already unbinds Bindable content; this also calls the panel's unbind
        // afterwards.
        super.dismiss();
        if (contentView != null) {
            contentView.unbind();
        }
    }
}
