/*
 * Adapter for the items of a splash module row, each showing a title and a subtitle. On bind it
 * measures the title against a scaled width to mark whether the item needs a marquee. It also
 * attaches a FocusChangeListener, which works with MarqueeStartRunnable and
 * FocusMarqueeCompleteListener. Together they read and write the focused title, focused position
 * and scales held here, and report through ItemListener. Bound item views are kept in a map by
 * position.
 */
package com.cyvenor.tv.oversea.launcher.module.channel.v2.holder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.oversea.launcher.R;
import com.cyvenor.tv.oversea.launcher.entity.ChannelModuleEntity;
import com.cyvenor.tv.oversea.launcher.widget.MarqueeTextView;
import com.cyvenor.tv.sdk.desktop.template.BaseModule;

import app.ui.helper.DrawUtils;
import util.ViewScaleHelper;

import java.util.HashMap;
import java.util.List;

@SuppressLint("LongLogTag")
public class SplashItemAdapter extends RecyclerView.Adapter<SplashItemAdapter.ViewHolder> {
    RecyclerView recyclerView;
    private List rowItems;
    private BaseModule.ItemClickListener clickListener;
    ItemListener itemListener;

    ChannelModuleEntity.ModulesBean module;
    protected BaseModule.ItemFocusListener focusListener;
    final int moduleIndex;
    private HashMap itemViews;
    private int titleWidth;
    /**
     * Written by FocusChangeListener on focus gain; MarqueeStartRunnable compares focusedPosition
     * with its own position to decide whether to start.
     */
    MarqueeTextView focusedTitleView;
    int focusedPosition;
    /**
     * Scales applied to the title and subtitle on focus gain and loss.
     */
    float focusScale = 1.15f;
    float normalScale = 1f;
    private long animDuration = 200;

    public MarqueeTextView getFocusedTitleView() {
        return focusedTitleView;
    }

    public HashMap getItemViews() {
        return itemViews;
    }

    public SplashItemAdapter(RecyclerView recyclerView, BaseModule.ItemClickListener clickListener, ChannelModuleEntity.ModulesBean module,
                             BaseModule.ItemFocusListener focusListener, int moduleIndex) {
        super();
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
        this.module = module;
        this.focusListener = focusListener;
        // With no module or no row list, rowItems stays null and getItemCount returns 0.
        this.rowItems = (module != null && module.getRowItemList() != null) ? this.module.getRowItemList() : null;
        this.moduleIndex = moduleIndex;
        this.itemViews = new HashMap();
        // Titles wider than this scaled width need a marquee.
        this.titleWidth = DrawUtils.scaleSizeFromContext(recyclerView.getContext(), R.dimen.splash_title_width);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.splash_module_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Binding assumes rowItems is non-null, which holds whenever getItemCount is above 0.
        final ChannelModuleEntity.ModulesBean.VideoListBean item = (ChannelModuleEntity.ModulesBean.VideoListBean) rowItems.get(position);
        holder.titleView.setText(item.getVideoTitle());
        holder.subtitleView.setText(item.getVideoSubTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The index is read from the RecyclerView at click time, so it reflects the
                    // item's current place in the row.
                    View view = recyclerView.findContainingItemView(v);
                    int index = recyclerView.getChildAdapterPosition(view);
                    clickListener.onSelect(module, index, module.getRowItemList().size(), moduleIndex);
                }
            }
        });
        // The flag is stored on the item itself: if the title measures 320 px with the current
        // paint and titleWidth is 300, needMarquee becomes true.
        if (holder.titleView.getPaint().measureText(holder.titleView.getText().toString()) > titleWidth) {
            //打开跑马灯
            item.setNeedMarquee(true);
        } else {
            //不需要跑马灯
            item.setNeedMarquee(false);
        }
        // A new listener is created on each bind and captures this position and item, so a
        // recycled holder reports the item it now shows.
        holder.itemView.setOnFocusChangeListener(new FocusChangeListener(this, holder, position, item));
        // Keyed by position, so rebinding a position replaces the older view.
        itemViews.put(position, holder.itemView);
    }

    @Override
    public int getItemCount() {
        return rowItems == null ? 0 : rowItems.size();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemListener {
        /**
         * item获得焦点
         */
        void onFocused(ChannelModuleEntity.ModulesBean.VideoListBean videoListBean);

        /**
         * 标题出现跑马灯
         */
        void onMarqueeStart(ChannelModuleEntity.ModulesBean.VideoListBean item);

        /**
         * 跑马灯播放完成
         */
        void onMarqueeComplete(ChannelModuleEntity.ModulesBean.VideoListBean videoListBean);

    }

    /**
     * Holds the title, subtitle and item layout; the layout is sized to the module item width and
     * the splash item height, each scaled by DrawUtils.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        MarqueeTextView titleView;
        ScaleTextView subtitleView;
        private ScaleLinearLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_desc);
            itemLayout = itemView.findViewById(R.id.item);
            ViewScaleHelper.scaleView(itemLayout,
                    DrawUtils.scaleSize((int) itemView.getContext().getResources().getDimension(R.dimen.horizontal_modules_item_width)),
                    DrawUtils.scaleDimen((int) itemView.getContext().getResources()
                            .getDimension(R.dimen.horizontal_splash_modules_item_height)));
        }
    }

}
