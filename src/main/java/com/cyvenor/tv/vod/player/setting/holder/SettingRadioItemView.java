/*
 * One radio option. It inflates its layout, shows the item's name and optional flag icon, and
 * shows its check state through the visibility of the radio icon. The inner container, not this
 * view, takes focus and clicks and reports them to the ItemStateListener, usually the
 * SettingRadioGroup. The click handler is set only in bindItem, so clicks do nothing before an
 * item is bound.
 */
package com.cyvenor.tv.vod.player.setting.holder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.player.setting.data.ISettingRadioItem;

import app.ui.helper.DrawUtils;

public class SettingRadioItemView<T extends ISettingRadioItem> extends ScaleFrameLayout implements View.OnFocusChangeListener {

    private TextView titleView;
    private ImageView specialFlagView;
    private View radioIcon;
    private View container;
    private ItemStateListener stateListener;
    private ISettingRadioItem item;

    public SettingRadioItemView(Context context) {
        this(context, null);
    }

    public SettingRadioItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SettingRadioItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.vodplayer_dynamic_setting_radio_item, this);
        titleView = findViewById(R.id.vodplayer_dynamic_setting_radio_item_title_tv);
        // Caps the title at a scaled maximum width.
        titleView.setMaxWidth(DrawUtils.scaleSizeFromContext(getContext(),
                R.dimen.vodplayer_dynamic_setting_quality_name_max_width));
        specialFlagView = findViewById(R.id.vodplayer_dynamic_setting_radio_item_special_flag_iv);
        radioIcon = findViewById(R.id.vodplayer_dynamic_setting_radio_item_radio_icon_view);
        container = findViewById(R.id.vodplayer_dynamic_setting_radio_item_container_rl);
        container.setOnFocusChangeListener(this);
    }

    public void bindItem(ISettingRadioItem item) {
        this.item = item;
        titleView.setText(item.getName());
        // The flag appears only when the item asks for it and gives a non-zero resource. INVISIBLE
        // keeps the flag's space in the layout.
        if (this.item.hasSpecialFlag() && this.item.getSpecialFlagRes() != 0) {
            specialFlagView.setImageResource(this.item.getSpecialFlagRes());
            specialFlagView.setVisibility(VISIBLE);
        } else {
            specialFlagView.setVisibility(INVISIBLE);
        }
        // The click passes the bound item, which the group then finds by its position in the list.
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stateListener != null) {
                    stateListener.onItemClick(item);
                }
            }
        });
        // A disabled item can't take focus or clicks, and its title shows the disabled state.
        container.setFocusable(item.isEnabled());
        container.setClickable(item.isEnabled());
        container.setEnabled(item.isEnabled());
        titleView.setEnabled(item.isEnabled());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The icon is visible only while the item is checked, so only a checked item swaps between
        // the focused and normal drawables. setChecked does not touch the drawable.
        if (radioIcon.getVisibility()==View.VISIBLE) {
            if (hasFocus) {
                radioIcon.setBackgroundResource(R.drawable.vodplayer_dynamic_setting_radio_item_check_icon_focused);
            } else {
                radioIcon.setBackgroundResource(R.drawable.vodplayer_dynamic_setting_radio_item_check_icon);
            }
        }
        // Only gaining focus is reported; losing it is not.
        if (hasFocus && stateListener != null) {
            stateListener.onItemFocus(this);
        }
    }

    /**
     * The check state is only the icon's visibility, and INVISIBLE keeps the icon's space.
     */
    public void setChecked(boolean check) {
        if (check) {
            radioIcon.setVisibility(VISIBLE);
        } else {
            radioIcon.setVisibility(INVISIBLE);
        }
    }

    public void setStateListener(ItemStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Implemented by SettingRadioGroup, which passes both calls on to its own listener.
     */
    public interface ItemStateListener {
        void onItemClick(ISettingRadioItem item);

        void onItemFocus(SettingRadioItemView radioItemViewView);
    }

}
