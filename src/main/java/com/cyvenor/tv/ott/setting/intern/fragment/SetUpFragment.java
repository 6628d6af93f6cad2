/*
 * Settings screen with six selectable grids (quality, ratio, skip, player type, language,
 * subtitle) plus feedback and about buttons. Row positions map to stored values through parallel
 * option lists. A click writes the value into SettingConfigManager, and
 * onSettingChangeMessageEvent maps a broadcast value back to a position and moves the check mark
 * with selectItem. createContentView runs the setup steps in a fixed order and registers for
 * events, and onDestroyView unregisters. Unknown or missing stored values fall back to row 0
 * through the index helpers.
 */
package com.cyvenor.tv.ott.setting.intern.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.adapter.config.setting.config.CommonConfigHelper;
import com.cyvenor.tv.adapter.config.setting.event.SettingChangeMessageEvent;
import com.cyvenor.tv.base.core.fragment.ChannelBaseFragment;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.coreplayer.util.CommonConstants;
import com.cyvenor.tv.ott.setting.intern.R;
import com.cyvenor.tv.ott.setting.intern.adapter.SetUpBaseAdapter;
import com.cyvenor.tv.ott.setting.intern.adapter.SetUpQualityAdapter;
import com.cyvenor.tv.proxy.libplayer.api.IPlayConfig;
import com.cyvenor.tv.sdk.recyclerview.GridSpacingItemDecoration;
import com.cyvenor.tv.sdk.recyclerview.TvGridLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util2.EventBusHelper;

import templateview.ViewHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.holder.TextFlagHolder;

import app.ui.helper.DrawUtils;

import app.jumper.PageJumper;

/**
 * 设置主界面
 */
public class SetUpFragment extends ChannelBaseFragment implements View.OnFocusChangeListener {

    /**
     * Column count used for every grid and for its spacing decoration.
     */
    private final int spanCount = 4;
    private final int secondarySpanCount = 2;
    private boolean ready = true;
    /**
     * Raw resource pixel offset read in bindViews; setupLayoutManagers depends on it being set
     * first.
     */
    private int itemPadding;
    private Context context;
    private TvRecyclerView qualityList;
    private TvRecyclerView ratioList;
    private TvRecyclerView skipList;

    private TvRecyclerView playerTypeList;

    private TvRecyclerView languageList;

    private TvRecyclerView subtitleList;

    private ScaleTextView feedbackView;
    private ScaleTextView aboutView;

    private SetUpQualityAdapter qualityAdapter;
    private SetUpBaseAdapter ratioAdapter;
    private SetUpBaseAdapter skipAdapter;
    private SetUpBaseAdapter playerTypeAdapter;

    private SetUpBaseAdapter languageAdapter;

    private SetUpBaseAdapter subtitleAdapter;

    /**
     * Raw lists holding boxed Integer or Boolean values; the listeners cast their elements.
     * Element i must match row i of the matching string array.
     */
    private List definitions;
    private List ratios;
    private List skipValues;
    private List playerTypes;

    private List languageTypes;

    /**
     * Writes the chosen definition and also moves the check mark straight away with selectItem.
     */
    private TvRecyclerAdapter.OnItemClickListener definitionListener = new TvRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (definitions == null || definitions.size() <= position) {
                return;
            }
            SettingConfigManager.getInstance().putDefinition2Setting((Integer) definitions.get(position));
            selectItem(qualityAdapter, position);
        }
    };

    /**
     * Writes the value at the clicked position. Moving the check mark for this grid happens in
     * onSettingChangeMessageEvent.
     */
    private TvRecyclerAdapter.OnItemClickListener ratioListener = new TvRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (ratios == null || ratios.size() <= position) {
                return;
            }
            SettingConfigManager.getInstance().putVideoRatio2Setting((Integer) ratios.get(position));
        }
    };

    private TvRecyclerAdapter.OnItemClickListener skipListener = new TvRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (skipValues == null || skipValues.size() <= position) {
                return;
            }
            SettingConfigManager.getInstance().putSkipHeadAndTail2Setting((Boolean) skipValues.get(position));
        }
    };

    private TvRecyclerAdapter.OnItemClickListener playerTypeListener = new TvRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (playerTypes == null || playerTypes.size() <= position) {
                return;
            }
            SettingConfigManager.getInstance().putPlayerType2Setting((Integer) playerTypes.get(position));
        }
    };

    private TvRecyclerAdapter.OnItemClickListener languageListener = new TvRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (languageTypes == null || languageTypes.size() <= position) {
                return;
            }
            SettingConfigManager.getInstance().putLanguageType2Setting((Integer) languageTypes.get(position));
        }
    };

    /**
     * Position 0 means show subtitles and any other position means hide them, the same mapping
     * setupAdapters uses for showSubtitleIndex.
     */
    private TvRecyclerAdapter.OnItemClickListener subtitleListener = new TvRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            SettingConfigManager.getInstance().putShowSubtitle(position == 0);
        }
    };

    /**
     * buildItems returns null for a null or empty names array, and that null is passed to the
     * adapter as it is.
     */
    private SetUpBaseAdapter createAdapter(String[] nameArrays, int selectedIndex) {
        List<TextFlagHolder> items = buildItems(nameArrays, selectedIndex);
        return new SetUpBaseAdapter(context, items);
    }

    /**
     * The order of each list fixes the meaning of each row position. For example, ratios holds 0,
     * 2, 1, 3, so clicking row 1 stores ratio value 2, and a stored value of 2 maps back to row 1.
     */
    private void initOptionLists() {
        definitions = new ArrayList<>();
        definitions.add(1);
        definitions.add(2);
        definitions.add(3);
        definitions.add(4);
        ratios = new ArrayList<>();
        ratios.add(0);
        ratios.add(2);
        ratios.add(1);
        ratios.add(3);
        skipValues = new ArrayList<>();
        skipValues.add(true);
        skipValues.add(false);
        playerTypes = new ArrayList<>();
        playerTypes.add(1);
        playerTypes.add(2);
        languageTypes = new ArrayList();
        languageTypes.add(20);
        languageTypes.add(0);
        languageTypes.add(1);
        languageTypes.add(10);
    }

    /**
     * Unlike createAdapter, this returns null instead of an adapter when buildItems yields no
     * items.
     */
    private SetUpQualityAdapter createQualityAdapter(String[] nameArrays, int selectedIndex) {
        List<TextFlagHolder> items = buildItems(nameArrays, selectedIndex);
        if (items != null && items.size() > 0) {
            return new SetUpQualityAdapter(context, items);
        }
        return null;
    }

    /**
     * Linear search returning the first matching index. Returns 0 for a null or empty list or when
     * nothing matches, so an unknown setting marks the first row.
     */
    private int indexOfBoolean(List<Boolean> lists, boolean target) {
        if (lists == null || lists.size() <= 0) {
            return 0;
        }
        int count = lists.size();
        for (int index = 0; index < count; index++) {
            boolean value = lists.get(index);
            if (target == value) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Same search for int values. For example, indexOfInt(ratios, 3) gives 3, and
     * indexOfInt(ratios, 7) matches nothing and gives 0.
     */
    private int indexOfInt(List<Integer> lists, int target) {
        if (lists == null || lists.size() <= 0) {
            return 0;
        }
        int count = lists.size();
        for (int index = 0; index < count; index++) {
            int value = lists.get(index);
            if (target == value) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Flags only the entry at selectedIndex. If no index matched, for example 4 names with
     * selectedIndex 5, the last entry (index 3) is flagged, so exactly one row ends up flagged.
     */
    private List<TextFlagHolder> buildItems(String[] nameArrays, int selectedIndex) {
        if (nameArrays == null || nameArrays.length <= 0) {
            return null;
        }
        boolean hasSet = false;
        List<TextFlagHolder> items = new ArrayList<>();
        for (int sourceIndex = 0; sourceIndex < nameArrays.length; sourceIndex++) {
            String name = nameArrays[sourceIndex];
            TextFlagHolder item = new TextFlagHolder();
            item.setText(name);
            if (selectedIndex == sourceIndex) {
                item.setFlag(true);
                hasSet = true;
            }
            items.add(item);
        }
        if (!hasSet) {
            items.get(items.size() - 1).setFlag(true);
        }
        return items;
    }

    /**
     * Converts the player's current type into a value from playerTypes: 2 for PLAYER_TYPE_SELF,
     * otherwise 1. indexOfInt then turns that into row 1 or row 0.
     */
    private int getCurrentPlayerTypeIndex() {
        return CommonConstants.getPlayerType().first == IPlayConfig.PlayerType.PLAYER_TYPE_SELF ? 2
                : 1;
    }

    /**
     * Also applies the scaled pressable background to the two buttons and reads itemPadding. Must
     * run after context is set, because both steps use it.
     */
    private void bindViews(View container) {
        // 清晰度列表
        qualityList = container.findViewById(R.id.channel_setup_quality_tvrl);
        // 比例列表
        ratioList = container.findViewById(R.id.channel_setup_ratio_tvrl);
        // 片头片尾列表
        skipList = container.findViewById(R.id.channel_setup_pass_tvrl);
        // 字幕列表
        subtitleList = container.findViewById(R.id.channel_subtitle_tvrl);
        // 播放器类型选择列表
        playerTypeList = container.findViewById(R.id.channel_setup_player_type_tvrl);

        languageList = container.findViewById(R.id.channel_setup_language_type_tvrl);
        // 意见反馈
        feedbackView = container.findViewById(R.id.channel_setup_feedback_stv);
        // 关于我们
        aboutView = container.findViewById(R.id.channel_setup_about_stv);
        int radius = DrawUtils.scaleDimenFromContext(context, R.dimen.setting_intern_inner_setup_item_radius_size);
        ViewHelper.setBackgroundCompat(feedbackView, ViewHelper.createPressableDrawable(context, radius));
        ViewHelper.setBackgroundCompat(aboutView, ViewHelper.createPressableDrawable(context, radius));
        itemPadding = context.getResources().getDimensionPixelOffset(R.dimen.channel_inner_setup_item_padding);
    }

    /**
     * Does nothing for a null adapter or an index at or beyond the list size. Otherwise it flags
     * only the target row, clears every other non-null row, and refreshes the whole list.
     */
    private void selectItem(SetUpBaseAdapter adapter, int selectedIndex) {
        if (adapter == null) {
            return;
        }
        List<TextFlagHolder> items = adapter.getItems();
        if (items == null || items.size() <= selectedIndex) {
            return;
        }
        int count = items.size();
        for (int index = 0; index < count; index++) {
            TextFlagHolder item = items.get(index);
            if (item == null) {
                continue;
            }
            if (index == selectedIndex) {
                item.setFlag(true);
            } else {
                item.setFlag(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Seeds each adapter with the row index of the currently stored setting and attaches it to its
     * list.
     */
    private void setupAdapters() {
        final int qualityIndex = indexOfInt(definitions, SettingConfigManager.getInstance().getSettingDefinition());
        qualityAdapter = createQualityAdapter(context.getResources()
                .getStringArray(R.array.set_up_quality_intl), qualityIndex);
        qualityList.setAdapter(qualityAdapter);
        ratioAdapter = createAdapter(context.getResources().getStringArray(R.array.set_up_ratio_intl),
                indexOfInt(ratios, SettingConfigManager.getInstance().getVideoRatio()));
        ratioList.setAdapter(ratioAdapter);
        skipAdapter = createAdapter(context.getResources().getStringArray(R.array.set_up_open_or_close_intl),
                indexOfBoolean(skipValues, SettingConfigManager.getInstance().isSettingSkipHeadAndTail()));
        skipList.setAdapter(skipAdapter);
        playerTypeAdapter = createAdapter(context.getResources().getStringArray(R.array.set_up_player_types_intl),
                indexOfInt(playerTypes, getCurrentPlayerTypeIndex()));
        playerTypeList.setAdapter(playerTypeAdapter);

        languageAdapter = createAdapter(context.getResources().getStringArray(R.array.set_up_language_types_intl),
                indexOfInt(languageTypes, SettingConfigManager.getInstance().getCurrentLanguageType()));
        languageList.setAdapter(languageAdapter);

        boolean showSubtitle = CommonConfigHelper.getShowSubtitle();
        // True maps to row 0 and false to row 1, the same mapping subtitleListener and the event
        // handler use.
        int showSubtitleIndex = showSubtitle ? 0 : 1;
        subtitleAdapter = createAdapter(context.getResources().getStringArray(R.array.set_up_subtitle_intl), showSubtitleIndex);
        subtitleList.setAdapter(subtitleAdapter);
        // Posted so that it runs after the list has laid out its children. getChildAt counts
        // attached views, so when no view sits at qualityIndex the first child gets focus instead.
        qualityList.post(new Runnable() {
            @Override
            public void run() {
                if (qualityList == null) {
                    return;
                }
                View tryFirst = qualityList.getChildAt(qualityIndex);
                if (tryFirst == null) {
                    tryFirst = qualityList.getChildAt(0);
                }
                if (tryFirst != null) {
                    tryFirst.requestFocus();
                }
            }
        });
    }

    /**
     * Gives all six grids the same four-column layout and spacing decoration. Each call adds
     * another decoration, so this is meant to run once per view.
     */
    private void setupLayoutManagers() {
        TvGridLayoutManager qualityGridLayoutManager = new TvGridLayoutManager(context, spanCount);
        qualityList.addItemDecoration(new GridSpacingItemDecoration(spanCount, itemPadding, false));
        qualityList.setLayoutManager(qualityGridLayoutManager);
        TvGridLayoutManager ratioGridLayoutManager = new TvGridLayoutManager(context, spanCount);
        ratioList.addItemDecoration(new GridSpacingItemDecoration(spanCount, itemPadding, false));
        ratioList.setLayoutManager(ratioGridLayoutManager);
        TvGridLayoutManager passGridLayoutManager = new TvGridLayoutManager(context, spanCount);
        skipList.addItemDecoration(new GridSpacingItemDecoration(spanCount, itemPadding, false));
        skipList.setLayoutManager(passGridLayoutManager);
        TvGridLayoutManager playerTypeLayoutManager = new TvGridLayoutManager(context, spanCount);
        playerTypeList.addItemDecoration(new GridSpacingItemDecoration(spanCount, itemPadding, false));
        playerTypeList.setLayoutManager(playerTypeLayoutManager);

        TvGridLayoutManager languageGridLayoutManager = new TvGridLayoutManager(context, spanCount);
        languageList.addItemDecoration(new GridSpacingItemDecoration(spanCount, itemPadding, false));
        languageList.setLayoutManager(languageGridLayoutManager);

        TvGridLayoutManager subtitleGridLayoutManager = new TvGridLayoutManager(context, spanCount);
        subtitleList.addItemDecoration(new GridSpacingItemDecoration(spanCount, itemPadding, false));
        subtitleList.setLayoutManager(subtitleGridLayoutManager);

    }

    /**
     * Must run after setupAdapters, since it calls methods on each adapter. Feedback and about
     * share this fragment's focus handler for scaling.
     */
    private void bindListeners() {
        qualityAdapter.setOnItemClickListener(definitionListener);
        ratioAdapter.setOnItemClickListener(ratioListener);
        skipAdapter.setOnItemClickListener(skipListener);
        playerTypeAdapter.setOnItemClickListener(playerTypeListener);
        languageAdapter.setOnItemClickListener(languageListener);
        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumper.openFeedbackS1(null);
            }
        });
        aboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumper.openChannelAbout(null);
            }
        });
        feedbackView.setOnFocusChangeListener(this);
        aboutView.setOnFocusChangeListener(this);
        subtitleAdapter.setOnItemClickListener(subtitleListener);
    }

    /**
     * The call order is required. Context must be set before bindViews uses it. The option lists
     * must exist before setupAdapters searches them. itemPadding from bindViews is needed by
     * setupLayoutManagers. bindListeners needs the adapters.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        context = getContext();
        // Paired with the unregister in onDestroyView, so events only arrive while the content
        // view exists.
        EventBusHelper.register(this);
        View view = inflater.inflate(R.layout.fragment_set_up, parent, false);
        bindViews(view);
        initOptionLists();
        setupLayoutManagers();
        setupAdapters();
        bindListeners();
        return view;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    /**
     * Scales the focused button to 1.05 and back to 1 over 100 ms.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            ViewCompat.animate(view).scaleX(1.05f).scaleY(1.05f).setDuration(100).start();
        } else {
            ViewCompat.animate(view).scaleX(1f).scaleY(1f).setDuration(100).start();
        }
    }

    /**
     * Delivered on the main thread. Each tag refreshes the check mark of its grid from the
     * broadcast value, and a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingChangeMessageEvent(SettingChangeMessageEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getTag()) {
            case "setting_config_quality_changed":
                selectItem(qualityAdapter, indexOfInt(definitions, event.getSettingConfigOfInt()));
                break;
            case "setting_config_ratio_changed":
                selectItem(ratioAdapter, indexOfInt(ratios, event.getSettingConfigOfInt()));
                break;
            case "setting_config_skip_changed":
                selectItem(skipAdapter, indexOfBoolean(skipValues, event.getSettingConfigOfBool()));
                break;
            case "setting_config_player_type_changed":
                selectItem(playerTypeAdapter, indexOfInt(playerTypes, event.getSettingConfigOfInt()));
                break;
            case "setting_config_language_type_changed":
                selectItem(languageAdapter, indexOfInt(languageTypes, event.getSettingConfigOfInt()));
                // A language change also triggers the activity's back navigation after the row is
                // marked.
                getActivity().onBackPressed();
                break;
            case "setting_config_show_subtitle_changed":
                // Uses the same true-to-row-0 mapping as setupAdapters, without going through an
                // option list.
                selectItem(subtitleAdapter, event.getSettingConfigOfBool() ? 0 : 1);
                break;
            default:
                break;
        }
    }
}
