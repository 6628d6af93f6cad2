/*
 * Numeric on-screen keyboard with ten digit keys, a delete key and an OK key inflated from one
 * layout. The view itself is the click and focus listener of every key: clicks are forwarded to
 * OnKeyBoardClickListener with a type code, focus scales a key up, and the last focused key gets
 * focus back when the keyboard is shown again.
 */
package com.cyvenor.tv.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.personal.R;

public class OttPersonalNumKeyBoardView extends ScaleRelativeLayout implements View.OnClickListener,View.OnFocusChangeListener{
    private ScaleTextView zeroTv,oneTv,twoTv,threeTv,fourTv,fiveTv,sixTv,sevenTv,eightTv,nineTv,okTv;
    private View deleteLayout;
    /**
     * Focused keys are drawn at 1.3 times their size, e.g. a 60 px key shows as 78 px; the scale
     * changes drawing only, not layout.
     */
    private final float focusScale = 1.3f;
    /**
     * Last key to gain focus; never cleared, so it stays the key to restore after focus moves
     * elsewhere.
     */
    private View lastFocusedView;
    private OnKeyBoardClickListener keyBoardClickListener;


    public OttPersonalNumKeyBoardView(Context context) {
        super(context);
        initViews(context);
    }
    public OttPersonalNumKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OttPersonalNumKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
    /**
     * The layout is attached to this view, and every key must be found before bindListeners, which
     * dereferences each field.
     */
    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.ott_personal_num_keyboard_layout,this,true);
        zeroTv = findViewById(R.id.ott_personal_vip_card_keyboard_zero_tv);
        oneTv = findViewById(R.id.ott_personal_vip_card_keyboard_one_tv);
        twoTv = findViewById(R.id.ott_personal_vip_card_keyboard_two_tv);
        threeTv = findViewById(R.id.ott_personal_vip_card_keyboard_three_tv);
        fourTv = findViewById(R.id.ott_personal_vip_card_keyboard_four_tv);
        fiveTv = findViewById(R.id.ott_personal_vip_card_keyboard_five_tv);
        sixTv = findViewById(R.id.ott_personal_vip_card_keyboard_six_tv);
        sevenTv = findViewById(R.id.ott_personal_vip_card_keyboard_seven_tv);
        eightTv = findViewById(R.id.ott_personal_vip_card_keyboard_eight_tv);
        nineTv = findViewById(R.id.ott_personal_vip_card_keyboard_nine_tv);
        deleteLayout = findViewById(R.id.ott_personal_vip_card_keyboard_delete_layout);
        okTv = findViewById(R.id.ott_personal_vip_card_keyboard_ok_tv);
        bindListeners();
    }
    private void bindListeners(){
        zeroTv.setOnClickListener(this);
        zeroTv.setOnFocusChangeListener(this);

        oneTv.setOnClickListener(this);
        oneTv.setOnFocusChangeListener(this);

        twoTv.setOnClickListener(this);
        twoTv.setOnFocusChangeListener(this);

        threeTv.setOnClickListener(this);
        threeTv.setOnFocusChangeListener(this);

        fourTv.setOnClickListener(this);
        fourTv.setOnFocusChangeListener(this);

        fiveTv.setOnClickListener(this);
        fiveTv.setOnFocusChangeListener(this);

        sixTv.setOnClickListener(this);
        sixTv.setOnFocusChangeListener(this);

        sevenTv.setOnClickListener(this);
        sevenTv.setOnFocusChangeListener(this);

        eightTv.setOnClickListener(this);
        eightTv.setOnFocusChangeListener(this);

        nineTv.setOnClickListener(this);
        nineTv.setOnFocusChangeListener(this);

        okTv.setOnClickListener(this);
        okTv.setOnFocusChangeListener(this);

        deleteLayout.setOnClickListener(this);
        deleteLayout.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, key clicks do nothing.
        if(keyBoardClickListener == null){
            return;
        }
        // OK and delete are matched by id first, so only the remaining text keys reach the branch
        // that sends their label as a digit.
        if(v.getId() == R.id.ott_personal_vip_card_keyboard_ok_tv){
            keyBoardClickListener.onKeyClick("",2);
        }else if(v.getId() == R.id.ott_personal_vip_card_keyboard_delete_layout){
            keyBoardClickListener.onKeyClick("",1);
        }else if(v instanceof TextView){
            // A digit key sends its displayed text, e.g. "7" with type 0.
            keyBoardClickListener.onKeyClick(((TextView)v).getText().toString(),0);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Cancelling first stops a running grow or shrink so the new animation starts from the
        // key's current scale.
        v.animate().cancel();
        if(hasFocus){
            lastFocusedView = v;
            v.animate().scaleX(focusScale).scaleY(focusScale).start();
        }else {
            v.animate().scaleX(1.0f).scaleY(1.0f).start();
        }
    }
    public interface OnKeyBoardClickListener{
        /**
         * @param inputNumber 输入数字
         * @param deleteOrConfirm 0：输入数字，1 ：删除 2：确定
         */
        void onKeyClick(String inputNumber,int deleteOrConfirm);
    }

    public void setOnKeyBoardClick(OnKeyBoardClickListener onKeyBoardClick) {
        this.keyBoardClickListener = onKeyBoardClick;
    }

    @Override
    public void setVisibility(int visibility) {
        // Only showing acts: focus goes back to the last focused key, and it is requested before
        // the new visibility is applied.
        if(visibility == VISIBLE && lastFocusedView != null){
            lastFocusedView.requestFocus();
        }
        super.setVisibility(visibility);
    }
}
