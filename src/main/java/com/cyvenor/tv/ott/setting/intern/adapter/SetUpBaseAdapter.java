/*
 * Shows a list of text entries, each carrying a boolean flag, as rows in a TV recycler. Flagged
 * rows show the check icon and white text, and unflagged rows hide the icon and use the
 * shallow-white color. Each holder recolors itself when it gains or loses focus, using the flag it
 * stored during binding. The two color fields are static and are filled by the constructor, so
 * every holder of every instance reads whichever values the most recently built adapter loaded.
 */
package com.cyvenor.tv.ott.setting.intern.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.ott.setting.intern.R;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerViewHolder;

import java.util.List;

import app.util2.FocusUtil;
import app.util2.StringUtils;

import app.holder.TextFlagHolder;

import app.ui.helper.DrawUtils;

import templateview.ViewHelper;

/**
 * 设置基础adapter
 */
public class SetUpBaseAdapter extends TvRecyclerAdapter<SetUpBaseAdapter.SetUpItemViewHolder, TextFlagHolder> {

    /**
     * Static and rewritten by each constructor, so it is shared by all holders of all adapters; it
     * holds the color for unflagged rows when they are not focused.
     */
    static int shallowWhiteColor;

    /**
     * Static like shallowWhiteColor; it is used for focused rows and for flagged rows.
     */
    static int whiteColor;
    /**
     * 基础ViewHolder
     */
    public static class SetUpItemViewHolder extends TvRecyclerViewHolder {
        public ScaleTextView nameView;
        public ScaleImageView checkStatusView;
        /**
         * Copy of the bound item's flag, kept so that onFocusLost can restore the right text color
         * without looking the item up again.
         */
        private boolean selected;

        public SetUpItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.channel_setup_item_name_stv);
            checkStatusView = itemView.findViewById(R.id.channel_setup_item_check_status_siv);
        }

        /**
         * A focused row always gets white text and a selected check icon, whatever its flag,
         * because focus styling overrides the flag styling.
         */
        @Override
        public void onFocusGained() {
            FocusUtil.updateFocusState(itemView, true);
            checkStatusView.setSelected(true);
            nameView.setTextColor(whiteColor);
        }

        /**
         * Restores the same colors that updateCheckState would pick from the flag, so a row
         * leaving focus goes back to how it looked when it was bound.
         */
        @Override
        public void onFocusLost() {
            FocusUtil.updateFocusState(itemView, false);
            checkStatusView.setSelected(false);
            nameView.setTextColor(selected ? whiteColor : shallowWhiteColor);
        }

        /**
         * Only records the flag and does not recolor anything; onBindItem calls updateCheckState
         * right after it to refresh the visuals.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Loads both colors from the given context's resources into the static fields, overwriting
     * whatever an earlier adapter stored there.
     */
    public SetUpBaseAdapter(Context context, List<TextFlagHolder> items) {
        super(context, items);
        shallowWhiteColor = context.getResources().getColor(R.color.normal_shallow_white);
        whiteColor = context.getResources().getColor(com.cyvenor.tv.sdk.templateview.R.color.sdk_template_white);
    }

    /**
     * Returns without touching the holder when the position is out of range or the item is null,
     * so the recycled view keeps its previous content. Otherwise it builds a fresh pressable
     * background from the scaled radius on every bind.
     */
    @Override
    protected void onBindItem(SetUpItemViewHolder viewHolder, int position) {
        if (items == null || items.size() <= position) {
            return;
        }
        TextFlagHolder item = items.get(position);
        if (item == null) {
            return;
        }
        int radius = DrawUtils.scaleDimenFromContext(context, R.dimen.setting_intern_inner_setup_item_radius_size);
        Drawable backDrawable = ViewHelper.createPressableDrawable(context, radius);
        ViewHelper.setBackgroundCompat(viewHolder.itemView, backDrawable);
        viewHolder.nameView.setText(StringUtils.formatText(item.getText()));
        // Stores the flag before applying it, so that a later focus loss recolors the row from the
        // same value that updateCheckState uses now.
        viewHolder.setSelected(item.getFlag());
        updateCheckState(viewHolder, item.getFlag());
    }

    @Override
    public SetUpItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SetUpItemViewHolder(inflater.inflate(R.layout.channel_innner_set_up_item, parent, false));
    }

    /**
     * An unflagged row sets the check icon to GONE, not INVISIBLE, so the icon takes no layout
     * space.
     */
    private void updateCheckState(SetUpItemViewHolder viewHolder, boolean selected) {
        if (viewHolder == null) {
            return;
        }
        if (selected) {
            viewHolder.checkStatusView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setTextColor(whiteColor);
        } else {
            viewHolder.checkStatusView.setVisibility(View.GONE);
            viewHolder.nameView.setTextColor(shallowWhiteColor);
        }
    }

}
