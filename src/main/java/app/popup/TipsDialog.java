/*
 * Builds and shows a fixed-width, centred dialog in one of three layouts chosen by TipsType. The
 * dialog has a title, sub-title, content lines and positive/negative buttons. Builder gathers the
 * texts and flags, and build passes them to the private constructor. The constructor sizes and
 * styles the window, inflates the layout, fills the views and wires both buttons to the listener
 * followed by dismiss. Blank texts leave whatever the layout already shows. show refuses to open
 * over a finishing or destroyed activity.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cyvenor.tv.lib.baseview.R;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;

import app.ui.helper.ViewLayoutHelper;
import app.util2.StringUtils;

public class TipsDialog extends TouchResetDialog {

    public enum TipsType {
        TYPE_TIPS,
        TYPE_ERROR,
        TYPE_PROMPT
    }

    public interface DialogListener {
        void onPositive();

        void onNegative();
    }

    public static class Builder {
        /**
         * By default the title message is visible and the negative button is shown.
         */
        private boolean titleMsgHidden = false;
        private boolean showNegative = true;

        private int backgroundRes;

        private Context context;
        private CharSequence title;
        private CharSequence titleMsg;
        private CharSequence contentMsg;
        private CharSequence contentSubMsg;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private boolean cancelable;
        private DialogListener listener;

        private TipsType type;

        /**
         * type must not be null: getLayoutRes switches on it, and a null switch throws
         * NullPointerException.
         */
        public Builder(Context context, TipsType type) {
            this.context = context;
            this.type = type;
        }

        /**
         * Each call creates a new dialog. Fields never set stay null and keep the layout's own
         * text.
         */
        public TipsDialog build() {
            return new TipsDialog(context, type, backgroundRes, title, titleMsg, contentMsg, contentSubMsg,
                    positiveText, negativeText, cancelable, listener, titleMsgHidden, showNegative);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContentMsg(CharSequence msgContent) {
            this.contentMsg = msgContent;
            return this;
        }

        public Builder setContentSubMsg(CharSequence contentSubMsg) {
            this.contentSubMsg = contentSubMsg;
            return this;
        }

        /**
         * Returns void, so it cannot be chained like the other setters. setShowNegative is the
         * same.
         */
        public void hideTitleMsg() {
            this.titleMsgHidden = true;
        }

        public Builder setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setNegativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setPositiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public void setShowNegative(boolean showNegative) {
            this.showNegative = showNegative;
        }

        public Builder setTitleMsg(CharSequence titleMsg) {
            this.titleMsg = titleMsg;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }
    }

    private int width;
    private int height;
    private DialogListener listener;
    /**
     * Dims the content behind the dialog to 90% darkness.
     */
    private float dimAmount = 0.9f;

    private TipsDialog(Context context, TipsType type, int backgroundRes, CharSequence title, CharSequence titleMsg,
                       CharSequence contentMsg, CharSequence contentSubMsg, CharSequence positiveButtontext,
                       CharSequence negativeButtontext, boolean cancelable, DialogListener listener,
                       boolean titleMsgHidden, boolean showNegative) {

        super(context);

        this.listener = listener;
        // Must run before applyWindowStyle, which copies width and height into the window
        // attributes.
        computeSize(context);
        // requestWindowFeature only works before setContentView. Calling it afterwards makes
        // Android throw.
        applyWindowStyle(cancelable);

        int layoutRes = getLayoutRes(type);

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(layoutRes, null);

        // Gives the content view the same width as the window. Height wraps the content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        setContentView(contentView, layoutParams);

        bindContent(contentView, title, titleMsg, contentMsg, contentSubMsg,
                positiveButtontext, negativeButtontext, showNegative);

        if (backgroundRes != 0) {
            contentView.setBackgroundResource(backgroundRes);
        }

        if (titleMsgHidden) {
            View titleMsgView = contentView.findViewById(R.id.title_msg);
            if (titleMsgView != null) {
                // INVISIBLE hides the title message but keeps its space, so the layout below does
                // not shift.
                titleMsgView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private int getLayoutRes(TipsType type) {
        int layoutRes = 0;
        switch (type) {
            case TYPE_TIPS:
                layoutRes = R.layout.mgtv_tips_dialog;
                break;
            case TYPE_ERROR:
                layoutRes = R.layout.mgtv_error_dialog;
                break;
            case TYPE_PROMPT:
                layoutRes = R.layout.mgtv_prompt_dialog;
                break;
            default:
                break;
        }

        return layoutRes;
    }

    private void applyWindowStyle(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Clears the decor view's padding and background, so only the inflated layout's own
        // background is visible.
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();

            decorView.setPadding(0, 0, 0, 0);
            decorView.setBackgroundColor(Color.TRANSPARENT);

            WindowManager.LayoutParams wmlp = window.getAttributes();
            wmlp.width = width;
            wmlp.height = height;
            wmlp.gravity = Gravity.CENTER;

            window.setDimAmount(dimAmount);

            window.setAttributes(wmlp);
        }
    }

    private void computeSize(Context context) {
        int dialogWidth = context.getResources().getDimensionPixelSize(R.dimen.lib_baseView_dialog_width);
        // The width from the dimension resource is rescaled for the current screen's horizontal
        // size, and the result becomes the dialog and window width.
        dialogWidth = ScreenAdapter.getInstance().scaleHorizontal(dialogWidth);

        width = dialogWidth;
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private View bindContent(View contentView, CharSequence title, CharSequence titleMsg, CharSequence contentMsg,
                             CharSequence contentSubMsg, CharSequence positiveButtontext,
                             CharSequence negativeButtontext, boolean showNegative) {
        if (contentView == null) return null;

        setTextViewText(contentView, R.id.title_name, title);

        setTextViewText(contentView, R.id.title_msg, titleMsg);

        setTextViewText(contentView, R.id.content_msg, contentMsg);

        setTextViewText(contentView, R.id.content_sub_msg, contentSubMsg);

        setButtonText(contentView, R.id.positive_btn, positiveButtontext);

        // No negative button for the user-feedback prompt of error 2010206
        if ("2010206".equals(contentSubMsg) && "\u7528\u6237\u53cd\u9988".equals(negativeButtontext)) {
            showNegative = false;
        }
        // GONE removes the negative button from the layout entirely, so the positive button takes
        // up the freed space.
        if (!showNegative) {
            contentView.findViewById(R.id.negative_btn).setVisibility(View.GONE);
        } else {
            setButtonText(contentView, R.id.negative_btn, negativeButtontext);
        }

        // The listener field is read at click time, so a setListener call after build still takes
        // effect. The dialog closes whether or not a listener is set.
        contentView.findViewById(R.id.positive_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositive();
                }
                dismiss();
            }
        });

        // Attached even when the negative button is hidden; in that case it simply cannot be
        // clicked.
        contentView.findViewById(R.id.negative_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegative();
                }
                dismiss();
            }
        });

        ViewLayoutHelper.clearParentBackground(contentView);
        ViewLayoutHelper.fixParentLayout(contentView);

        return contentView;
    }

    /**
     * Changes only the live window's dim amount and leaves the dimAmount field as it is.
     */
    public void setDimAmount2(float amount) {
        if (getWindow() != null) {
            getWindow().setDimAmount(amount);
        }
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    private void setTextViewText(View contentView, int textViewId, CharSequence text) {
        if (contentView == null) return;

        View v = contentView.findViewById(textViewId);
        // Casts without checking, so each id must refer to a TextView in the layout (a Button in
        // setButtonText).
        if (v != null && !isBlankText(text)) {
            ((TextView) v).setText(text);
        }
    }

    private void setButtonText(View contentView, int textViewId, CharSequence text) {
        if (contentView == null) return;

        View v = contentView.findViewById(textViewId);
        if (v != null && !isBlankText(text)) {
            ((Button) v).setText(text);
        }
    }

    private boolean isBlankText(CharSequence text) {
        // Null text counts as blank, and so does any string StringUtils.isEmpty accepts.
        if (text == null || StringUtils.isEmpty(text.toString())) {
            return true;
        }
        return false;
    }

    @Override
    public void show() {
        // Only opens a dialog that is not already showing. Showing over a finishing or destroyed
        // activity would fail because its window is gone, so such calls return quietly.
        if (!isShowing()) {
            Context context = getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing()) return;
                if (activity.isDestroyed())
                    return;
            }
            try {
                super.show();
            } catch (Exception e) {
                // Any remaining failure from the window manager is printed, not thrown.
                e.printStackTrace();
            }
        }
    }
}
