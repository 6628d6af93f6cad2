package com.cyvenor.tv.lib.function.view;

import android.content.Context;

import app.popup.TipsDialog;

/**
 * A prompt with a confirm and a cancel button, shown through TipsDialog.
 */
public class CommonDialog {

    public enum DialogType {
        TYPE_PROMPT
    }

    /**
     * Pages name the two buttons differently. A dialog calls onPositiveClick or onNegativeClick;
     * by default these pass on to the other names, so a page overrides only the pair it uses.
     */
    public interface RetryCallback {
        default void onPositiveClick() {
            onConfirm();
        }

        default void onConfirm() {
            onRetry();
        }

        default void onRetry() {
        }

        default void onNegativeClick() {
            onCancel();
        }

        default void onCancel() {
            onExit();
        }

        default void onExit() {
        }
    }

    private final TipsDialog dialog;

    private CommonDialog(TipsDialog dialog) {
        this.dialog = dialog;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final TipsDialog.Builder builder;

        public Builder(Context context, DialogType type) {
            builder = new TipsDialog.Builder(context, TipsDialog.TipsType.valueOf(type.name()));
        }

        public Builder setContent(CharSequence content) {
            builder.setContentMsg(content);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            builder.setCancelable(cancel);
            return this;
        }

        public Builder setCallback(final RetryCallback callback) {
            builder.setListener(callback == null ? null : new TipsDialog.DialogListener() {
                @Override
                public void onPositive() {
                    callback.onPositiveClick();
                }

                @Override
                public void onNegative() {
                    callback.onNegativeClick();
                }
            });
            return this;
        }

        /**
         * Special devices show the prompt without its title message.
         */
        public void adaptSpecialDevice() {
            builder.hideTitleMsg();
        }

        public CommonDialog build() {
            return new CommonDialog(builder.build());
        }
    }
}
