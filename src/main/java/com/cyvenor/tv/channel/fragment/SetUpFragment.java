/*
 * Builds and runs the settings page: the layout is inflated, its rows and switches are looked up,
 * and rows are hidden according to device and server-side config. The fragment then registers on
 * the event bus so self-start and push changes made elsewhere update the matching switches. Each
 * resume reloads all three switches from SettingConfigManager and rebinds click handlers.
 * Navigation rows open other pages, toggle rows flip their switch, and switch listeners write the
 * new value back to SettingConfigManager. Page enter and leave report stay time and page info,
 * gated by shouldReport. onCreateContentView must run before onResume, because the resume path
 * dereferences views and settingConfigManager set up there.
 */
package com.cyvenor.tv.channel.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.adapter.config.setting.event.SettingChangeMessageEvent;
import com.cyvenor.tv.base.core.DeviceUtil;
import app.util2.EventBusHelper;
import com.cyvenor.tv.base.core.PageTracker;
import app.util2.DateUtils;
import com.cyvenor.tv.base.core.fragment.ChannelBaseFragment;
import app.jump4.PageJumpParams;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.data.ChannelDataManager;
import com.cyvenor.tv.channel.views.OffsetScrollView;
import com.cyvenor.tv.channel.views.SetUpSwitch;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.jumper.common.OSJumper;
import app.jumper.PageJumper;
import keyhold.BorderListener;
import com.cyvenor.tv.sdk.usercenter.common.listener.UserCenterListener;
import log.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetUpFragment extends ChannelBaseFragment implements UserCenterListener {
    private ScaleLinearLayout playSetLayout;
    private ScaleLinearLayout feedbackLayout;
    private ScaleLinearLayout aboutLayout;
    private ScaleLinearLayout selfStartLayout;
    private ScaleLinearLayout pushLayout;
    private ScaleLinearLayout networkCheckLayout;
    private ScaleLinearLayout screenSaverLayout;
    private SetUpSwitch selfStartSwitch;
    private SetUpSwitch pushSwitch;
    private SetUpSwitch screenSaverSwitch;

    /**
     * Activity captured in onCreateContentView; the play-setting jump passes it, so that jump
     * needs a created view.
     */
    private Context context;
    /**
     * Singleton fetched in onCreateContentView; syncSwitchStates and every switch listener
     * dereference it without a null check.
     */
    private SettingConfigManager settingConfigManager;

    private OffsetScrollView scrollView;

    /**
     * Set on page enter and subtracted on page leave; it stays 0 until the first enter, so a leave
     * before any enter reports the full current time as the stay.
     */
    private long startTime;
    /**
     * Passed as isReport to every stay report; disableReport clears it and nothing shown sets it
     * back to true.
     */
    private boolean shouldReport = true;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.channel_fragment_set_up, container, false);
        // initViews must come first because initBorderListener dereferences scrollView, which
        // initViews assigns.
        initViews(contentView);
        initBorderListener();
        context = getActivity();
        settingConfigManager = SettingConfigManager.getInstance();
        // Paired with the unregister in onDestroyView, so each created view registers once and
        // stops getting SettingChangeMessageEvent after it is destroyed.
        EventBusHelper.register(this);

        return contentView;
    }

    @Override
    public String getPageId() {
        // The same page id is used by getPageInfo and reportStayDuration, so all three must change
        // together.
        return "56";
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void releaseData() {

    }

    @Override
    public PageTracker.PageInfo getPageInfo() {
        PageTracker.PageInfo.Builder pageBuilder = new PageTracker.PageInfo.Builder();
        pageBuilder.setArea("A");
        pageBuilder.setPageId("56");
        return pageBuilder.build();
    }

    @Override
    public void disableReport() {
        // Only affects later calls: reports made after this pass false as isReport, and earlier
        // ones are unchanged.
        this.shouldReport = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so values changed on other pages show here; on the first resume no
        // switch listener exists yet when setChecked runs, since bindClickListeners follows it.
        syncSwitchStates();
        bindClickListeners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingChangeMessageEvent(SettingChangeMessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }

        // Only the self-start and push tags are handled; any other tag is ignored, and the screen
        // saver switch is refreshed only from stored settings on resume.
        switch (messageEvent.getTag()) {
            case "setting_config_self_start_changed":
                // Skips the update when the switch view was not found in the layout.
                if (selfStartSwitch != null) {
                    selfStartSwitch.setChecked(messageEvent.getSettingConfigOfBool());
                }
                break;
            case "setting_config_push_changed":
                if (pushSwitch != null) {
                    pushSwitch.setChecked(messageEvent.getSettingConfigOfBool());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageEnter(int currentModeId, int previousModeId) {
        super.onPageEnter(currentModeId, previousModeId);
        // Starts the stay timer. Entering reports a stay of 0. Leaving reports the time since this
        // point, e.g. 10000 then 25000 gives 15000, in the units of DateUtils.currentTime.
        startTime = DateUtils.currentTime();
        reportStayDuration(0l, shouldReport);
    }

    private void reportStayDuration(long duration, boolean isReport) {
        // Area and page id match getPageInfo; isReport is shouldReport at the moment of the call.
        ChannelDataManager.getInstance().reportPageStay("A", "56", duration, isReport);
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event, boolean consumed) {
        // Back is always consumed: the scroll view returns to the top and the key is never passed
        // to super, even when scrollView is null.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (null != scrollView) {
                scrollView.scrollTo(0, 0);
            }
            return true;
        } else {
            return super.handleKeyEvent(event, consumed);
        }
    }

    @Override
    public void onPageLeave(int currentModeId, int previousModeId) {
        super.onPageLeave(currentModeId, previousModeId);
        reportStayDuration(DateUtils.currentTime() - startTime, shouldReport);
        reportPageInfo(getPageInfo());
        // The scroll position resets only when the mode ids differ; a leave with equal ids keeps
        // the current offset.
        if (scrollView != null && currentModeId != previousModeId) {
            scrollView.scrollTo(0, 0);
        }
    }

    private void initViews(View parent) {
        scrollView = parent.findViewById(R.id.channel_nunai_setup_scroll_view);

        playSetLayout = parent.findViewById(R.id.channel_setup_play_set_sll);

        feedbackLayout = parent.findViewById(R.id.channel_setup_feedback_sll);

        aboutLayout = parent.findViewById(R.id.channel_setup_about_sll);

        screenSaverLayout = parent.findViewById(R.id.channel_setup_screensaver_sll);
        // The row is hidden when the device blocks the screen saver or the server disables the
        // ability. It still gets a click listener later, but a GONE view cannot be clicked or
        // focused.
        if (DeviceUtil.isScreenSaverBlocked() || !ServerSideConfigs.screenSaverAbilityEnabled()) {
            screenSaverLayout.setVisibility(View.GONE);
        }

        selfStartLayout = parent.findViewById(R.id.channel_setup_self_start_sll);
        // The self-start row stays visible only when both isDefaultAutoStartApp and
        // autoStartEnabled are true.
        if (!ServerSideConfigs.isDefaultAutoStartApp() || !ServerSideConfigs.autoStartEnabled()) {
            selfStartLayout.setVisibility(View.GONE);
        }

        pushLayout = parent.findViewById(R.id.channel_setup_push_sll);
        // The push row depends on one server flag alone.
        if (!ServerSideConfigs.isShowMessageSwitch()) {
            pushLayout.setVisibility(View.GONE);
        }

        networkCheckLayout = parent.findViewById(R.id.channel_setup_network_check_ssl);

        selfStartSwitch = parent.findViewById(R.id.channel_setup_self_start_switch);

        pushSwitch = parent.findViewById(R.id.channel_setup_push_switch);

        screenSaverSwitch = parent.findViewById(R.id.channel_setup_screensaver_switch);

    }

    private void initBorderListener() {
        // Every callback returns true, so focus never moves past an edge on its own. Top hands
        // focus up out of the page, left and right hand it out with the view focused inside
        // scrollView, and bottom keeps focus where it is.
        scrollView.setBorderListener(new BorderListener() {
            @Override
            public boolean onTopBorder() {
                focusOutUp();
                return true;
            }

            @Override
            public boolean onBottomBorder() {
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
     * 设置开关状态
     */
    private void syncSwitchStates() {
        // Each switch takes its value from SettingConfigManager, the same store the switch
        // listeners write to.
        pushSwitch.setChecked(settingConfigManager.isSettingPush());
        selfStartSwitch.setChecked(settingConfigManager.isSettingSelfStart());
        screenSaverSwitch.setChecked(settingConfigManager.isScreenSaverEnable());
    }

    private void bindClickListeners() {
        // New listener objects are created on every resume and replace the previous ones; each is
        // bound to one SetUpItem that selects its action.
        playSetLayout.setOnClickListener(new SetUpItemClickListener(SetUpItem.PLAY_SET));
        feedbackLayout.setOnClickListener(new SetUpItemClickListener(SetUpItem.FEEDBACK));
        aboutLayout.setOnClickListener(new SetUpItemClickListener(SetUpItem.ABOUT));
        selfStartLayout.setOnClickListener(new SetUpItemClickListener(SetUpItem.SELFSTART));
        screenSaverLayout.setOnClickListener(new SetUpItemClickListener(SetUpItem.SCREENSAVER));
        pushLayout.setOnClickListener(new SetUpItemClickListener(SetUpItem.PUSH));
        networkCheckLayout.setOnClickListener(new SetUpItemClickListener(SetUpItem.NETWORKCHECK));

        // Each switch listener writes the switch's new checked value to its own setting in
        // SettingConfigManager.
        selfStartSwitch.setOnSwitchChangedListener(new SetUpSwitch.SwitchListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                settingConfigManager.putSelfStart2Setting(isChecked);
            }
        });
        pushSwitch.setOnSwitchChangedListener(new SetUpSwitch.SwitchListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                settingConfigManager.putPush2Setting(isChecked);
            }
        });
        screenSaverSwitch.setOnSwitchChangedListener(new SetUpSwitch.SwitchListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                settingConfigManager.putScreenSaverEnable(isChecked);
            }
        });
    }

    private class SetUpItemClickListener implements View.OnClickListener {

        public SetUpItemClickListener(SetUpItem tag) {
            this.tag = tag;
        }

        private SetUpItem tag;

        @Override
        public void onClick(View v) {
            // All seven SetUpItem values have a case: four rows open another page and three flip a
            // switch.
            switch (tag) {
                case PLAY_SET:
                    openPlaySetting();
                    break;
                case SELFSTART:
                    toggleSelfStart();
                    break;
                case FEEDBACK:
                    openFeedback();
                    break;
                case ABOUT:
                    openAbout();
                    break;
                case SCREENSAVER:
                    toggleScreenSaver();
                    break;
                case PUSH:
                    togglePush();
                    break;
                case NETWORKCHECK:
                    openNetworkCheck();
                    break;
            }

        }

        private void openPlaySetting() {
            // Uses the activity captured at view creation.
            OSJumper.gotoPlaySettingPage(context);
        }

        private void toggleSelfStart() {
            selfStartSwitch.toggle();
        }

        private void openFeedback() {
            PageJumper.openFeedback(null);
        }

        private void openAbout() {
            Logger.info("SetUpFragment", "clicked about item");
            // The cast fixes the parameter type used for the null argument.
            PageJumper.openChannelAbout((PageJumpParams) null);
        }

        private void openNetworkCheck() {
            PageJumper.openNetworkCheck(null);
        }

        private void toggleScreenSaver() {
            screenSaverSwitch.toggle();
        }

        private void togglePush() {
            pushSwitch.toggle();
        }
    }

    /**
     * One value per settings row; only the names matter, since dispatch switches on the value and
     * never on its order.
     */
    private enum SetUpItem {
        PLAY_SET,
        FEEDBACK,
        ABOUT,
        NETWORKCHECK,
        SELFSTART,
        PUSH,
        SCREENSAVER,
    }
}
