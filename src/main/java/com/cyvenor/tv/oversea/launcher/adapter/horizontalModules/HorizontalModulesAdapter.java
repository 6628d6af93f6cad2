/*
 * Turns one module's video list into a RecyclerView of focusable cards, each showing a title and
 * an image. onCreateViewHolder inflates a card and caches its child views in ViewHolder.
 * onBindViewHolder then fills that card from the item at the same position, using the first
 * non-empty of three image URLs. When a card gains focus it grows and pads its frame, and it
 * shrinks back when focus leaves.
 */
package com.cyvenor.tv.oversea.launcher.adapter.horizontalModules;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.oversea.launcher.R;
import com.cyvenor.tv.oversea.launcher.entity.ChannelModuleEntity.ModulesBean;
import com.cyvenor.tv.oversea.launcher.entity.ChannelModuleEntity.ModulesBean.VideoListBean;

import app.glide.ImageLoader;

public class HorizontalModulesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Supplies every item; its video list is read again on each count and bind, so the adapter
     * holds no copy of the items.
     */
    private ModulesBean module;

    public HorizontalModulesAdapter(Context context, ModulesBean module) {
        this.context = context;
        this.module = module;
    }

    /**
     * Prefers imageUrl1, then imageUrl2, then imageUrl3, skipping null or empty ones. For example,
     * with imageUrl1 empty and imageUrl2 set it returns imageUrl2, and with all three empty it
     * returns null.
     */
    private String firstImageUrl(VideoListBean videoListBean) {
        if (!TextUtils.isEmpty(videoListBean.getImageUrl1())) {
            return videoListBean.getImageUrl1();
        } else if (!TextUtils.isEmpty(videoListBean.getImageUrl2())) {
            return videoListBean.getImageUrl2();
        } else if (!TextUtils.isEmpty(videoListBean.getImageUrl3())) {
            return videoListBean.getImageUrl3();
        }

        return null;
    }

    @Override
    public int getItemCount() {
        // The module's video list must be non-null here, since its size is taken directly.
        return module.getVideoList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        final ViewHolder viewHolder = (ViewHolder) holder;

        VideoListBean videoListBean = module.getVideoList().get(position);
        // Set on every bind, so a recycled card gets a listener tied to its current holder,
        // replacing any earlier one.
        viewHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    // Focus adds 10 px of padding inside the frame and scales the card to 1.4
                    // times over 400 ms, overshooting the target before settling.
                    viewHolder.itemLayout.setPadding(10, 10, 10, 10);
                    viewHolder.itemView
                            .animate()
                            .scaleX(1.4F)
                            .scaleY(1.4F)
                            .setDuration(400)
                            .setInterpolator(new OvershootInterpolator());
                } else {
                    // Losing focus removes the padding and scales back to 1, so both branches must
                    // change together if either size changes.
                    viewHolder.itemLayout.setPadding(0, 0, 0, 0);
                    viewHolder.itemView
                            .animate()
                            .scaleX(1F)
                            .scaleY(1F)
                            .setDuration(400)
                            .setInterpolator(new OvershootInterpolator());
                }
            }
        });

        viewHolder.titleView.setText(videoListBean.getVideoTitle());
        String img = firstImageUrl(videoListBean);
        // With no usable URL nothing is loaded, any earlier load is cleared and the image view is emptied.
        if (!TextUtils.isEmpty(firstImageUrl(videoListBean))) {
            ImageLoader.getInstance().loadUrlImage(context, img, viewHolder.imageView);
        } else {
            ImageLoader.getInstance().clearView(context, viewHolder.imageView);
            viewHolder.imageView.setImageDrawable(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.horizontal_module_item, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ScaleImageView imageView;
        private ScaleTextView titleView;
        private ScaleFrameLayout itemLayout;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
            titleView = view.findViewById(R.id.tv_title);
            itemLayout = view.findViewById(R.id.item);

        }
    }
}
