/*
 * Creates a loading dialog from the custom progress layout and leaves showing it to the caller.
 */
package app.usercenter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvenor.tv.personal.R;

public abstract class ProgressDialogUtil {

    public static Dialog createProgressDialog(Context context) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.custom_progress_dialog, null);

        LinearLayout viewById = inflate.findViewById(R.id.layout_container);

        Dialog loadingDialog = new Dialog(context, R.style.custom_progress_dialog);

        // Outside taps don't close it. Only the container view from the inflated layout becomes
        // the content, stretched to fill the dialog.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(viewById,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        return loadingDialog;
    }

}
