/*
 * Holds the child views of one RecyclerView item row, looked up once by id when the holder is
 * built, so the text, the playing marker and the VIP tag can be set later without looking them up
 * again. The getters return the stored views as they are.
 */
package com.cyvenor.tv.sdk.templateview.View.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScaleView;
import com.cyvenor.tv.sdk.templateview.R;
import com.cyvenor.tv.sdk.templateview.View.ShapeTextView;

public class SeirseViewHolder extends RecyclerView.ViewHolder {
    private ShapeTextView vipTag;//会员标识

    private ScaleView playingFlag;//播放效果
    private ScaleTextView itemText;//text
    private ScaleLinearLayout itemRoot;

    public SeirseViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the inflated layout has no view with that id, and the
        // matching getter then returns null.
        itemText = itemView.findViewById(R.id.sdk_templeteview_item_text);
        playingFlag = itemView.findViewById(R.id.sdk_templeteview_playing_flag);
        itemRoot = itemView.findViewById(R.id.sdk_templeteview_item_root);
        vipTag = itemView.findViewById(R.id.sdk_templatebiew_vip_tag);
    }

    public ShapeTextView getVipTag() {
        return vipTag;
    }

    public ScaleView getPlayingFlag() {
        return playingFlag;
    }

    public ScaleTextView getItemText() {
        return itemText;
    }
}
