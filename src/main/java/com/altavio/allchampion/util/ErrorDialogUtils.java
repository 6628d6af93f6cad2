/*
 * Shows a message in an error dialog over the top activity of the app's activity stack, with the
 * dialog's single button hidden; if no activity is on top, nothing is shown.
 */
package com.altavio.allchampion.util;

import android.app.Activity;

import com.altavio.allchampion.R;
import com.altavio.allchampion.ui.pop.AllChampionDialog;

/**
 *
 * 提示对话框工具类
 *
 */

public class ErrorDialogUtils {

    public static void showError(String msg) {
        Activity activity = AppActivityStackManger.getInstance().getTopActivity();
        if (activity != null) {
            //弹出错误框
            AllChampionDialog.Builder.singleDialog(activity).setText(msg)

                    .singeAction()
                    .setBackground(R.drawable.lesspopbg).viewGone(R.id.singlebtn)
                    .build().popShow();
        }
    }
}
