package com.cyvenor.tv.channel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.data.bean.SetUpItemModel;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerViewHolder;

import java.util.List;

import app.util2.FocusUtil;
import app.util2.StringUtils;

/**
 * Choices of one setting row. The chosen item shows the check icon and white text, the others
 * shallow white text; a focused item is always white.
 */
public class SetUpItemAdapter extends TvRecyclerAdapter<SetUpItemAdapter.SetUpItemViewHolder, SetUpItemModel> {

    private final int shallowWhiteColor;
    private final int whiteColor;

    public class SetUpItemViewHolder extends TvRecyclerViewHolder {
        public ScaleTextView nameView;
        public ScaleImageView checkStatusView;
        private boolean checked;

        public SetUpItemViewHolder(View itemView) {
            super(itemView);
            nameView = (ScaleTextView) itemView.findViewById(R.id.channel_setup_item_name_stv);
            checkStatusView = (ScaleImageView) itemView.findViewById(R.id.channel_setup_item_check_status_siv);
        }

        @Override
        public void onFocusGained() {
            FocusUtil.updateFocusState(itemView, true);
            checkStatusView.setSelected(true);
            nameView.setTextColor(whiteColor);
        }

        @Override
        public void onFocusLost() {
            FocusUtil.updateFocusState(itemView, false);
            checkStatusView.setSelected(false);
            nameView.setTextColor(checked ? whiteColor : shallowWhiteColor);
        }
    }

    public SetUpItemAdapter(Context context, List<SetUpItemModel> models) {
        super(context, models);
        shallowWhiteColor = context.getResources().getColor(R.color.normal_shallow_white);
        whiteColor = context.getResources().getColor(R.color.sdk_template_white);
    }

    /**
     * The adapter's own list: changing an item's check mark here shows after notifyDataSetChanged.
     */
    @SuppressWarnings("unchecked")
    public List<SetUpItemModel> getDataList() {
        return (List<SetUpItemModel>) items;
    }

    @Override
    public SetUpItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SetUpItemViewHolder(inflater.inflate(R.layout.channel_innner_set_up_item, parent, false));
    }

    @Override
    protected void onBindItem(SetUpItemViewHolder holder, int position) {
        if (!(holder instanceof SetUpItemViewHolder) || items == null || items.size() <= position) {
            return;
        }
        SetUpItemViewHolder viewHolder = (SetUpItemViewHolder) holder;
        SetUpItemModel model = (SetUpItemModel) items.get(position);
        if (model == null) {
            return;
        }
        viewHolder.itemView.setBackgroundResource(R.drawable.channel_setup_item_selector);
        viewHolder.nameView.setText(StringUtils.formatText(model.getName()));
        viewHolder.checked = model.isChecked();
        viewHolder.checkStatusView.setImageResource(R.drawable.channel_setup_icon_checked);
        viewHolder.checkStatusView.setVisibility(model.isChecked() ? View.VISIBLE : View.GONE);
        viewHolder.nameView.setTextColor(model.isChecked() ? whiteColor : shallowWhiteColor);
    }
}
