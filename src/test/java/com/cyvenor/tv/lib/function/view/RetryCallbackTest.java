package com.cyvenor.tv.lib.function.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog calls onPositiveClick or onNegativeClick; a page that names the buttons otherwise
 * still hears them.
 */
public class RetryCallbackTest {

    @Test
    public void confirmAndCancelPages() {
        final List<String> calls = new ArrayList<>();
        CommonDialog.RetryCallback callback = new CommonDialog.RetryCallback() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        };
        callback.onPositiveClick();
        callback.onNegativeClick();

        assertEquals("[confirm, cancel]", calls.toString());
    }

    @Test
    public void retryAndExitPages() {
        final List<String> calls = new ArrayList<>();
        BaseDialog.RetryCallback callback = new BaseDialog.RetryCallback() {
            @Override
            public void onRetry() {
                calls.add("retry");
            }

            @Override
            public void onExit() {
                calls.add("exit");
            }
        };
        callback.onPositiveClick();
        callback.onNegativeClick();

        assertEquals("[retry, exit]", calls.toString());
    }

    @Test
    public void positiveAndNegativePages() {
        final List<String> calls = new ArrayList<>();
        CommonDialog.RetryCallback callback = new CommonDialog.RetryCallback() {
            @Override
            public void onPositiveClick() {
                calls.add("positive");
            }

            @Override
            public void onNegativeClick() {
                calls.add("negative");
            }
        };
        callback.onPositiveClick();
        callback.onNegativeClick();

        assertEquals("[positive, negative]", calls.toString());
    }
}
