/*
 * A full-screen focusable popup that asks the user to confirm a challenge. setBindData fills two
 * text fields and loads an image into iv. The btnc button dismisses the popup, and any other click
 * handled here calls the listener's onChange(). btn takes focus when the popup is built and again
 * on every show.
 */
package com.altavio.allchampion.ui.main.challenge;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altavio.allchampion.R;
import com.altavio.allchampion.util.StateListDrawableTool;
import com.altavio.allchampion.frame.MyApplication;

public class ChallengeConfrimPopupWoindow extends PopupWindow implements View.OnClickListener {


    /**
     * Implemented by the host activity, which receives the confirm click.
     */
    public interface OnChallengeListener {
        void onChange();
    }

    ImageView iv;
    View btn;
    TextView tv1;
    TextView tv2;
    View btnc;

    /**
     * Adding "" shows a null need or win as the text "null" rather than throwing. The URL is
     * loaded with the application context, so the load is not bound to an activity's lifecycle.
     */
    public void setBindData(String need, String win, String url) {

        tv1.setText("" + need);
        tv2.setText("" + win);
        Glide.with(getContentView().getContext().getApplicationContext()).load(url).into(iv);

    }

    OnChallengeListener mOnChallengeListener;

    public OnChallengeListener getOnChallengeListener() {
        return mOnChallengeListener;
    }

    public void setOnChallengeListener(OnChallengeListener mOnChallengeListener) {
        this.mOnChallengeListener = mOnChallengeListener;
    }

    public ChallengeConfrimPopupWoindow(Context context) {
        super(context);
        // Inflated with a null root because PopupWindow sizes its own content view.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_challenge_confirm, null);
        setContentView(view);
        iv = view.findViewById(R.id.iv);
        btn = view.findViewById(R.id.btn);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        btnc = view.findViewById(R.id.btnc);
        // Both buttons get their background from StateListDrawableTool, each built from a pair of
        // drawables.
        btnc.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getContentView().getContext(), R.drawable.x_xf, R.drawable.x));
        btn.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(context.getResources().getDrawable(R.drawable.start_xf), context.getResources().getDrawable(R.drawable.start)));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background together with setFocusable(true) lets the popup take key input, so the
        // D-pad and back key act on it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        btn.setOnClickListener(this);
        btnc.setOnClickListener(this);
        btn.requestFocus();
    }

    public void setImageData(String imgURL) {
        Glide.with(getContentView()).load(imgURL).into(iv);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Focus is set again after every show because showing the popup moves focus into its
        // window.
        btn.requestFocus();
    }

    @Override
    public void onClick(View view) {
        // Only btnc dismisses. Every other click, meaning btn, forwards to the listener when one
        // is set.
        if (view.getId() == R.id.btnc) {
            dismiss();
        } else {
            if (mOnChallengeListener != null) {
                mOnChallengeListener.onChange();
            }
        }
    }
}
