package com.cyvenor.tv.channel.adapter;

import android.content.Context;

import com.cyvenor.tv.channel.data.bean.SetUpItemModel;
import com.cyvenor.tv.ott.setting.intern.adapter.SetUpBaseAdapter;

import java.util.List;

/**
 * Choices of one setting row, bound as the settings screen's rows are.
 */
public class SetUpItemAdapter extends SetUpBaseAdapter {

    public SetUpItemAdapter(Context context, List<SetUpItemModel> models) {
        super(context, (List) models);
    }

    /**
     * The adapter's own list: changing an item's check mark here shows after notifyDataSetChanged.
     */
    @SuppressWarnings("unchecked")
    public List<SetUpItemModel> getDataList() {
        return (List) items;
    }
}
