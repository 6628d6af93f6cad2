/*
 * Shows an on/off setting as a status label next to an icon, both found in an inflated child
 * layout, and reports each state update to an optional listener. setChecked and toggle both go
 * through updateState, which keeps the field, the text, the icon and the callback in step.
 */
package com.cyvenor.tv.channel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;

public class SetUpSwitch extends ScaleLinearLayout{
    /**
     * Starts false, but the label and icon show whatever the layout defines until the first
     * setChecked or toggle.
     */
    private boolean checked;
    private ScaleTextView statusText;
    private ScaleImageView switchIcon;
    private SwitchListener listener;
    private Context context;
    private String openText;
    private String closeText;
    private int checkedIconRes;
    private int uncheckedIconRes;
    public SetUpSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SetUpSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SetUpSwitch(Context context) {
        super(context);
        initView();
    }

    /**
     * Notifies the listener on every call, even when the value is unchanged, so setChecked(false)
     * on an unchecked switch still fires onCheckedChanged(false).
     */
    private void updateState(boolean checked) {
        this.checked=checked;
        if(!checked){
            statusText.setText(closeText);
            switchIcon.setBackgroundResource(uncheckedIconRes);
            if(listener!=null){
                listener.onCheckedChanged(checked);
            }
        }else{
            statusText.setText(openText);
            switchIcon.setBackgroundResource(checkedIconRes);
            if(listener!=null){
                listener.onCheckedChanged(checked);
            }
        }
    }

    private void initView() {
        context=getContext();

        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);

        openText=context.getString(R.string.channel_setup_open);
        closeText=context.getString(R.string.channel_setup_close);
        checkedIconRes=R.drawable.channel_setup_icon_checked;
        uncheckedIconRes=R.drawable.channel_setup_switch_default;
        // Attaches the layout's views directly to this row; the findViewById calls below depend on
        // this having run first.
        LayoutInflater.from(context).inflate(R.layout.channel_switch_setup, SetUpSwitch.this,true);
        statusText= findViewById(R.id.channel_setup_switch_stv);
        switchIcon= findViewById(R.id.channel_setup_switch_siv);

    }

    public boolean isChecked() {
        return checked;
    }

    public interface SwitchListener {
        public void onCheckedChanged(boolean checked);
    }

    public void toggle() {
        updateState(!isChecked());
    }

    public void setChecked(boolean checked) {
        updateState(checked);
    }

    /**
     * Only one listener is kept, and a later call replaces it; state updates made before it is set
     * are not reported.
     */
    public void setOnSwitchChangedListener(SwitchListener listener){
        this.listener=listener;
    }

}
