/*
 * Shows a TV settings page whose rows of options (quality, picture ratio, auto start, skip intro
 * and ending, push messages, player type, screen saver) each sit in a four-column TvRecyclerView,
 * plus three buttons that open feedback, about and network-check pages. Each row's adapter is
 * built from a string array, and its checked item is found by looking up the current value from
 * SettingConfigManager in a value list whose positions match the array entries. Moving focus onto
 * an option writes the value at that position back to SettingConfigManager.
 * SettingChangeMessageEvent messages from the EventBus re-check the matching option.
 * onCreateContentView must run its setup in order: views, value lists, adapters, layout managers,
 * border handling, then listeners, because each step reads fields that the earlier steps fill in.
 */
package com.cyvenor.tv.channel.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.core.view.ViewCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.adapter.config.setting.event.SettingChangeMessageEvent;
import com.cyvenor.tv.base.core.DeviceUtil;
import app.util2.EventBusHelper;
import com.cyvenor.tv.base.core.BaseConfig.PageInfo;
import app.util2.DateUtils;
import app.jump4.PageJumpParams;
import com.cyvenor.tv.base.core.fragment.ChannelBaseFragment;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.adapter.SetUpItemAdapter;
import com.cyvenor.tv.channel.adapter.SetUpQualityAdapter;
import com.cyvenor.tv.channel.data.bean.SetUpItemModel;
import com.cyvenor.tv.channel.data.ChannelDataManager;
import com.cyvenor.tv.channel.views.OffsetScrollView;
import com.cyvenor.tv.base.util.DimenUtils;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.coreplayer.util.CommonConstants;
import com.cyvenor.tv.proxy.libplayer.api.IPlayConfig;
import app.jumper.PageJumper;
import keyhold.BorderListener;
import com.cyvenor.tv.sdk.recyclerview.GridSpacingItemDecoration;
import com.cyvenor.tv.sdk.recyclerview.PlayBillAdapter.OnItemFocusListener;
import com.cyvenor.tv.sdk.recyclerview.TvGridLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;
import com.cyvenor.tv.sdk.templateview.TemplateViewUtils;
import com.cyvenor.tv.sdk.usercenter.common.listener.UserCenterListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InnerSetUpFragment extends ChannelBaseFragment implements UserCenterListener,
        View.OnFocusChangeListener {
    /**
     * Taken from getContext() at the start of onCreateContentView; the init and adapter helpers
     * called after it depend on it.
     */
    private Context context;
    private OffsetScrollView scrollView;
    private TvRecyclerView qualityRecyclerView;
    private TvRecyclerView ratioRecyclerView;
    private TvRecyclerView selfStartRecyclerView;
    private TvRecyclerView skipRecyclerView;
    private TvRecyclerView pushRecyclerView;
    private TvRecyclerView playerTypeRecyclerView;
    private TvRecyclerView screenSaverRecyclerView;
    private ScaleTextView feedbackTextView;
    private ScaleTextView aboutTextView;
    private ScaleTextView networkCheckTextView;
    /**
     * Pixel spacing between grid cells, read at the end of bindViews and used in
     * initLayoutManagers, so bindViews must run first.
     */
    private int itemPadding;
    private SetUpQualityAdapter qualityAdapter;
    private SetUpItemAdapter ratioAdapter;
    private SetUpItemAdapter selfStartAdapter;
    private SetUpItemAdapter skipAdapter;
    private SetUpItemAdapter pushAdapter;
    private SetUpItemAdapter playerTypeAdapter;
    private SetUpItemAdapter screenSaverAdapter;
    private List<Integer> definitionValues;
    private List<Integer> ratioValues;
    private List<Boolean> booleanValues;
    private List<Integer> playerTypeValues;
    /**
     * Time the page was last selected, used in onPageUnselected to work out how long the page
     * stayed on screen.
     */
    private long startTime;
    /**
     * Passed to every page-stay report; disableReport clears it, and nothing in this class sets it
     * back to true.
     */
    private boolean reportEnabled = true;

    /**
     * Focus on a quality option both stores the mapped value and re-checks that cell right away.
     * The other rows below only store their value, so their checked mark changes here only through
     * onSettingChangeMessageEvent.
     */
    private OnItemFocusListener qualityListener = new OnItemFocusListener() {
        @Override
        public void onItemFocus(int pos) {
            // The size check drops focus positions that have no mapped value, for example a
            // position at or past 6 when the string array is longer than definitionValues.
            if (definitionValues != null && definitionValues.size() > pos) {
                SettingConfigManager.getInstance().putDefinition2Setting(definitionValues.get(pos));
                setCheckedItem(qualityAdapter, pos);
            }
        }
    };

    private OnItemFocusListener ratioListener = new OnItemFocusListener() {
        @Override
        public void onItemFocus(int pos) {
            // Position maps through ratioValues, which is not in order: focusing position 1 stores
            // 2 and position 2 stores 1.
            if (ratioValues != null && ratioValues.size() > pos) {
                SettingConfigManager.getInstance().putVideoRatio2Setting(ratioValues.get(pos));
            }
        }
    };

    private OnItemFocusListener selfStartListener = new OnItemFocusListener() {
        @Override
        public void onItemFocus(int pos) {
            // Position 0 stores true and position 1 stores false, so the matching string array
            // must list the "on" entry first.
            if (booleanValues != null && booleanValues.size() > pos) {
                SettingConfigManager.getInstance().putSelfStart2Setting(booleanValues.get(pos));
            }
        }
    };

    private OnItemFocusListener skipListener = new OnItemFocusListener() {
        @Override
        public void onItemFocus(int pos) {
            if (booleanValues != null && booleanValues.size() > pos) {
                SettingConfigManager.getInstance().putSkipHeadAndTail2Setting(booleanValues.get(pos));
            }
        }
    };

    private OnItemFocusListener pushListener = new OnItemFocusListener() {
        @Override
        public void onItemFocus(int pos) {
            if (booleanValues != null && booleanValues.size() > pos) {
                SettingConfigManager.getInstance().putPush2Setting(booleanValues.get(pos));
            }
        }
    };

    private OnItemFocusListener playerTypeListener = new OnItemFocusListener() {
        @Override
        public void onItemFocus(int pos) {
            if (playerTypeValues != null && playerTypeValues.size() > pos) {
                SettingConfigManager.getInstance().putPlayerType2Setting(playerTypeValues.get(pos));
            }
        }
    };

    private OnItemFocusListener screenSaverListener = new OnItemFocusListener() {
        @Override
        public void onItemFocus(int pos) {
            if (booleanValues != null && booleanValues.size() > pos) {
                SettingConfigManager.getInstance().putScreenSaverEnable(booleanValues.get(pos));
            }
        }
    };

    /**
     * Each list's order must match the order of its string array in resources, because a grid
     * position is used directly as an index into these lists. booleanValues is shared by the four
     * on/off rows.
     */
    private void initValues() {
        definitionValues = new ArrayList<>();
        definitionValues.add(0);
        definitionValues.add(1);
        definitionValues.add(2);
        definitionValues.add(3);
        definitionValues.add(4);
        // The sixth quality position maps to 9 rather than 5, so quality values cannot be taken
        // from the position itself.
        definitionValues.add(9);
        ratioValues = new ArrayList<>();
        ratioValues.add(0);
        ratioValues.add(2);
        ratioValues.add(1);
        ratioValues.add(3);
        booleanValues = new ArrayList<>();
        booleanValues.add(true);
        booleanValues.add(false);
        playerTypeValues = new ArrayList<>();
        playerTypeValues.add(1);
        playerTypeValues.add(2);
    }

    /**
     * Turns the player type reported by CommonConstants into this page's values: 2 when it is
     * PLAYER_TYPE_SELF and 1 otherwise. That gives index 1 or 0 in playerTypeValues.
     */
    private int getPlayerType() {
        int type = 1;
        if (CommonConstants.getPlayerType().first == IPlayConfig.PlayerType.PLAYER_TYPE_SELF) {
            type = 2;
        }
        return type;
    }

    /**
     * Each adapter starts with its current setting already checked. A stored value missing from
     * its list falls back to index 0, so the first option shows as checked.
     */
    private void initAdapters() {
        qualityAdapter = createQualityAdapter(context.getResources().getStringArray(R.array.set_up_quality),
                indexOfInteger(definitionValues, SettingConfigManager.getInstance().getSettingDefinition()));
        qualityRecyclerView.setAdapter(qualityAdapter);

        ratioAdapter = createAdapter(context.getResources().getStringArray(R.array.set_up_ratio),
                indexOfInteger(ratioValues, SettingConfigManager.getInstance().getVideoRatio()));
        ratioRecyclerView.setAdapter(ratioAdapter);

        selfStartAdapter = createAdapter(context.getResources().getStringArray(R.array.set_up_open_or_close),
                indexOfBoolean(booleanValues, SettingConfigManager.getInstance().isSettingSelfStart()));
        selfStartRecyclerView.setAdapter(selfStartAdapter);

        skipAdapter = createAdapter(context.getResources().getStringArray(R.array.set_up_open_or_close),
                indexOfBoolean(booleanValues, SettingConfigManager.getInstance().isSettingSkipHeadAndTail()));
        skipRecyclerView.setAdapter(skipAdapter);

        pushAdapter = createAdapter(context.getResources().getStringArray(R.array.set_up_open_or_close),
                indexOfBoolean(booleanValues, SettingConfigManager.getInstance().isSettingPush()));
        pushRecyclerView.setAdapter(pushAdapter);

        // Unlike the other rows, the starting choice comes from CommonConstants through
        // getPlayerType, not from SettingConfigManager.
        playerTypeAdapter = createAdapter(context.getResources().getStringArray(R.array.set_up_player_types),
                indexOfInteger(playerTypeValues, getPlayerType()));
        playerTypeRecyclerView.setAdapter(playerTypeAdapter);

        screenSaverAdapter = createAdapter(context.getResources().getStringArray(R.array.set_up_open_or_close),
                indexOfBoolean(booleanValues, SettingConfigManager.getInstance().isScreenSaverEnable()));
        screenSaverRecyclerView.setAdapter(screenSaverAdapter);
    }

    /**
     * When a focus move would leave the scroll view, these callbacks pass the currently focused
     * child to the base fragment's focusOut methods. The up border passes no view. Each callback
     * returns true after that hand-off.
     */
    private void initBorderListener() {
        scrollView.setBorderListener(new BorderListener() {
            @Override
            public boolean onTopBorder() {
                focusOutUp();
                return true;
            }

            @Override
            public boolean onBottomBorder() {
                focusOutDown(new View[]{scrollView.findFocus()});
                return true;
            }

            @Override
            public boolean onLeftBorder() {
                focusOutLeft(scrollView.findFocus());
                return true;
            }

            @Override
            public boolean onRightBorder() {
                focusOutRight(scrollView.findFocus());
                return true;
            }
        });
    }

    /**
     * Every row uses the same four-column grid with itemPadding spacing. A row with more than four
     * choices, such as quality with six, wraps onto a second line.
     */
    private void initLayoutManagers() {
        TvGridLayoutManager qualityLayoutManager = new TvGridLayoutManager(context, 4);
        qualityRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, itemPadding, false));
        qualityRecyclerView.setLayoutManager(qualityLayoutManager);

        TvGridLayoutManager ratioLayoutManager = new TvGridLayoutManager(context, 4);
        ratioRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, itemPadding, false));
        ratioRecyclerView.setLayoutManager(ratioLayoutManager);

        TvGridLayoutManager selfStartLayoutManager = new TvGridLayoutManager(context, 4);
        selfStartRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, itemPadding, false));
        selfStartRecyclerView.setLayoutManager(selfStartLayoutManager);

        TvGridLayoutManager skipLayoutManager = new TvGridLayoutManager(context, 4);
        skipRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, itemPadding, false));
        skipRecyclerView.setLayoutManager(skipLayoutManager);

        TvGridLayoutManager pushLayoutManager = new TvGridLayoutManager(context, 4);
        pushRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, itemPadding, false));
        pushRecyclerView.setLayoutManager(pushLayoutManager);

        TvGridLayoutManager typeLayoutManager = new TvGridLayoutManager(context, 4);
        playerTypeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, itemPadding, false));
        playerTypeRecyclerView.setLayoutManager(typeLayoutManager);
        TvGridLayoutManager screenSaverLayoutManager = new TvGridLayoutManager(context, 4);
        screenSaverRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, itemPadding, false));
        screenSaverRecyclerView.setLayoutManager(screenSaverLayoutManager);
    }

    /**
     * Needs the adapters from initAdapters to be set before it runs. The three buttons share this
     * fragment's onFocusChange for their grow-on-focus effect.
     */
    private void bindListeners() {
        qualityAdapter.setOnItemFocusListener(qualityListener);
        ratioAdapter.setOnItemFocusListener(ratioListener);
        selfStartAdapter.setOnItemFocusListener(selfStartListener);
        skipAdapter.setOnItemFocusListener(skipListener);
        pushAdapter.setOnItemFocusListener(pushListener);
        playerTypeAdapter.setOnItemFocusListener(playerTypeListener);
        screenSaverAdapter.setOnItemFocusListener(screenSaverListener);
        feedbackTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageJumper.openFeedback(null);
            }
        });
        aboutTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast picks the openChannelAbout overload that takes PageJumpParams when
                // passing null.
                PageJumper.openChannelAbout((PageJumpParams) null);
            }
        });
        networkCheckTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumper.openNetworkCheck(null);
            }
        });
        feedbackTextView.setOnFocusChangeListener(this);
        aboutTextView.setOnFocusChangeListener(this);
        networkCheckTextView.setOnFocusChangeListener(this);
    }

    @Override
    public void disableReport() {
        reportEnabled = false;
    }

    /**
     * Pairs with the register call in onCreateContentView, so each created view holds exactly one
     * subscription.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    /**
     * The page type and id here must match the literals used in reportDuration and getPageId.
     */
    @Override
    public PageInfo getPageInfo() {
        PageInfo.Builder builder = new PageInfo.Builder();
        builder.setPageType("A");
        builder.setPageId("56");
        return builder.build();
    }

    @Override
    public String getPageId() {
        return "56";
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        // Registered before the views exist. A setting event arriving in between finds null
        // adapters, which setCheckedItem ignores.
        EventBusHelper.register(this); // 添加订阅
        View view = inflater.inflate(R.layout.channel_fragment_inner_set_up, container, false);
        bindViews(view);
        initValues();
        initAdapters();
        initLayoutManagers();
        initBorderListener();
        bindListeners();
        return view;
    }

    /**
     * Restarts the stay timer and sends a zero-length report to mark that the page was entered.
     */
    @Override
    public void onPageSelected(int oldPageType, int newPageType) {
        super.onPageSelected(oldPageType, newPageType);
        startTime = DateUtils.currentTime();
        reportDuration(0, reportEnabled);
    }

    /**
     * Reports the time since onPageSelected. For example, selected at 10000 and unselected at
     * 25000 gives 15000 in DateUtils units. After that it refreshes the page info and scrolls back
     * to the top only when the page type actually changed.
     */
    @Override
    public void onPageUnselected(int oldPageType, int newPageType) {
        super.onPageUnselected(oldPageType, newPageType);
        long currentTime = DateUtils.currentTime();
        long duration = currentTime - startTime;
        reportDuration(duration, reportEnabled);
        PageInfo pageInfo = getPageInfo();
        updatePageInfo(pageInfo);
        if (scrollView != null) {
            if (oldPageType != newPageType)
                scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void onRefreshData() {

    }

    @Override
    public void onReleaseData() {

    }

    /**
     * Back is always consumed here: it only scrolls to the top and never reaches the base class.
     * Any other key first resets the quality grid's remembered focus to its first cell when enable
     * is true, then goes to the base handler.
     */
    @Override
    public boolean handleKeyEvent(KeyEvent event, boolean enable) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            ScrollView scrollView = this.scrollView;
            if (scrollView != null) {
                scrollView.scrollTo(0, 0);
            }
            return true;
        } else {
            if (enable && qualityRecyclerView != null) {
                qualityRecyclerView.setLastFocusPosition(0);
            }
            return super.handleKeyEvent(event, enable);
        }
    }

    /**
     * Besides finding views, this hides rows that should not show. Hidden rows still get adapters
     * and listeners later, because their recycler views are looked up either way.
     */
    private void bindViews(View view) {
        scrollView = view.findViewById(R.id.channel_setup_scroll_view);
        qualityRecyclerView = view.findViewById(R.id.channel_setup_quality_tvrl);
        ratioRecyclerView = view.findViewById(R.id.channel_setup_ratio_tvrl);
        selfStartRecyclerView = view.findViewById(R.id.channel_setup_self_start_tvrl);
        // 如果非默认开机启动应用或服务端关闭开机自启开关，则隐藏开机自启设置
        if (!ServerSideConfigs.isDefaultAutoStartApp() || !ServerSideConfigs.autoStartEnabled()) {
            View startView = view.findViewById(R.id.channel_setup_self_start_layout);
            startView.setVisibility(View.GONE);
        }
        skipRecyclerView = view.findViewById(R.id.channel_setup_pass_tvrl);
        pushRecyclerView = view.findViewById(R.id.channel_setup_push_tvrl);
        if (!ServerSideConfigs.isShowMessageSwitch()) {
            View pushLayout = view.findViewById(R.id.channel_setup_push_layout);
            pushLayout.setVisibility(View.GONE);
        }
        playerTypeRecyclerView = view.findViewById(R.id.channel_setup_player_type_tvrl);

        screenSaverRecyclerView = view.findViewById(R.id.channel_setup_screensaver_tvrl);
        // The parent of the screen-saver list is hidden instead of a layout found by id, so the
        // whole row disappears along with the list.
        if (DeviceUtil.isLowEndDevice() || !ServerSideConfigs.screenSaverAbilityEnabled()) {
            if (screenSaverRecyclerView.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) screenSaverRecyclerView.getParent();
                parent.setVisibility(View.GONE);
            }
        }
        feedbackTextView = view.findViewById(R.id.channel_setup_feedback_stv);
        aboutTextView = view.findViewById(R.id.channel_setup_about_stv);
        networkCheckTextView = view.findViewById(R.id.channel_setup_network_check_stv);
        // API 16-18上把feedbackTextView,networkCheckTextView的父布局设置为SOFTWARE模式
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (feedbackTextView.getParent() instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) feedbackTextView.getParent();
                viewGroup.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            if (networkCheckTextView.getParent() instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) networkCheckTextView.getParent();
                viewGroup.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
        // A corner radius of half the item height gives pill-shaped buttons. For example, a scaled
        // height of 60 px gives a radius of 30 px.
        int scaleTextViewHeight = DimenUtils.getScaledDimension(context, R.dimen.channel_inner_setup_item_big_height);
        TemplateViewUtils.setBackground(feedbackTextView,
                TemplateViewUtils.createRoundBackground(context, scaleTextViewHeight / 2));
        TemplateViewUtils.setBackground(aboutTextView,
                TemplateViewUtils.createRoundBackground(context, scaleTextViewHeight / 2));
        TemplateViewUtils.setBackground(networkCheckTextView,
                TemplateViewUtils.createRoundBackground(context, scaleTextViewHeight / 2));
        itemPadding = context.getResources().getDimensionPixelOffset(R.dimen.channel_inner_setup_item_padding);
    }

    /**
     * userTime is 0 on entry and the measured stay on exit. needReport carries reportEnabled so
     * the data manager can decide whether to send.
     */
    private void reportDuration(long userTime, boolean needReport) {
        ChannelDataManager.getInstance().reportPageStay("A", "56", userTime, needReport);
    }

    // 设置项变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingChangeMessageEvent(SettingChangeMessageEvent event) {
        if (event == null) {
            return;
        }
        String tag = event.getTag();
        switch (tag) {
            case "setting_config_quality_changed":
                // 清晰度
                setCheckedItem(qualityAdapter,
                        indexOfInteger(definitionValues, event.getSettingConfigOfInt()));
                break;
            case "setting_config_ratio_changed":
                // 画面比例
                setCheckedItem(ratioAdapter,
                        indexOfInteger(ratioValues, event.getSettingConfigOfInt()));
                break;
            case "setting_config_self_start_changed":
                // 开机自启
                setCheckedItem(selfStartAdapter,
                        indexOfBoolean(booleanValues, event.getSettingConfigOfBool()));
                break;
            case "setting_config_skip_changed":
                // 跳过片头片尾
                setCheckedItem(skipAdapter,
                        indexOfBoolean(booleanValues, event.getSettingConfigOfBool()));
                break;
            case "setting_config_push_changed":
                // 消息推送
                setCheckedItem(pushAdapter,
                        indexOfBoolean(booleanValues, event.getSettingConfigOfBool()));
                break;
            case "setting_config_player_type_changed":
                // 播放器类型
                setCheckedItem(playerTypeAdapter,
                        indexOfInteger(playerTypeValues, event.getSettingConfigOfInt()));
                break;
            case "setting_config_screensaver_changed":
                // 屏保
                setCheckedItem(screenSaverAdapter,
                        indexOfBoolean(booleanValues, event.getSettingConfigOfBool()));
                break;
            default:
                break;
        }
    }

    /**
     * The quality adapter also gets the names of the last two choices, listed from the end
     * backwards. With six choices, the names at index 5 and then 4 are passed to setSpecialNames.
     * An empty or missing string array gives no adapter at all.
     */
    private SetUpQualityAdapter createQualityAdapter(String[] choices, int defaultChoiceIndex) {
        List<SetUpItemModel> itemModels = buildItems(choices, defaultChoiceIndex);
        if (itemModels != null && itemModels.size() > 0) {
            SetUpQualityAdapter adapter = new SetUpQualityAdapter(context, itemModels);
            // 取最后两项的名称，从后往前
            int count = itemModels.size();
            List<String> array = new ArrayList<>();
            for (int i = count - 1; i >= count - 2; i--) {
                SetUpItemModel model = itemModels.get(i);
                if (model != null) {
                    array.add(model.getName());
                }
            }
            adapter.setSpecialNames(array);
            return adapter;
        }
        return null;
    }

    /**
     * Unlike createQualityAdapter, this always returns an adapter, even when buildItems gives null
     * for an empty array.
     */
    private SetUpItemAdapter createAdapter(String[] choices, int defaultChoiceIndex) {
        List<SetUpItemModel> models = buildItems(choices, defaultChoiceIndex);
        return new SetUpItemAdapter(context, models);
    }

    /**
     * Only the item whose index equals defaultChoiceIndex is checked. An index outside the array
     * leaves every item unchecked. A null or empty array returns null rather than an empty list.
     */
    private List<SetUpItemModel> buildItems(String[] choices, int defaultChoiceIndex) {
        if (choices != null && choices.length > 0) {
            int length = choices.length;
            List<SetUpItemModel> itemModels = new ArrayList<>();
            String item;
            for (int i = 0; i < length; i++) {
                item = choices[i];
                SetUpItemModel model = new SetUpItemModel();
                model.setName(item);
                if (defaultChoiceIndex == i) {
                    model.setChecked(true);
                }
                itemModels.add(model);
            }
            return itemModels;
        }
        return null;
    }

    /**
     * Returns the first position holding value, or 0 when the list is null, empty or does not
     * contain it. For example, looking up 9 in definitionValues gives 5, while 7 gives 0. Each
     * element is unboxed for the comparison.
     */
    private int indexOfInteger(List<Integer> values, int value) {
        if (values != null && values.size() > 0) {
            int count = values.size();
            for (int i = 0; i < count; i++) {
                if (value == values.get(i)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Same fallback as indexOfInteger. With booleanValues, true gives 0 and false gives 1.
     */
    private int indexOfBoolean(List<Boolean> values, boolean value) {
        if (values != null && values.size() > 0) {
            int count = values.size();
            for (int i = 0; i < count; i++) {
                if (value == values.get(i)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Makes the given index the only checked item and redraws the whole list. A null adapter, null
     * data or an index at or past the item count leaves everything unchanged. SetUpQualityAdapter
     * is passed here as well, as a SetUpItemAdapter.
     */
    private void setCheckedItem(SetUpItemAdapter adapter, int index) {
        if (adapter == null) {
            return;
        }
        List<SetUpItemModel> models = adapter.getDataList();
        if (models == null || models.size() <= index) {
            return;
        }
        int count = models.size();
        for (int i = 0; i < count; i++) {
            SetUpItemModel model = models.get(i);
            if (model != null) {
                if (i == index) {
                    model.setChecked(true);
                } else {
                    model.setChecked(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Focused buttons grow to 105 percent over 100 ms and shrink back to normal size over the same
     * time when they lose focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ViewCompat.animate(v).scaleX(1.05f).scaleY(1.05f)
                    .setDuration(100).start();
        } else {
            ViewCompat.animate(v).scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
        }
    }
}
