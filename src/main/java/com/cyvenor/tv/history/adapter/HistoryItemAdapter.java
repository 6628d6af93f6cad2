/*
 * Turns a list of PlayHistoryModel entries into HistoryModuleView cards inside a RecyclerView.
 * Binding picks the title and image by video and part type, marks entries offline from their
 * online flag, and builds a main line and a sub line from localized strings. A click posts a
 * delete message on the event bus in delete mode, or opens the VOD player for playable items.
 * After either, the optional listener is told. The strings are static and shared by all instances,
 * and each constructor call reloads them from its own context.
 */
package com.cyvenor.tv.history.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.jumper.PageJumper;
import app.util2.EventBusHelper;
import app.util2.StringUtils;
import viewutils.ViewTextUtils;

import com.cyvenor.tv.base.core.bean.BaseBean;
import com.cyvenor.tv.history.R;
import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;
import com.cyvenor.tv.sdk.history.bean.EventMessageBean.PlayHistoryDataMessage;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryModel;
import com.cyvenor.tv.sdk.templateview.item.HistoryModuleView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HistoryItemAdapter extends RecyclerView.Adapter<HistoryItemAdapter.ViewHolder> {
    private Context context;
    /**
     * This is a raw list; binding and click handling cast every element to PlayHistoryModel.
     */
    private List items = new ArrayList();
    private OnItemClickListener itemClickListener;
    private boolean deleteMode = false;
    /**
     * Holds the most recently bound position, which notifyFromLastPosition uses as the start of
     * its refresh range.
     */
    private int lastPosition;
    private static String suffixEpisodes;
    private static String suffixPeriods;
    private static String updateTo;
    private static String watchTo;
    private static String watched;

    public interface OnItemClickListener {
        void onItemClick(PlayHistoryModel model, int position);
    }

    public class ViewHolder extends BaseViewHolder {
        private HistoryModuleView moduleView;

        ViewHolder(HistoryModuleView moduleView) {
            super(moduleView);
            this.moduleView = moduleView;
        }

        @Override
        public void bindData() {
            bindElementView(this.moduleView);
        }
    }

    public HistoryItemAdapter(Context context) {
        this.context = context;
        setHasStableIds(false);
        loadStrings();
    }

    // Numeric text gets the episode suffix; other text without a known suffix gets the period suffix.
    private String getUpdateSuffix(String text) {
        // Null or empty text gets no suffix. Example: "12" gets the episode suffix, while text
        // already ending in either suffix gets none.
        String suffix = "";
        if (!StringUtils.isEmpty(text)) {
            if (StringUtils.isNumeric(text)) {
                suffix = suffixEpisodes;
            } else if (!text.endsWith(suffixEpisodes) && !text.endsWith(suffixPeriods)) {
                suffix = suffixPeriods;
            }
        }
        return suffix;
    }

    private void jumpToPlay(PlayHistoryModel model) {
        VodJumpParams vodJumpParams = new VodJumpParams();
        vodJumpParams.setFpn("PL");
        vodJumpParams.setFpid("");
        if (model != null) {
            vodJumpParams.setPartId(model.getVid());
            // A part type of 2 sends the pid as the pllid and 3 sends it as the clipId; any other
            // type sends only the vid.
            if (2 == model.getPType()) {
                vodJumpParams.setPllid(model.getPid());
            } else if (3 == model.getPType()) {
                vodJumpParams.setClipId(model.getPid());
            }
            // The episode index is set only when serialno is all digits, so the player receives a
            // starting episode only for numeric serial numbers.
            if (StringUtils.isNumeric(model.getSerialno())) {
                vodJumpParams.setIndex(Integer.valueOf(Integer.valueOf(model.getSerialno()).intValue()));
            }
        }
        PageJumper.openVodPlayerAuto(vodJumpParams);
    }

    private void loadStrings() {
        suffixEpisodes = this.context.getResources().getString(R.string.ott_history_suffix_episodes);
        suffixPeriods = this.context.getResources().getString(R.string.ott_history_suffix_periods);
        updateTo = this.context.getResources().getString(R.string.ott_history_update_to);
        watchTo = this.context.getResources().getString(R.string.ott_history_watch_to);
        watched = this.context.getResources().getString(R.string.ott_history_watched);
    }

    private void bindClickListener(ViewHolder holder, final int position) {
        // The model and position are captured when the view is bound, so a listener keeps them
        // until the view is rebound.
        final PlayHistoryModel model = (PlayHistoryModel) this.items.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HistoryItemAdapter.this.deleteMode) {
                    BaseBean delMessage = new PlayHistoryDataMessage();
                    // The item is not taken out of items here; the posted message carries the
                    // model to whoever handles the delete.
                    delMessage.setTag("deletePlayHistory");
                    delMessage.setData(model);
                    EventBusHelper.post(delMessage);
                    HistoryItemAdapter.this.notifyItemRemoved(position);
                    //更新位置;
                    HistoryItemAdapter.this.notifyItemRangeChanged(position, HistoryItemAdapter.this.items.size() - position);
                } else if (HistoryItemAdapter.this.isPlayable(model.getOnline())) {
                    HistoryItemAdapter.this.jumpToPlay(model);
                }
                // The listener runs after either branch, including in delete mode and for offline
                // items that do nothing else.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(model, position);
                }
            }
        });
    }

    // The second character of the online flag is "0" when the video is offline.
    private boolean isPlayable(String pOnline) {
        // Null, non-numeric or one-character flags count as playable. Example: "10" is offline and
        // "11" is playable.
        if (pOnline != null && StringUtils.isNumeric(pOnline) && pOnline.length() >= 2) {
            return !"0".equals(pOnline.substring(1, 2));
        }
        return true;
    }

    private void bindItem(PlayHistoryModel model, ViewHolder holder) {
        // Only video type 1 with a part type other than 2 shows the part name and image; every
        // other case uses the video's own.
        if (model.getVideoType() == 1 && model.getPType() != 2) {
            holder.moduleView.setTitle(model.getPName());
            ViewTextUtils.setViewText(this.context, holder.moduleView, model.getPImage());
        } else {
            holder.moduleView.setTitle(model.getVName());
            ViewTextUtils.setViewText(this.context, holder.moduleView, model.getVImage());
        }
        holder.moduleView.setHistoryOffline(!isPlayable(model.getOnline()));
        holder.moduleView.setHistorySourceIcon(model.getFrom());
        bindTexts(model, holder);
        holder.moduleView.setSelectedState(this.deleteMode);
    }

    private void bindTexts(PlayHistoryModel model, ViewHolder holder) {
        String suffix = getUpdateSuffix(model.getUpdateInfo());
        boolean playable = isPlayable(model.getOnline());
        StringBuilder stringBuilder;
        // The main line has three cases. Offline items show the offline text. Part type 3 with a
        // show mode other than 0 or 3 shows updateTo, then the update info, then its suffix. All
        // others get an empty line.
        if (!playable) {
            String offlineText = this.context.getResources().getString(R.string.ott_history_video_offline);
            holder.moduleView.setMainText(offlineText);
        } else if (model.getShowMode() != 3 && model.getShowMode() != 0 && model.getPType() == 3) {
            if (!StringUtils.isEmpty(model.getUpdateInfo())) {
                stringBuilder = new StringBuilder();
                stringBuilder.append(updateTo);
                stringBuilder.append(model.getUpdateInfo());
                stringBuilder.append(suffix);
                String mainText = stringBuilder.toString();
                holder.moduleView.setMainText(mainText);
            }
        } else {
            holder.moduleView.setMainText("");
        }
        // The suffix is worked out again, this time for the serial number instead of the update
        // info.
        String serialno = model.getSerialno();
        suffix = getUpdateSuffix(serialno);
        String subText = "";
        if (!StringUtils.isEmpty(serialno) && model.getShowMode() != 3 && model.getVideoType() == 1 && model.getPType() == 3) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(watchTo);
            stringBuilder.append(serialno);
            stringBuilder.append(suffix);
            // The trailing "/" separates the episode from the watched percent. Example: serialno
            // "5" gives watchTo + "5" + episode suffix + "/", and watched plus the percent follow
            // it.
            stringBuilder.append("/");
            subText = stringBuilder.toString();
        }
        String percent = ViewTextUtils.formatPercent(model.getWatchTime(), model.getDuration());
        if (!StringUtils.isEmpty(percent)) {
            StringBuilder builder = new StringBuilder();
            builder.append(subText);
            builder.append(watched);
            builder.append(percent);
            subText = builder.toString();
        } else if (!StringUtils.isEmpty(subText)) {
            // With no percent, the trailing "/" added above is cut off, leaving only the episode
            // text.
            subText = subText.substring(0, subText.length() - 1);
        }
        holder.moduleView.setSubText(subText);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void notifyFromLastPosition() {
        // Example: with lastPosition 7 and 10 items, rows 7 to 9 (3 rows) are refreshed; if
        // lastPosition is not below the size, the whole list is refreshed.
        if (this.items.size() > this.lastPosition) {
            notifyItemRangeChanged(this.lastPosition, this.items.size() - this.lastPosition);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This guard covers an empty list while the RecyclerView still asks to bind a row.
        if (this.items == null || this.items.size() == 0) {
            return;
        }
        PlayHistoryModel playHistoryModel = (PlayHistoryModel) this.items.get(position);
        if (playHistoryModel == null) {
            return;
        }
        // lastPosition is updated only for non-null entries that were actually bound.
        this.lastPosition = position;
        bindClickListener(holder, position);
        bindItem(playHistoryModel, holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new HistoryModuleView(this.context));
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null){
            holder.bindData();
        }
    }

    public void setItems(List list) {
        // A null list leaves an empty list in place. A non-null list is kept by reference, and no
        // notify call is made here, so the caller must trigger the refresh.
        this.items = new ArrayList();
        if (list != null) {
            this.items = list;
        }
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        // Every row is rebound so that each card's selected state follows the new mode.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, which matches the stable-ids setting being turned off in the
        // constructor.
        return position;
    }
}
