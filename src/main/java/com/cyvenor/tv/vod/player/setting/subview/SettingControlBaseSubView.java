/*
 * Base for one row of the player settings panel: a title area with a divider above a sub container
 * that holds a control created by the subclass. The constructor inflates the shared layout and
 * adds the result of createSubView(). setState() drives what the row shows: it refreshes the
 * title, calls bindItem(), then sets visibility, focusability and title styling for the given
 * ViewState. getViewHeight() reports the height that belongs to the current state. Subclasses
 * report child selection back to the ISettingItem through notifyChildSelected, and empty data
 * through dataErrorListener.
 */
package com.cyvenor.tv.vod.player.setting.subview;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.player.setting.data.ISettingItem;

import templateview.ViewHelper;

public abstract class SettingControlBaseSubView extends ScaleFrameLayout {
    private boolean selectedFlag = false;
    /**
     * Height of a row showing only its title: 80 design units, scaled with scaleWidth.
     */
    private int collapsedHeight;
    private View divider;
    public View titleArea;
    private TextView titleView;
    public FrameLayout subContainer;
    public LinearLayout.LayoutParams subContainerParams;
    private ViewState state;
    protected ISettingItem settingItem;
    protected Context context;
    protected DataErrorListener dataErrorListener;

    public SettingControlBaseSubView(Context context, ISettingItem settingItem) {
        super(context);
        initView(context, settingItem);
    }

    private void initView(Context context, ISettingItem settingItem) {
        this.settingItem = settingItem;
        this.context = context;
        setId(hashCode());

        // Inflates with this view as root, so the lookups below find their ids directly in the
        // shared row layout.
        LayoutInflater.from(context).inflate(R.layout.vodplayer_dynamic_setting_item, this);

        titleView = findViewById(R.id.vodplayer_dynamic_setting_item_title_selected);
        divider = findViewById(R.id.vodplayer_dynamic_setting_item_divider);
        titleArea = findViewById(R.id.vodplayer_dynamic_setting_item_title_area);
        subContainer = findViewById(R.id.vodplayer_dynamic_setting_item_sub_container);
        collapsedHeight = ViewHelper.scaleWidth(80);

        // This runs inside the superclass constructor, before subclass field initializers run.
        // Anything createSubView stores must go in subclass fields that have no initializer, or
        // the initializer will overwrite it.
        View subView = createSubView();
        subContainer.addView(subView);
        // The cast requires the sub container to sit in a LinearLayout. Subclass constructors
        // adjust margins on this object after super() returns, and setState resets its height.
        subContainerParams = (LinearLayout.LayoutParams) subContainer.getLayoutParams();
        setFocusableInTouchMode(false);
    }

    /**
     * Selected shows the divider, the larger title size and full white. Otherwise the divider is
     * INVISIBLE, so it keeps its space, with the normal size and the white_80 color.
     */
    private void setTitleState(boolean selected) {
        if (selected) {
            divider.setVisibility(View.VISIBLE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.vodplayer_dynamic_setting_item_title_selected_size));
            titleView.setTextColor(context.getResources().getColor(R.color.sdk_template_white));
        } else {
            divider.setVisibility(View.INVISIBLE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.vodplayer_dynamic_setting_item_title_normal_size));
            titleView.setTextColor(context.getResources().getColor(R.color.sdk_template_white_80));
        }
    }

    protected abstract void bindItem(ISettingItem settingItem);

    protected abstract View createSubView();

    protected abstract int getFocusedChildIndex();

    protected abstract int getSubViewHeight();

    protected abstract boolean requestChildFocus2(int position);

    /**
     * Before the first setState, and for HIDE (through the default branch), the height is 0.
     * Expanded states add the control height, e.g. 80 plus 176 scaled units for the episode row.
     */
    public int getViewHeight() {
        if (state == null) {
            return 0;
        }
        switch (state) {
            case TITLE_ONLY:
            case INVISIBLE:
                return collapsedHeight;
            case NORMAL:
            case SELECTED:
                return collapsedHeight + getSubViewHeight();
            default:
        }
        return 0;
    }

    protected boolean isSelectedState() {
        return state == ViewState.SELECTED;
    }

    protected void notifyChildSelected(int pos) {
        if (settingItem != null) {
            settingItem.onChildSelected(pos);
        }
    }

    public void resetFocus() {
    }

    /**
     * Each call rebinds the data through bindItem before changing visibility, so bindItem runs on
     * every state change and must tolerate repeated calls. settingItem is used here without a null
     * check, so it must be set.
     */
    public void setState(ViewState state, boolean syncFocus) {
        this.state = state;
        titleView.setText(settingItem.getName());
        bindItem(settingItem);
        switch (this.state) {
            case HIDE:
                setVisibility(GONE);
                setFocusable(false);
                break;
            case INVISIBLE:
                subContainer.setVisibility(GONE);
                setTitleState(false);
                setVisibility(INVISIBLE);
                setFocusable(false);
                break;
            case TITLE_ONLY:
                setVisibility(VISIBLE);
                setTitleState(false);
                subContainer.setVisibility(GONE);
                setFocusable(true);
                break;
            case NORMAL:
                setVisibility(VISIBLE);
                subContainer.setVisibility(VISIBLE);
                setTitleState(false);
                // Height is reset to wrap content on expansion, so the container follows the
                // control's size.
                subContainerParams.height = LayoutParams.WRAP_CONTENT;
                setFocusable(true);
                break;
            case SELECTED:
                // The selected row itself is not focusable, so focus lands inside the control.
                // With syncFocus set, focus moves to the item's selected child whenever the
                // focused child differs from it.
                setFocusable(false);
                setVisibility(VISIBLE);
                subContainerParams.height = LayoutParams.WRAP_CONTENT;
                setTitleState(true);
                subContainer.setVisibility(VISIBLE);
                if (syncFocus && getFocusedChildIndex() != settingItem.getSelectedChildPosition()) {
                    requestChildFocus2(settingItem.getSelectedChildPosition());
                }
                break;
            default:
                break;
        }
    }

    public void setDataErrorListener(DataErrorListener dataErrorListener) {
        this.dataErrorListener = dataErrorListener;
    }

    public void setIsSelectedItem(boolean enable){
        this.selectedFlag = enable;
    }

    /**
     * HIDE removes the row from layout. INVISIBLE keeps the title-row space but hides it.
     * TITLE_ONLY is collapsed and focusable. NORMAL is expanded and focusable as a whole. SELECTED
     * is expanded with focus inside the control.
     */
    public enum ViewState {
        HIDE,
        INVISIBLE,
        TITLE_ONLY,
        SELECTED,
        NORMAL
    }

    /**
     * Subclasses call this with themselves when their control ends up without data.
     */
    public interface DataErrorListener{
        void onDataError(View subView);
    }

}
