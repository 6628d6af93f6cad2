package com.cyvenor.tv.lib.function.view;

/**
 * The dialog callback as some pages name it: a retry is the positive button and an exit the
 * negative one, as in CommonDialog.
 */
public class BaseDialog {

    public interface RetryCallback extends CommonDialog.RetryCallback {
    }
}
