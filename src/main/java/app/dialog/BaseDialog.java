/*
 * Base for the app's dialogs: subclasses supply the content view through createContentView and
 * wire it in bindContent, and onCreate calls both. onCreate sizes the window from the screen, or
 * from fixedWidth, and adds a 13dp vertical inset. show registers the dialog with DialogManager,
 * and dismiss unbinds the content and removes the dialog again. Positive and negative clicks call
 * the optional DialogCallback and then dismiss, while showOnUi and runOnUi move work onto the main
 * thread.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.me.game.game_mod.lib.app.LibApplication;

import app.listener.Bindable;
import app.listener.DialogCallback;
import app.ui.sidebar.SidebarPanel;
import app.util.DialogManager;
import app.util.DimenUtil;
import app.util.HandlerUtil;

/**
 * 对话框基类：创建内容视图、按屏幕计算窗口尺寸，
 * 并管理确认/取消回调以及在 DialogManager 中的登记。
 */
public abstract class BaseDialog<V extends View> extends AlertDialog implements Bindable {
    public Context context;
    public LayoutInflater inflater;

    public DialogCallback positiveListener;

    public DialogCallback negativeListener;
    public V contentView;
    public int fixedWidth;

    //是否按屏幕计算窗口高度
    public boolean fullScreenHeight = true;

    /**
     * Built with the no-argument Handler, so it posts to the looper of the thread that constructed
     * the dialog.
     */
    public Handler mainHandler = new Handler();

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Dialogs start non-cancelable; setCancelableFlag changes this.
        this.setCancelable(false);
    }

    public BaseDialog(Context context) {
        this(context, android.R.style.Theme_Material_Dialog_NoActionBar);
    }

    /**
     * 在view创建完毕之后做的业务交互
     *
     * @param view 当前对象
     */
    public abstract void bindContent(V view);

    public abstract V createContentView();

    public static void dismissSafely(BaseDialog baseDialog) {
        if (baseDialog != null) {
            baseDialog.dismiss();
        }
    }


    public Resources getAppResources() {
        return context.getResources();
    }

    /**
     * 布局设置
     */
    public void applyWidth() {
        // Sets the width to four fifths of the screen width with wrap-content height, e.g. 1080 px
        // gives 864 px. onCreate sets its own width, so this only takes effect when called
        // afterwards.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DimenUtil.getInstance().getScreenWidth() * 4 / 5;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    /**
     * Runs the listener first, passing this dialog, and then dismisses whether or not a listener
     * is set.
     */
    public void onPositiveClick(View view) {
        if (positiveListener != null) {
            positiveListener.onClick(view, this);
        }
        dismiss();
    }

    public void onNegativeClick(View view) {
        if (negativeListener != null) {
            negativeListener.onClick(view, this);
        }
        dismiss();
    }

    public void runOnUi(Runnable runnable) {
        HandlerUtil.post(mainHandler, runnable);
    }

    public void runOnUiDelayed(Runnable runnable, long delay) {
        HandlerUtil.postDelayed(mainHandler, runnable, delay);
    }

    /**
     * findViewById only finds views once setContentView has run, so call this from bindContent or
     * later.
     */
    public void bindPositiveClickById(int id) {
        bindPositiveClick(findViewById(id));
    }

    public void bindPositiveClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositiveClick(v);
            }
        });
    }

    public BaseDialog setPositiveListener(DialogCallback positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public BaseDialog setDismissCallback(OnDismissListener listener) {
        this.setOnDismissListener(listener);
        return this;
    }

    public void bindNegativeClickById(int id) {
        bindNegativeClick(findViewById(id));
    }

    public void bindNegativeClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNegativeClick(v);
            }
        });
    }

    public BaseDialog setNegativeListener(DialogCallback negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    public BaseDialog setCancelableFlag(boolean cancelable) {
        this.setCancelable(cancelable);
        return this;
    }

    /**
     * On the main thread it shows at once; otherwise it hands the show to LibApplication's UI
     * thread and returns before the dialog appears. Exceptions from show are printed, not thrown.
     */
    public BaseDialog showOnUi() {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                try {
                    show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        if (Looper.myLooper() != Looper.getMainLooper()) {
            LibApplication.instance.runOnUiThread(action);
        } else {
            action.run();
        }


        return this;
    }

    @Override
    public void unbind() {
        if (contentView instanceof Bindable) {
            ((Bindable) contentView).unbind();
        }
    }

    /**
     * Exceptions from unbind or the framework dismiss are caught, and the DialogManager entry is
     * removed afterwards in every case.
     */
    @Override
    public void dismiss() {
        try {
            unbind();
            super.dismiss();
        } catch (Exception e) {
        }
        DialogManager.getInstance().remove(this);

    }

    /**
     * Works like dismiss but leaves the DialogManager entry in place.
     */
    public void dismissWithoutRelease() {
        try {
            unbind();
            super.dismiss();
        } catch (Exception e) {
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // createContentView runs here, so any field it reads must be set before show.
            contentView = createContentView();
            int padding = DimenUtil.getInstance().dpToPx(13);

            int width;
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = 0;// 设置取消动画
            // A fixedWidth of 0 means the width is computed from the screen; any other value is
            // used as pixels.
            if (fixedWidth == 0) {
                width = computeWidth();
            } else {
                width = fixedWidth;
            }
            lp.width = width;
            // When fullScreenHeight is false, the window keeps its default height.
            if (fullScreenHeight) {
                lp.height = computeHeight();
            }
            lp.gravity = Gravity.CENTER;

            // Sets a transparent background inset at top and bottom by padding, which leaves 13dp
            // of empty space above and below the content.
            window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 0, padding, 0, padding));
            contentView.setLayoutParams(lp);
            setContentView(contentView);
            // bindContent runs after setContentView so findViewById works inside it. An exception
            // anywhere in this block is printed, and the dialog keeps whatever state it had
            // reached.
            bindContent(contentView);
            onContentReady();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context getHostContext() {
        return context;
    }

    @Override
    public void show() {
        // Registration happens only after the framework show returns, so a show that throws leaves
        // nothing registered.
        super.show();
        DialogManager.getInstance().add(context, this);
    }

    public void onContentReady() {
        // nothing here.
    }

    //计算一下不同屏幕的宽度和高度
    public int computeHeight() {
        // Reads the display's real size. In landscape it returns the height minus 26dp: with 13dp
        // = 39 px, a 2400x1080 screen gives 1080 - 78 = 1002. In portrait it returns the width
        // minus 26dp plus the panel's portrait inset.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point realSize = new Point();
        Display display = wm.getDefaultDisplay();
        display.getRealSize(realSize);
        int width = realSize.x;
        int height = realSize.y;
        if (width > height) {// 横屏，计算一下
            return height - DimenUtil.getInstance().dpToPx(13) * 2;
        } else {// 竖屏
            return width - DimenUtil.getInstance().dpToPx(13) * 2 + getInsetHeight(false);
        }
    }

    public int computeWidth() {
        // Unlike computeHeight, this reads the resource display metrics. In landscape it returns
        // the screen height plus the landscape inset; in portrait it returns the width minus 26dp,
        // e.g. 1080 - 78 = 1002.
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int height = metric.heightPixels;  // 屏幕高度（像素）

        if (width > height) {// 横屏，计算一下
            return height + getInsetHeight(true);
        } else {
            return width - DimenUtil.getInstance().dpToPx(13) * 2;
        }
    }

    /**
     * Only SidebarPanel content adds an inset; any other view gets 0.
     */
    public int getInsetHeight(boolean isLandscape) {
        if (contentView instanceof SidebarPanel) {
            return ((SidebarPanel) contentView).getInset(isLandscape);
        }
        return 0;
    }
}
