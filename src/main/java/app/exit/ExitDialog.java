/*
 * Shows a full-screen exit prompt over an optional bitmap backdrop with exit and cancel buttons,
 * and tells one listener which way it closed and how long it was open. The constructor inflates
 * the layout, sets up the window, binds listeners and focuses the exit button. show() records the
 * open time that each outcome subtracts from the current time. Button clicks dismiss, so only the
 * back key or a tap on the content or outside cancels and yields code 4.
 */
package app.exit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cyvenor.tv.oversea.launcher.R;

import java.lang.ref.WeakReference;

import app.popup.TouchResetDialog;
import app.util2.DateUtils;
import app.util2.FocusUtil;

public final class ExitDialog extends TouchResetDialog implements View.OnFocusChangeListener {
    private View cancelButton;
    private View exitButton;
    /**
     * Held weakly so the dialog does not keep its Activity alive; inflation reads it while the
     * constructor's caller still holds the context.
     */
    private WeakReference contextRef;
    private View contentView;

    /**
     * Zero until the first show(). Stay time is now minus this, e.g. shown at 1000 and exited at
     * 4000 gives 3000.
     */
    private long openTime;

    private ExitListener listener;

    public ExitDialog(Context context, Bitmap bitmap) {
        super(context, R.style.FullScreenDialogTheme);

        this.contextRef = new WeakReference(context);

        initView(bitmap);
    }

    private void setupWindow(Bitmap bitmap) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(com.cyvenor.tv.sdk.templateview.R.style.AppExitDialogAnimation);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must precede setContentView, which is why initView calls setupWindow before it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View rootView = window.getDecorView();

        rootView.setPadding(0, 0, 0, 0); // fill parent

        if (bitmap != null) {
            rootView.setBackground(new BitmapDrawable(bitmap));
        } else {
            rootView.setBackgroundColor(Color.TRANSPARENT);
        }

        // make sure DecorView fill parent
        WindowManager.LayoutParams lp = window.getAttributes();
        // Match-parent width and height let the decor view, and so the bitmap background, cover
        // the whole screen.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;


        window.setAttributes(lp);
    }

    private void initView(Bitmap bitmap) {
        contentView = inflateView();
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the content cancels the dialog, so the cancel listener reports
                // code 4.
                cancel();//点击消失
            }
        });

        setupWindow(bitmap);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(contentView, layoutParams);
        setCanceledOnTouchOutside(true);
        bindListeners();
        exitButton.requestFocus();
    }

    private View inflateView() {
        Context context = (Context) contextRef.get();
        View view = LayoutInflater.from(context).inflate(R.layout.oversea_layout_dialog_app_exit, null);
        cancelButton = view.findViewById(R.id.btn_cancel);
        exitButton = view.findViewById(R.id.btn_exit);
        return view;
    }

    private void bindListeners() {
        // codes: 1 exit button, 2 cancel button, 4 dialog cancelled
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (null != listener) {
                    listener.onExit(4, DateUtils.now() - openTime);
                }
            }
        });

        // Dismiss rather than cancel, so the cancel listener stays silent and only code 1 is
        // reported; the cancel button does the same with code 2.
        exitButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
                if (null != listener) {
                    listener.onExit(1, DateUtils.now() - openTime);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (listener != null) {
                    listener.onExit(2, DateUtils.now() - openTime);
                }
            }
        });

        //左右键焦点
        cancelButton.setOnFocusChangeListener(this);
        exitButton.setOnFocusChangeListener(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        return super.dispatchKeyEvent(event); // 丢给 onKeyDown onKeyUp
    }

    /**
     * After release, no outcome reaches a listener, and the context reference is dropped.
     */
    public void release() {
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
        listener = null;
    }

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }

    public interface ExitListener {
        void onExit(int code, long stayTime);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        FocusUtil.animateFocusChange(v, hasFocus, 100);
    }

    @Override
    public void show() {

        // A dialog for a finishing or destroyed Activity is not shown. Repeat calls while already
        // showing neither re-show nor reset openTime.
        if (contextRef.get() instanceof Activity) {
            Activity activity = (Activity) contextRef.get();
            if (activity.isFinishing()) {
                return;
            }

            if (activity.isDestroyed()) {
                return;
            }
        }

        if (!isShowing()) {
            super.show();
            openTime = DateUtils.now();
        }
    }
}
