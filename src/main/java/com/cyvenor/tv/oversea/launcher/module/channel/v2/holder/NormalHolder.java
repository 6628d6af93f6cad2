/*
 * Binds one horizontal module row in which each item shows its video title and the first non-empty
 * of three image URLs, loaded through Glide. The holder keeps those title views by item position
 * so the row's titles can be shown or hidden together. When built with a TitleVisibilityProvider,
 * binding also sets title visibility and wires click and focus listeners that report the item's
 * live adapter index plus this row's position, and the row animates focused children. Without a
 * provider, items get image and title text only.
 */
package com.cyvenor.tv.oversea.launcher.module.channel.v2.holder;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.oversea.launcher.R;
import com.cyvenor.tv.oversea.launcher.entity.ChannelModuleEntity;
import com.cyvenor.tv.oversea.launcher.module.channel.v2.holder.common.BaseModuleHolder;
import com.cyvenor.tv.sdk.desktop.template.BaseViewHolder;
import com.cyvenor.tv.sdk.desktop.widget.BaseRowView;

import com.bumptech.glide.Glide;
import app.ui.helper.DrawUtils;
import util.ViewScaleHelper;

/**
 * 海外水平模版
 * <br/>模块首图：第一张有图就显示
 */
public class NormalHolder extends BaseModuleHolder<ChannelModuleEntity.ModulesBean.VideoListBean, ChannelModuleEntity.ModulesBean> {

    private ScaleFrameLayout itemLayout;
    private ScaleImageView imageView;
    private ScaleTextView videoTitleView;
    /**
     * Title views keyed by item position; the map is created lazily in putChildView and dropped by
     * releaseChildViews.
     */
    private SparseArray childViews;
    /**
     * This row's index in the outer adapter, set by OverseaChannelAdapter on each bind and passed
     * as the last argument to the select and focus callbacks.
     */
    private int position;
    private OverseaChannelAdapter.TitleVisibilityProvider titleVisibilityProvider;

    public NormalHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.rvHor);
        titleView = itemView.findViewById(R.id.tvHeaderTitle);
    }

    public NormalHolder(View itemView, OverseaChannelAdapter.TitleVisibilityProvider titleVisibilityProvider) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.rvHor);
        titleView = itemView.findViewById(R.id.tvHeaderTitle);
        this.titleVisibilityProvider = titleVisibilityProvider;
        setItemListener(titleVisibilityProvider);
        ((BaseRowView) itemView).setOnFocusChildAnimListener(new BaseRowView.OnFocusChildAnimListener() {
            @Override
            public void onFocusAfterChange(View view) {
                // Cancelling first stops a running animation from fighting the new one, so the
                // child settles at 1.15 over 200 ms.
                view.animate().cancel();
                view.animate().scaleX(1.15f).scaleY(1.15f).setDuration(200).setInterpolator(new DecelerateInterpolator());
            }

        });
    }

    private void putChildView(int index, View view) {
        if (childViews == null) {
            childViews = new SparseArray();
        }
        childViews.put(index, view);
    }

    /**
     * The head layout is made unfocusable so key focus goes to the row's items; setContentView is
     * only called when the inflated root is a BaseRowView.
     */
    public static NormalHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.oversea_channel_base_layout, parent, false);
        View headLayout = itemView.findViewById(R.id.headLayout);
        headLayout.setFocusable(false);
        headLayout.setFocusableInTouchMode(false);
        if (itemView instanceof BaseRowView) {
            ((BaseRowView) itemView).setContentView(R.id.headLayout, R.id.rvHor);
        }
        return new NormalHolder(itemView);
    }

    public static NormalHolder createWithTitleVisibilityProvider(ViewGroup parent, OverseaChannelAdapter.TitleVisibilityProvider titleVisibilityProvider) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.oversea_channel_base_layout, parent, false);

        View headLayout = itemView.findViewById(R.id.headLayout);
        headLayout.setFocusable(false);
        headLayout.setFocusableInTouchMode(false);
        if (itemView instanceof BaseRowView) {
            ((BaseRowView) itemView).setContentView(R.id.headLayout, R.id.rvHor);
        }
        return new NormalHolder(itemView, titleVisibilityProvider);
    }

    /**
     * Picks URLs in the order 1, 2, 3: with url1 empty and url2 set, url2 is returned; with all
     * three null or empty, the result is null.
     */
    private String getFirstImageUrl(ChannelModuleEntity.ModulesBean.VideoListBean item) {
        String imageUrl = null;
        if (!TextUtils.isEmpty(item.getImageUrl1())) {
            imageUrl = item.getImageUrl1();
        } else if (!TextUtils.isEmpty(item.getImageUrl2())) {
            imageUrl = item.getImageUrl2();
        } else if (!TextUtils.isEmpty(item.getImageUrl3())) {
            imageUrl = item.getImageUrl3();
        }
        return imageUrl;
    }

    @Override
    public void bindItemView(BaseViewHolder holder, int position, ChannelModuleEntity.ModulesBean.VideoListBean item) {
        // Views are looked up on the bound item holder each time, so the imageView and
        // videoTitleView fields point at the last bound item.
        imageView = holder.itemView.findViewById(R.id.iv_img);
        videoTitleView = holder.itemView.findViewById(R.id.tv_title);
        videoTitleView.setText(item.getVideoTitle());

        String imgUrl = getFirstImageUrl(item);
        // With no usable URL nothing is loaded, any earlier load is cleared and the image view is emptied.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(itemView)
                    .load(imgUrl)
                    .placeholder(R.drawable.default_epg_pic)
                    .centerCrop()
                    .into(imageView);
        } else {
            Glide.with(itemView).clear(imageView);
            imageView.setImageDrawable(null);
        }

        // Registered before the provider check, so titles join childViews even when no provider
        // exists.
        putChildView(position, videoTitleView);
        // Without a provider, title visibility and the click and focus listeners are left unset.
        if (titleVisibilityProvider == null) {
            return;
        }
        if (titleVisibilityProvider.isTitleVisible()) {
            videoTitleView.setVisibility(View.VISIBLE);
        } else {
            videoTitleView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The index comes from the RecyclerView at click time rather than from the
                    // bind position, so it matches where the item currently sits.
                    View view = recyclerView.findContainingItemView(v);
                    int index = recyclerView.getChildAdapterPosition(view);
                    itemClickListener.onSelect(rowBean, index, rowBean.getRowItemList().size(), NormalHolder.this.position);
                }
            }
        });

        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus scales the item to 1.15 and fades the overlay in over 400 ms; losing focus
                // reverses both.
                v.animate().scaleX(hasFocus ? 1.15f : 1f).scaleY(hasFocus ? 1.15f : 1f).setDuration(400);
                v.findViewById(R.id.on_focus_show_view).animate().alpha(hasFocus ? 1f : 0f).setDuration(400);
                if (hasFocus) {
                    if (itemFocusListener != null) {
                        int index = recyclerView.getChildAdapterPosition(v);
                        itemFocusListener.onFocus(rowBean, index, rowBean.getRowItemList().size(), NormalHolder.this.position);
                    }
                }
            }
        });
    }

    /**
     * Clears and nulls the map; a later bind re-creates it in putChildView.
     */
    public void releaseChildViews() {
        if (childViews != null) {
            childViews.clear();
            childViews = null;
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Only titles registered during binding are touched; null entries are skipped, and hidden
     * titles use GONE, so they free their layout space.
     */
    public void setChildViewsVisible(boolean visible) {
        if (childViews == null) {
            return;
        }

        for (int i = 0; i < childViews.size(); i++) {
            if (childViews.valueAt(i) != null) {
                ((View) childViews.valueAt(i)).setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }


    @Override
    public void initItemView(View itemView) {
        itemLayout = itemView.findViewById(R.id.item);
        imageView = itemView.findViewById(R.id.iv_img);
        videoTitleView = itemView.findViewById(R.id.tv_title);
        // Titles start hidden; bindItemView shows them only when a provider says so.
        videoTitleView.setVisibility(View.GONE);
        // The item layout is sized from the module item width and height dimensions, each passed
        // through DrawUtils scaling.
        ViewScaleHelper.scaleView(itemLayout,
                DrawUtils.scaleSize((int) this.itemView.getContext().getResources().getDimension(R.dimen.horizontal_modules_item_width)),
                DrawUtils.scaleDimen((int) this.itemView.getContext().getResources().getDimension(R.dimen.horizontal_modules_item_height)));

        focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {


            }
        };
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.horizontal_module_item;
    }

}
