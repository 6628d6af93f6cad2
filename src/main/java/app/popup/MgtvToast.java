/*
 * Shows a custom toast, with a message and an optional icon, at the bottom centre of the screen.
 * Each factory call inflates a fresh view, but all of them share one static Toast. A newer message
 * therefore swaps its view into the same toast rather than queuing a second one. The icon stays as
 * the layout defines it unless a positive resource id or a drawable is supplied.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvenor.tv.lib.baseview.R;

import app.util2.AppContextHolder;

public class MgtvToast {
    /**
     * Vertical margin as a fraction of the screen height: 0.1 lifts the toast 10% above the
     * bottom.
     */
    private static float marginBottom = 0.1f;

    private static Toast toast;
    private TextView messageView;
    private ImageView iconView;

    private MgtvToast(Context context, CharSequence text, int duration, int iconRes) {
        // Inflates from the application context, so the view does not hold on to an activity.
        LayoutInflater inflater = LayoutInflater.from(AppContextHolder.getAppContext());
        View contentView = inflater.inflate(R.layout.layout_mgtv_toast, null);

        messageView = contentView.findViewById(R.id.toast_msg);
        iconView = contentView.findViewById(R.id.toast_icon);

        messageView.setText(text);

        // Created only once and then reused for every later message.
        if (toast == null) {
            toast = new Toast(AppContextHolder.getAppContext());
        }
        toast.setView(contentView);

        // makeText passes -1, so no icon is set and the layout's default icon visibility applies.
        if (iconRes > 0) {
            setIconResource(iconRes);
        }

        toast.setDuration(duration);

        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setMargin(0, marginBottom);
    }

    public static MgtvToast makeText(Context context, CharSequence text, int duration) {
        return makeTextWithIcon(context, text, duration, -1);
    }

    public static MgtvToast makeText(Context context, CharSequence text, int duration, int iconRes) {
        return makeTextWithIcon(context, text, duration, iconRes);
    }

    public static MgtvToast makeTextWithIcon(Context context, CharSequence text, int duration, int iconRes) {
        return new MgtvToast(context, text, duration, iconRes);
    }

    public void setIconResource(int resId) {
        if (resId <= 0) return;
        // Resolves the drawable with the application context's resources and theme.
        setIcon(AppContextHolder.getAppContext().getResources().getDrawable(resId));
    }

    public void setIcon(Drawable icon) {
        if(toast != null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(View.VISIBLE);
        }
    }

    public void show(){
        if(toast != null){
            try {
                // Any exception from show is printed rather than propagated.
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
