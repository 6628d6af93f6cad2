/*
 * Drives a two-column player settings menu: one VerticalListView of tabs built from an int array
 * of menu types, and one of option items for the tab in focus. Focusing a tab rebuilds the item
 * adapter for that type, preselecting the stored value from PlayerSettingsHelper or the
 * QualityState. Clicking an item persists the choice and reports it to the UiEventListener as a
 * UiEventType. Key listeners on each list hand D-pad focus across to the other list.
 * currentTabIndex ties these steps together, so a tab must be selected before items are looked up.
 */
package app.player.overlay;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.function.InfoModelFunction;
import app.function.ResourcesFunction;
import log.Logger;
import app.player.menu.PlayerSettingsHelper;
import app.player.quality.QualityState;
import app.player.quality.UiEventListener;
import app.player.quality.UiEventType;
import app.userpay.UserPayManager;
import app.util2.AppContextHolder;
import app.util2.FeatureFlags;
import app.util2.StringUtils;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.sdk.playerframework.R;
import com.cyvenor.tv.sdk.playerframework.ui.model.MenuItemModel;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;
import com.cyvenor.tv.sdk.playerframework.view.PlayMenuView;
import com.cyvenor.tv.sdk.playerframework.view.VerticalListView;

import java.util.ArrayList;
import java.util.List;

import player.menu.MenuAdapter;
import player.menu.MenuItemAdapter;
import player.menu.MenuTabAdapter;

public class MenuViewController {
    private VerticalListView tabList;
    private VerticalListView itemList;
    private Context context;
    private ICorePlayer player;
    private ViewGroup rootView;
    private final int pendingTabIndex = -1;
    private PlayMenuView.PlayerAdjustListener scalingListener;
    private MenuItemAdapter itemAdapter;
    private View selectedItemView;
    /**
     * Maps menu position to AdjustType, aligned with the four labels in buildScalingItems; the
     * order is not numeric, so position 1 holds type 2 and position 2 holds type 1.
     */
    private final AdjustType[] scalingTypes = new AdjustType[]{new AdjustType(0),
            new AdjustType(2), new AdjustType(1), new AdjustType(3)};
    private UiEventListener eventListener;
    private ResourcesFunction tabConfig;
    private QualityState qualityProvider;
    private View headView;
    /**
     * Tab types in display order; it starts from the shared default, may be replaced by the
     * constructor's source, and buildTabs may shrink it to drop the contact entry, so after
     * bindViews tab positions index the filtered array.
     */
    private int[] menuConfig = InfoModelFunction.DEFAULT_MENU_CONFIGS;
    /**
     * -1 means no tab is selected yet; selectTab skips its work when the index is unchanged, so
     * this start value is what lets the first selectTab(0) build the items.
     */
    private int currentTabIndex = -1;
    /**
     * Click handler for the tab list, set on the MenuTabAdapter: it reports menu activity, then
     * treats the click as a title click.
     */
    private MenuAdapter.OnItemClickListener itemClickListener = new MenuAdapter.OnItemClickListener() {
        @Override
        public boolean onItemClick(View view, int position) {
            dispatchEvent(UiEventType.EVENT_TYPE_MENU_KEY_EVENT);
            onTitleClick(position);
            return true;
        }
    };
    /**
     * Key handler for the tab list; the menu event is reported for both key down and key up
     * because it is sent before the action filter.
     */
    private MenuAdapter.OnItemKeyListener itemKeyListener = new MenuAdapter.OnItemKeyListener() {
        @Override
        public boolean onItemKey(View view, KeyEvent event, int position) {
            dispatchEvent(UiEventType.EVENT_TYPE_MENU_KEY_EVENT);
            int curDirection = event.getKeyCode();
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            //向左
            if (curDirection == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Focus moves to the item list's selected child and the list's focus position is
                // synced to that child's index; the key is consumed even when the item list is
                // empty.
                if (itemList.getChildCount() > 0) {
                    View selectedView = itemList.getSelectedView();
                    if (selectedView != null) {
                        selectedView.requestFocus();
                        itemList.setCurFocusPos(itemList.indexOfChild(selectedView));
                    }
                }
                return true;
            }
            return false;
        }
    };
    private View footView;
    private InfoModelFunction menuConfigSource;
    /**
     * Click handler for the option item list: it passes the item position to the controller's
     * onItemClick, whose result becomes the adapter's return value.
     */
    private MenuAdapter.OnItemClickListener tabItemClickListener = new MenuAdapter.OnItemClickListener() {
        @Override
        public boolean onItemClick(View view, int position) {
            dispatchEvent(UiEventType.EVENT_TYPE_MENU_KEY_EVENT);
            return MenuViewController.this.onItemClick(position);
        }
    };
    /**
     * Key handler for the option item list; D-pad right returns focus to the tab at
     * currentTabIndex.
     */
    private MenuAdapter.OnItemKeyListener tabItemKeyListener = new MenuAdapter.OnItemKeyListener() {
        @Override
        public boolean onItemKey(View view, KeyEvent event, int position) {
            dispatchEvent(UiEventType.EVENT_TYPE_MENU_KEY_EVENT);
            int curDirection = event.getKeyCode();
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            //向右
            if (curDirection == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // With currentTabIndex at -1 the count check still passes, but
                // ViewGroup.getChildAt returns null for a negative index, which the null check
                // below catches.
                if (tabList.getChildCount() > currentTabIndex) {
                    View currentTabView = tabList.getChildAt(currentTabIndex);
                    if (currentTabView != null) {
                        currentTabView.requestFocus();
                    }
                }
                return true;
            }
            return false;
        }
    };
    /**
     * Focus on a tab is what switches tabs: the focused position rebuilds the item list, and the
     * selected state moves from the previously tracked tab view to this one, so only the focused
     * tab view stays marked.
     */
    private MenuAdapter.OnItemFocusChangeListener tabFocusListener = new MenuAdapter.OnItemFocusChangeListener() {
        @Override
        public void onItemFocusChange(View view, int key, boolean hasFocus) {
            if (hasFocus) {
                selectTab(key);

                if (selectedItemView != null) {
                    selectedItemView.setSelected(false);
                }
                view.setSelected(true);
                selectedItemView = view;
            }
        }
    };

    /**
     * When the resolved config is null or empty the constructor returns before storing the player,
     * provider or views, leaving the controller unbound; otherwise views are bound at once, so the
     * root view must already contain the menu layout ids.
     */
    public MenuViewController(ViewGroup viewGroup, ICorePlayer player, QualityState qualityProvider, ResourcesFunction tabConfig, InfoModelFunction menuConfigSource, PlayMenuView.PlayerAdjustListener scalingListener) {
        this.tabConfig = tabConfig;
        this.menuConfigSource = menuConfigSource;
        if (menuConfigSource != null) {
            // The source receives the current default array and returns the array to use.
            menuConfig = menuConfigSource.getMenuConfig(menuConfig);
        }
        if (menuConfig == null || menuConfig.length == 0) {
            return;
        }
        this.player = player;
        this.qualityProvider = qualityProvider;
        rootView = viewGroup;
        this.scalingListener = scalingListener;
        this.context = AppContextHolder.getAppContext();
        bindViews();
    }

    /**
     * Two entries, on then off; index 0 therefore means enabled in onSkipHeadTailClick and in
     * toIndex.
     */
    private List buildSkipItems() {
        List items = new ArrayList();
        items.add(new MenuItemModel(context.getString(R.string.sdkplayer_menu_skip_on)));
        items.add(new MenuItemModel(context.getString(R.string.sdkplayer_menu_skip_off)));

        return items;
    }

    /**
     * Maps a tab type to its localized title; types without a case, such as the contact entry,
     * yield an empty string.
     */
    private String getMenuTitle(int tabType) {
        int titleResId = 0;
        switch (tabType) {
            case InfoModelFunction.MENU_CONFIG_QUALITY:
                titleResId = R.string.sdkplayer_menu_quality;
                break;
            case InfoModelFunction.MENU_CONFIG_SWITCH_SCALING:
                titleResId = R.string.sdkplayer_menu_scaling;
                break;
            case InfoModelFunction.MENU_CONFIG_SKIP_HEAD_AND_TAIL:
                titleResId = R.string.sdkplayer_menu_skip_head_and_tail;
                break;
            case InfoModelFunction.MENU_CONFIG_SWITCH_BARRAGE:
                titleResId = R.string.sdkplayer_menu_switch_barrage;
                break;
            case InfoModelFunction.MENU_CONFIG_BARRAGE_SETTING:
                titleResId = R.string.sdkplayer_menu_barrage_setting;
                break;
            case InfoModelFunction.MENU_CONFIG_FEEDBACK:
                titleResId = R.string.sdkplayer_menu_feedback;
                break;
        }
        if (titleResId == 0) return "";
        return context.getString(titleResId);
    }

    /**
     * Types without an option list, such as the feedback tab, return null, and the item adapter is
     * then built with that null list.
     */
    private List buildItemsForTab(int tabType) {
        switch (tabType) {
            case InfoModelFunction.MENU_CONFIG_QUALITY:
                return buildQualityItems();
            case InfoModelFunction.MENU_CONFIG_SWITCH_SCALING:
                return buildScalingItems();
            case InfoModelFunction.MENU_CONFIG_SKIP_HEAD_AND_TAIL:
                return buildSkipItems();
            case InfoModelFunction.MENU_CONFIG_SWITCH_BARRAGE:
                return buildSwitchItems();
            case InfoModelFunction.MENU_CONFIG_BARRAGE_SETTING:
                return buildBarrageItems();
            default:
                return null;
        }
    }

    /**
     * Contact details sit outside the tab list. All three views appear only when the config held
     * the contact type and the server-side setting string is non-empty; otherwise all are hidden.
     * Each view is null-checked, so a layout may omit any of them.
     */
    private void updateContactViews(boolean hasContactTab) {
        View contactLineView = rootView.findViewById(R.id.sdkplayer_menu_tab_contact_line);
        TextView contactNameView = rootView.findViewById(R.id.sdkplayer_menu_tab_contact_name);
        TextView contactPhoneView = rootView.findViewById(R.id.sdkplayer_menu_tab_contact_phone);
        String contactPhone = ServerSideConfigs.getSettingConnectUs();
        if (hasContactTab && !StringUtils.isEmpty(contactPhone)) {
            if (contactNameView != null) {
                contactNameView.setVisibility(View.VISIBLE);
                contactNameView.setText(R.string.sdkplayer_menu_contact_name);
            }
            if (contactPhoneView != null) {
                contactPhoneView.setVisibility(View.VISIBLE);
                contactPhoneView.setText(contactPhone);
            }
            if (contactLineView != null) {
                contactLineView.setVisibility(View.VISIBLE);
            }
        } else {
            if (contactNameView != null) {
                contactNameView.setVisibility(View.GONE);
            }
            if (contactPhoneView != null) {
                contactPhoneView.setVisibility(View.GONE);
            }
            if (contactLineView != null) {
                contactLineView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Order matters: header and footer are attached before any adapter, selectTab(0) fills the
     * item list from the unfiltered config, then buildTabs filters it and reselects tab 0 if
     * anything was removed.
     */
    private void bindViews() {
        itemList = rootView.findViewById(R.id.sdkplayer_menu_itemlayout);
        tabList = rootView.findViewById(R.id.sdkplayer_menu_tablayout);
        headView = rootView.findViewById(R.id.sdkplayer_menu_item_head);
        footView = rootView.findViewById(R.id.sdkplayer_menu_item_foot);

        itemList.setHeadView(headView);
        itemList.setFootView(footView);

        selectTab(0);
        buildTabs();
    }

    /**
     * Events are dropped until setEventListener has been called.
     */
    private void dispatchEvent(UiEventType type, Object... args) {
        if (eventListener != null) {
            eventListener.onEvent(type, args);
        }
    }

    private void selectTab(int position) {
        if (currentTabIndex == position) {
            return;
        }

        // The index is stored before the lookup because getCurrentItemIndex reads it to find the
        // preselected item.
        currentTabIndex = position;
        int selectedPos = getCurrentItemIndex();

        // This local list of models shadows the itemList view field; the view is reached through
        // this.itemList below.
        List itemList = buildItemsForTab(menuConfig[position]);
        // For tab type 1 the QualityState VIP index becomes the focused position; every other tab
        // passes -1.
        int focusedPos = -1;
        // quality tab
        if (1 == menuConfig[position]) {
            focusedPos = qualityProvider.getVipIndex();
        }
        // A fresh adapter is built on each tab switch, carrying the item click and key handlers,
        // with the selected position taken from the stored setting.
        this.itemAdapter = new MenuItemAdapter(tabConfig, this.itemList, selectedPos, itemList);
        this.itemAdapter.setItemClickListener(tabItemClickListener);
        this.itemAdapter.setItemKeyListener(tabItemKeyListener);
        this.itemAdapter.setFocusedPosition(focusedPos);

        this.itemList.setAdapterAndPos(this.itemAdapter, selectedPos, -1, focusedPos);
        this.itemList.reset();
    }

    private void buildTabs() {
        List titles = new ArrayList();

        boolean hasContactTab = false;
        List<Integer> tabTypes = new ArrayList<>();
        // Example: a config of contact, quality, scaling yields two titles and two tab types, and
        // hasContactTab becomes true.
        for (int tabType : menuConfig) {
            // contact info is shown outside the tab list
            if (tabType == InfoModelFunction.MENU_CONFIG_CONTACT_PHONE) {
                hasContactTab = true;
            } else {
                titles.add(getMenuTitle(tabType));
                tabTypes.add(tabType);
            }
        }
        // When the contact entry was dropped the array is rebuilt from the remaining types, and
        // tab 0 is reselected after clearing currentTabIndex so the item list shows the new first
        // tab rather than what was built for the old one.
        if (tabTypes.size() != menuConfig.length) {
            menuConfig = new int[tabTypes.size()];
            for (int i = 0; i < menuConfig.length; i++) {
                menuConfig[i] = tabTypes.get(i);
            }
            // If nothing remains, no tab is reselected and currentTabIndex stays at 0, which the
            // length check in onItemClick then rejects.
            if (menuConfig.length > 0) {
                currentTabIndex = -1;
                selectTab(0);
            }
        }

        updateContactViews(hasContactTab);

        MenuAdapter menuAdapter = new MenuTabAdapter(tabConfig, tabList, titles);
        menuAdapter.setItemFocusListener(tabFocusListener);
        menuAdapter.setItemKeyListener(itemKeyListener);
        menuAdapter.setItemClickListener(itemClickListener);

        tabList.setAdapter(menuAdapter, currentTabIndex, currentTabIndex);
        tabList.reset();
    }

    /**
     * Index 0, the first item of buildBarrageItems, turns the setting on and index 1 turns it off;
     * the value is persisted before the event is sent.
     */
    private void onBarrageSettingClick(int itemIndex) {
        boolean enabled = (itemIndex == 0);
        PlayerSettingsHelper.setBarrageSettingOn(enabled);
        dispatchEvent(UiEventType.EVENT_TYPE_MENU_BARRAGE_SETTING, enabled);
    }

    /**
     * Index 0, the on entry of buildSwitchItems, enables barrage; the value is persisted before
     * the event is sent.
     */
    private void onSwitchBarrageClick(int itemIndex) {
        boolean enabled = (itemIndex == 0);
        PlayerSettingsHelper.setBarrageEnabled(enabled);
        dispatchEvent(UiEventType.EVENT_TYPE_MENU_SWITCH_BARRAGE, enabled);
    }

    /**
     * Routes an item position by the current tab's type. Besides the guard, only the quality path
     * can return false; scaling, skip, barrage and unhandled types such as feedback return true.
     */
    private boolean onItemClick(int itemIndex) {
        Logger.d("MenuViewController", "onItemClick:," + itemIndex);
        if (menuConfig == null || menuConfig.length <= currentTabIndex) {
            Logger.d("MenuViewController", "onItemClick error null. mCurTabIndex :" + currentTabIndex);
            return false;
        } else {
            boolean result = true;
            switch (menuConfig[currentTabIndex]) {
                case InfoModelFunction.MENU_CONFIG_SWITCH_SCALING:
                    onScalingClick(itemIndex);
                    break;
                case InfoModelFunction.MENU_CONFIG_SKIP_HEAD_AND_TAIL:
                    onSkipHeadTailClick(itemIndex);
                    break;
                case InfoModelFunction.MENU_CONFIG_SWITCH_BARRAGE:
                    onSwitchBarrageClick(itemIndex);
                    break;
                case InfoModelFunction.MENU_CONFIG_BARRAGE_SETTING:
                    onBarrageSettingClick(itemIndex);
                    break;
                case InfoModelFunction.MENU_CONFIG_QUALITY:
                    result = onQualityClick(itemIndex);
                    break;
                default:
                    break;
            }
            return result;
        }
    }

    /**
     * Outcomes in order: the position equal to the VIP index returns false with no event; a VIP
     * quality for a user who is not all-VIP sends the switch event without persisting and returns
     * false; an out-of-range index returns false; otherwise the quality is persisted, the event
     * sent and true returned. The listener gets the same event type for a blocked VIP choice and
     * for a real switch.
     */
    private boolean onQualityClick(int index) {
        List<QualityInfo> qualities = qualityProvider == null ? null : qualityProvider.getQualityList();
        QualityInfo selectedQuality = null;
        if (qualities != null && qualities.size() > index) {
            selectedQuality = qualities.get(index);
        }
        if (qualityProvider != null && index == qualityProvider.getVipIndex()) {
            return false;
        }
        if (selectedQuality != null && selectedQuality.isVip() && !UserPayManager.getInstance().isAllVip()) {
            dispatchEvent(UiEventType.EVENT_TYPE_MENU_SWITCH_QUALITY, selectedQuality);
            return false;
        }
        if (selectedQuality == null) {
            return false;
        }
        PlayerSettingsHelper.setDefinition(selectedQuality);
        dispatchEvent(UiEventType.EVENT_TYPE_MENU_SWITCH_QUALITY, selectedQuality);
        return true;
    }

    /**
     * An index past the four mapped types falls back to AdjustType(0). The adjustment reaches the
     * player through the listener first, then is persisted and reported.
     */
    private void onScalingClick(int index) {
        AdjustType adjustType = new AdjustType(0);
        if (scalingTypes != null && scalingTypes.length > index) {
            adjustType = scalingTypes[index];
        }
        if (scalingListener != null && this.player != null) {
            scalingListener.onAdjust(this.player, adjustType);
        }
        PlayerSettingsHelper.setVideoRatio(adjustType);
        dispatchEvent(UiEventType.EVENT_TYPE_MENU_SWITCH_SCALING, adjustType);
    }

    private void onSkipHeadTailClick(int index) {
        boolean skipEnabled = (index == 0);
        PlayerSettingsHelper.setSkipHeadAndTail(skipEnabled);
        dispatchEvent(UiEventType.EVENT_TYPE_MENU_SKIP_HEAD_AND_TAIL, skipEnabled);
    }


    /**
     * Title clicks act only for the feedback tab, which has no option list and sends a feedback
     * event; other tabs switch through focus instead.
     */
    private void onTitleClick(int index) {
        Logger.i("MenuViewController", "onTitleClick:," + index);
        if (menuConfig == null || menuConfig.length <= currentTabIndex) {
            Logger.i("MenuViewController", "onTitleClick error null. mCurTabIndex :" + currentTabIndex);
            return;
        }
        switch (menuConfig[index]) {

            case InfoModelFunction.MENU_CONFIG_FEEDBACK:
                dispatchEvent(UiEventType.EVENT_TYPE_MENU_FEEDBACK);
                break;
        }
    }

    private List buildSwitchItems() {
        List items = new ArrayList();
        items.add(new MenuItemModel(context.getString(R.string.sdkplayer_menu_switch_on)));
        items.add(new MenuItemModel(context.getString(R.string.sdkplayer_menu_switch_off)));

        return items;
    }

    private List buildBarrageItems() {
        List items = new ArrayList();
        items.add(new MenuItemModel(context.getString(R.string.sdkplayer_menu_barrage_setting_low)));
        items.add(new MenuItemModel(context.getString(R.string.sdkplayer_menu_barrage_setting_high)));

        return items;
    }


    /**
     * Finds the menu position whose type equals the stored ratio. Example: a stored type 1 gives
     * position 2, the 4X3 label. No stored value or no match gives 0.
     */
    private int getScalingIndex() {
        AdjustType currentAdjust = PlayerSettingsHelper.getVideoRatio2();
        if (currentAdjust == null || scalingTypes == null) {
            return 0;
        }
        for (int i = 0; i < scalingTypes.length; i++) {
            if (scalingTypes[i].getType() == currentAdjust.getType()) {
                return i;
            }
        }


        return 0;
    }

    private int getSkipHeadTailIndex() {
        boolean isSkipHeadTail = PlayerSettingsHelper.isSkipHeadAndTail();
        return toIndex(isSkipHeadTail);
    }

    /**
     * Compares the current quality with equals against each listed one; returns 0 when the
     * provider, list or current quality is missing, or nothing matches.
     */
    private int getQualityIndex() {
        List<QualityInfo> qualities = qualityProvider == null ? null : qualityProvider.getQualityList();
        QualityInfo currentQuality = qualityProvider == null ? null : qualityProvider.getQuality();
        if (qualities != null && currentQuality != null) {
            for (int i = 0; i < qualities.size(); i++) {
                if (currentQuality.equals(qualities.get(i))) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Requires currentTabIndex to be a valid index into menuConfig; selectTab assigns it just
     * before calling. The two barrage cases go through toIndex, so a true setting preselects item
     * 0.
     */
    private int getCurrentItemIndex() {
        switch (menuConfig[currentTabIndex]) {
            case InfoModelFunction.MENU_CONFIG_SWITCH_SCALING:
                return getScalingIndex();
            case InfoModelFunction.MENU_CONFIG_SKIP_HEAD_AND_TAIL:
                return getSkipHeadTailIndex();
            case InfoModelFunction.MENU_CONFIG_SWITCH_BARRAGE:
                boolean isAutoDefinition = PlayerSettingsHelper.isBarrageEnabled();
                return toIndex(isAutoDefinition);
            case InfoModelFunction.MENU_CONFIG_BARRAGE_SETTING:
                boolean isAutoScale = PlayerSettingsHelper.isBarrageSettingOn();
                return toIndex(isAutoScale);
            case InfoModelFunction.MENU_CONFIG_QUALITY:
                return getQualityIndex();
            default:
                return 0;
        }
    }

    /**
     * One label per quality in list order, so item positions match the getQualityList indices used
     * by onQualityClick. A quality whose name equals the hard-coded literal is shown with the
     * sdkplayer_bitstream_hight string instead. A null or empty list yields no items.
     */
    private List buildQualityItems() {
        List items = new ArrayList();

        List<QualityInfo> qualities = qualityProvider.getQualityList();
        if (qualities != null && qualities.size() > 0) {
            for (QualityInfo quality : qualities) {
                String name = quality.getName();
                if ("高清".equals(name)) {
                    name = AppContextHolder.getAppContext().getResources().getString(R.string.sdkplayer_bitstream_hight);
                }
                items.add(new MenuItemModel(name));
            }
        }


        return items;
    }

    private List buildScalingItems() {
        List items = new ArrayList();
        items.add(new MenuItemModel(context.getString(R.string.sdkplayer_menu_scaling_item_src)));
        items.add(new MenuItemModel(context.getString(R.string.sdkplayer_menu_scaling_item_16X9)));
        items.add(new MenuItemModel(context.getString(R.string.sdkplayer_menu_scaling_item_4X3)));
        items.add(new MenuItemModel(context.getString(R.string.sdkplayer_menu_scaling_item_2P35_1)));

        return items;
    }

    /**
     * Maps true to 0 and false to 1, matching the on-then-off order of the two-entry lists.
     */
    private int toIndex(boolean isFalse) {
        return isFalse ? 0 : 1;
    }

    public void setEventListener(UiEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Reports a touch event only in touch mode and only on ACTION_DOWN, so one gesture yields one
     * event.
     */
    public void onTouchEvent(MotionEvent event) {
        if (FeatureFlags.isTouchMode() && event.getAction() == MotionEvent.ACTION_DOWN) {
            dispatchEvent(UiEventType.EVENT_TYPE_MENU_TOUCH_EVENT);
        }
    }

}
