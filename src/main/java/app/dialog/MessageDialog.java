/*
 * Configurable message dialog: setters store the title, message, colour, button texts and
 * callbacks, and bindContent copies them into the panel when onCreate runs, so they must be set
 * before show. type picks ConfirmPanel or BasePanel. Each button calls its callback, if any, and
 * then dismisses. setTexts fills every text from one AppConfig dialog group.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.listener.DialogCallback;
import app.resource.AppConfig;
import app.ui.layout.BasePanel;
import app.ui.layout.ConfirmPanel;

public class MessageDialog extends BaseDialog<BasePanel> {

    /**
     * type must be set before show, because createContentView reads it in onCreate. TYPE_ALTERNATE
     * uses ConfirmPanel.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALTERNATE = 1;
    private int type = TYPE_DEFAULT;
    private CharSequence title;
    private CharSequence message;
    private int messageColor;
    private CharSequence primaryButtonText;
    private CharSequence secondaryButtonText;
    private DialogCallback<MessageDialog> primaryListener;
    private DialogCallback<MessageDialog> secondaryListener;

    public MessageDialog(Context context) {
        super(context);
        // The height stays at the window default instead of being computed from the screen.
        fullScreenHeight = false;
    }

    @Override
    public BasePanel createContentView() {
        // Any value other than TYPE_ALTERNATE, including unknown ones, gives the default panel.
        if (type == TYPE_ALTERNATE) {
            return ConfirmPanel.createConfirm(context);
        }
        return BasePanel.create(context);
    }

    @Override
    public void bindContent(BasePanel view) {
        // Empty or null texts leave the panel's own text and visibility unchanged.
        if (!TextUtils.isEmpty(title)) {
            view.title.setText(title);
            view.title.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(message)) {
            view.description.setText(message);
            view.description.setVisibility(View.VISIBLE);
            // A value of 0 means keep the panel's colour, so a colour whose bits are all zero
            // cannot be applied.
            if (messageColor != 0) {
                view.description.setTextColor(messageColor);
            }
        }
        if (!TextUtils.isEmpty(primaryButtonText)) {
            view.firstButton.setText(primaryButtonText);
        }
        if (!TextUtils.isEmpty(secondaryButtonText)) {
            view.secondButton.setText(secondaryButtonText);
        }

        // The listener runs before dismiss, so it can still read the dialog. These buttons use
        // primaryListener and secondaryListener, not the base positiveListener or
        // negativeListener.
        view.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (primaryListener != null) {
                    primaryListener.onClick(v, MessageDialog.this);
                }
                dismiss();
            }
        });

        view.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secondaryListener != null) {
                    secondaryListener.onClick(v, MessageDialog.this);
                }
                dismiss();
            }
        });
    }

    public MessageDialog setPrimaryListener(DialogCallback<MessageDialog> listener) {
        this.primaryListener = listener;
        return this;
    }

    public MessageDialog setPrimaryButtonText(CharSequence primaryButtonText) {
        this.primaryButtonText = primaryButtonText;
        return this;
    }

    public MessageDialog setMessageColor(int messageColor) {
        this.messageColor = messageColor;
        return this;
    }

    public MessageDialog setMessageText(CharSequence message) {
        this.message = message;
        return this;
    }

    public MessageDialog setType(int type) {
        this.type = type;
        return this;
    }

    public MessageDialog setSecondaryListener(DialogCallback<MessageDialog> listener) {
        this.secondaryListener = listener;
        return this;
    }

    public MessageDialog setSecondaryButtonText(CharSequence secondaryButtonText) {
        this.secondaryButtonText = secondaryButtonText;
        return this;
    }

    public MessageDialog setTitleText(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * Title, message and button texts from a dialog group of the config.
     */
    public MessageDialog setTexts(AppConfig.DialogConfig config) {
        // Each setter returns this, so the value of the last call is the dialog itself, ready for
        // chaining.
        setTitleText(config.title);
        setMessageText(config.message);
        setPrimaryButtonText(config.primaryText);
        return setSecondaryButtonText(config.secondaryText);
    }
}
