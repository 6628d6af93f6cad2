/*
 * Shows a vertical column of play-history cards that is rebuilt from the local play history when
 * the view is attached and again whenever an event-bus message tagged "localPlayHistoryChanged"
 * arrives. Both paths read the list from PlayHistoryManager and hand it to refreshHistory. That
 * method removes every child and adds either an entrance view, one history card plus a taller
 * "look all" card, or two history cards plus a "look all" card. The index of the focused child is
 * kept across the rebuild. Every child it creates reports focus gain to onFocusChange, which asks
 * this layout to lay out again.
 */
package com.cyvenor.tv.channel.views.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import app.util2.EventBusHelper;
import app.util2.StringUtils;
import com.cyvenor.tv.base.util.DimenUtils;
import com.cyvenor.tv.channel.R;
import app.channel.jump.ChannelJumpUtils;
import com.cyvenor.tv.sdk.history.bean.EventMessageBean.PlayHistoryDataMessage;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryModel;
import app.playhistory.PlayHistoryManager;
import com.cyvenor.tv.sdk.templateview.item.HistoryEntranceView;

import java.text.NumberFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the focus listener for every child it creates, so any child gaining focus triggers a
 * relayout of this column.
 */
public class HistoryListView extends DrawingOrderLinearLayout implements View.OnFocusChangeListener {

    /**
     * Localized text pieces loaded once in initView; buildTitle and buildProgressText glue them
     * onto history data.
     */
    private String suffixEpisodes;
    private String suffixPeriods;
    private String suffixDi;
    private String playText;
    private String rateText;
    /**
     * Kept from the constructor so children and resource strings can be created after
     * construction.
     */
    private Context context;
    /**
     * Scaled pixel sizes for the "look all" card; lookAllItemHeight is used when it sits under a
     * single history card, itemHeight when it sits under two.
     */
    private int itemWidth;
    private int itemHeight;
    private int lookAllItemHeight;

    /**
     * Shared by the entrance view and every "look all" card, so both open the history page with
     * the same code 14.
     */
    private View.OnClickListener entranceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ChannelJumpUtils.jumpHistory(context, 14);
        }
    };

    public HistoryListView(Context context) {
        super(context);
        initView(context);
    }

    public HistoryListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HistoryListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * A null list, which getLocalPlayHistoryData returns when there is no manager, is treated like
     * an empty history and shows the entrance.
     */
    private void refreshHistory(List<PlayHistoryModel> list) {
        if (list == null) {
            showEntrance();
            return;
        }

        int count = list.size();
        // indexOfChild gives -1 when no child holds focus, so focus handling below only runs if
        // the focus was inside this column.
        int focus = indexOfChild(getFocusedChild());
        if (focus >= 0) {
            // Blocking descendants and taking focus on the layout itself keeps focus here while
            // the focused child is removed, instead of letting it leave the view.
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            requestFocus();
        }
        if (count <= 0) {
            showEntrance();
        } else if (count == 1) {
            PlayHistoryModel model = list.get(0);
            showSingleHistory(model);
        } else {
            PlayHistoryModel firstHistory = list.get(0);
            PlayHistoryModel secondHistory = list.get(1);
            showTwoHistory(firstHistory, secondHistory);
        }
        // Children may take focus again now that the new cards are in place.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // Focus goes back to the same position only if it still exists; for example, focus on the
        // "look all" card at index 2 with two histories, followed by a rebuild to one history (two
        // children), leaves focus on the layout itself.
        if (focus >= 0 && getChildCount() > focus) {
            getChildAt(focus).requestFocus();
        }
    }

    private void showEntrance() {
        removeAllViews();
        View view = new HistoryEntranceView(context);
        addView(view);
        view.setOnClickListener(entranceClickListener);
        view.setOnFocusChangeListener(this);
    }

    /**
     * The lone history card uses click type 16, and the "look all" card is sized with
     * lookAllItemHeight.
     */
    private void showSingleHistory(PlayHistoryModel model) {
        removeAllViews();
        addHistoryItem(model, true);
        addLookAllItem(true);
    }

    /**
     * The first card gets click type 16 and the second gets 17; the "look all" card uses
     * itemHeight.
     */
    private void showTwoHistory(PlayHistoryModel firstModel, PlayHistoryModel secondModel) {
        removeAllViews();
        addHistoryItem(firstModel, true);
        addHistoryItem(secondModel, false);
        addLookAllItem(false);
    }

    /**
     * Runs on the main thread because it rebuilds views. Only the "localPlayHistoryChanged" tag
     * triggers a reload; every other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayHistoryEvent(PlayHistoryDataMessage message) {
        if (message == null) {
            return;
        }
        String msg = message.getTag();
        if (StringUtils.isStringEmpty(msg)) {
            return;
        }
        switch (msg) {
            case "localPlayHistoryChanged":
                List<PlayHistoryModel> list = getLocalPlayHistoryData();
                refreshHistory(list);
                break;
            default:
                break;
        }
    }

    /**
     * A missing manager yields null rather than an empty list, and refreshHistory handles both the
     * same way.
     */
    private List<PlayHistoryModel> getLocalPlayHistoryData() {
        PlayHistoryManager manager = PlayHistoryManager.getInstance();
        if (manager == null) {
            return null;
        }
        return manager.getAllHistory();
    }

    /**
     * A null model adds nothing. For example, a null first entry in the two-history case leaves
     * one history card plus the "look all" card.
     */
    private void addHistoryItem(PlayHistoryModel playHistoryModel, boolean isLeft) {
        if (playHistoryModel == null) {
            return;
        }
        HistoryItemView view = new HistoryItemView(context);
        view.setMainTitle(buildTitle(playHistoryModel));
        view.setSubTitle(buildProgressText(playHistoryModel.getWatchTime(), playHistoryModel.getDuration()));
        // A zero duration skips the bar, because float division by zero would give Infinity or
        // NaN.
        if (playHistoryModel.getDuration() > 0) {
            // Progress under 1% is shown as empty. For example, 20 of 3000 gives about 0.0067,
            // which becomes 0, while 30 of 3000 gives 0.01, which is kept.
            float watchedFraction = (float) playHistoryModel.getWatchTime() / playHistoryModel.getDuration();
            view.setPercentage((watchedFraction < 0.01f) ? 0 : watchedFraction);
        }
        // A freshly made card may have no layout params. Any that exist are copied into
        // LinearLayout params so a bottom margin can be set on them.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new LinearLayout.LayoutParams(layoutParams);
        }
        ((LinearLayout.LayoutParams) layoutParams).bottomMargin = DimenUtils.getScaledHeight(context, R.dimen.channel_home_one_plus_n_history_item_ver_padding);
        view.setLayoutParams(layoutParams);
        addView(view);
        // isLeft only selects the click type passed to the listener, 16 for the first card and 17
        // for the second.
        view.setOnClickListener(new HistoryClickListener(isLeft ? 16 : 17, playHistoryModel));
        view.setOnFocusChangeListener(this);
    }

    /**
     * Static so it holds no reference to the outer view. It binds one model and click type and
     * opens that history entry using the clicked view's context.
     */
    private static class HistoryClickListener implements View.OnClickListener {

        private int clickType;
        private PlayHistoryModel historyModel;

        public HistoryClickListener(int type, PlayHistoryModel model) {
            clickType = type;
            historyModel = model;
        }

        @Override
        public void onClick(View view) {
            if (view == null) {
                return;
            }
            ChannelJumpUtils.jumpByHistoryItem(historyModel, view.getContext(), clickType);
        }
    }

    /**
     * Sized explicitly rather than by content; a single history card above makes it
     * lookAllItemHeight tall, otherwise itemHeight.
     */
    private void addLookAllItem(boolean isLeft) {
        HistoryItemView view = new HistoryItemView(context);
        view.setMainTitle(context.getString(R.string.channel_home_history_look_all));
        view.setSize(itemWidth, isLeft ? lookAllItemHeight : itemHeight);
        addView(view);
        view.setOnClickListener(entranceClickListener);
        view.setOnFocusChangeListener(this);
    }

    /**
     * @param watchTime 已观看时长
     * @param duration  视频总时长
     * @return 播放进度文案，如果失败，返回空字符串
     */
    private String buildProgressText(long watchTime, long duration) {
        // Both values must be positive, otherwise the subtitle is empty.
        if (watchTime > 0 && duration > 0) {
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(0);
            // The multiply and divide happen in long integer arithmetic before the float
            // conversion, so the percentage is truncated. For example, 1234 of 5000 gives 123400 /
            // 5000 = 24.
            float result = watchTime * 100 / duration;
            // Watching less than one percent rounds down to 0 here. For example, 10 of 5000 gives
            // 0, so an empty subtitle is returned.
            if (result <= 0) {
                return "";
            }
            // Values above 100, which happen when watchTime exceeds duration, are capped at 100
            // before the rate text is appended.
            String value = nf.format(result >= 100 ? 100 : result) + rateText;
            return playText + value;
        }
        return "";
    }

    private String buildTitle(PlayHistoryModel playHistoryModel) {
        if (playHistoryModel == null) {
            return "";
        }
        StringBuilder title = new StringBuilder();
        // Uses getPName when videoType is 1 and pType is not 2; otherwise uses getVName.
        if ((playHistoryModel.getVideoType() == 1) && (playHistoryModel.getPType() != 2)) {
            title.append(playHistoryModel.getPName());
        } else {
            title.append(playHistoryModel.getVName());
        }

        String shortBottomDesc;
        // Picks the unit suffix in this order: null info gives episodes; info containing the
        // periods text gives periods; info containing the episodes text gives episodes; anything
        // StringUtils.isEpisodeText rejects gives periods; the rest gives episodes.
        String bottomDesc = playHistoryModel.getUpdateInfo();
        if (bottomDesc == null) {
            shortBottomDesc = suffixEpisodes;
        } else if (bottomDesc.contains(suffixPeriods)) {
            shortBottomDesc = suffixPeriods;
        } else if (bottomDesc.contains(suffixEpisodes)) {
            shortBottomDesc = suffixEpisodes;
        } else if (!StringUtils.isEpisodeText(bottomDesc)) {
            shortBottomDesc = suffixPeriods;
        } else {
            shortBottomDesc = suffixEpisodes;
        }

        // The serial part is added only when serialno is non-empty, showMode is not 3, videoType
        // is 1 and pType is 3. For example, serial "5" adds a space, suffixDi, "5" and the chosen
        // suffix.
        if (!StringUtils.isStringEmpty(playHistoryModel.getSerialno()) && playHistoryModel.getShowMode() != 3 &&
                (playHistoryModel.getVideoType() == 1) && (playHistoryModel.getPType() == 3)) {
            title.append(" ");
            title.append(suffixDi);
            title.append(playHistoryModel.getSerialno());
            title.append(shortBottomDesc);
        }

        return title.toString();
    }

    /**
     * Shared by all three constructors, and it must finish before any refresh because the context,
     * sizes and strings used by the builders are set here.
     */
    private void initView(Context context) {
        // Making the layout itself focusable lets refreshHistory park focus on it during a
        // rebuild.
        setFocusable(true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        this.context = context;
        itemWidth = DimenUtils.getScaledWidth(context, R.dimen.channel_home_one_plus_n_history_item_width);
        int titleHeight = DimenUtils.getScaledHeight(context, R.dimen.channel_home_title_in_view_height);
        itemHeight = DimenUtils.getScaledHeight(context, R.dimen.channel_home_one_plus_n_history_item_height);
        lookAllItemHeight = DimenUtils.getScaledHeight(context, R.dimen.channel_home_one_plus_n_history_look_all_item_height);
        int fontSize = DimenUtils.getScaledWidth(context, R.dimen.channel_home_title_in_big_text_size);

        setOrientation(VERTICAL);
        setClipChildren(false);
        setClipToPadding(false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DimenUtils.getScaledHeight(context, R.dimen.channel_home_one_plus_n_margin);
        setLayoutParams(layoutParams);

        rateText = this.context.getResources().getString(R.string.channel_home_history_item_rate);
        playText = this.context.getResources().getString(R.string.channel_home_history_text_play);
        suffixDi = this.context.getResources().getString(R.string.channel_home_history_suffix_di);
        suffixEpisodes = this.context.getResources().getString(R.string.channel_home_history_suffix_episodes);
        suffixPeriods = this.context.getResources().getString(R.string.channel_home_history_suffix_periods);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first content comes from a direct read before registering, so the column is filled
        // even if no change event ever arrives.
        List<PlayHistoryModel> list = getLocalPlayHistoryData();
        refreshHistory(list);
        EventBusHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering stops the bus from calling a detached view.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ViewParent parent = v.getParent();
            if (parent != null) {
                parent.requestLayout();
            }
        }
    }
}
