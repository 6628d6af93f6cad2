/*
 * Shows the About screen: a title, a summary indented to start after the title, and rows for
 * version, patch, licence, network id, MAC address, service hours and contact. The rows are filled
 * from server-side configs and striped in alternating colours. Every key event passes two hidden
 * sequence detectors before normal dispatch. The first is a digit buffer of left/right/centre
 * presses; on a match it turns on debug mode, clears live and channel caches and opens the
 * overseas channel home. The second is a SequenceMatcher over D-pad up/down presses that registers
 * the player setting receiver. onDestroy resets the matcher and unregisters the receiver.
 */
package com.cyvenor.tv.channel.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.config.setting.SettingConfigConstants;
import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.base.core.activity.manager.BaseActivity;
import com.cyvenor.tv.base.core.activity.tv.TVBaseActivity;
import com.cyvenor.tv.base.core.BaseConfig;
import app.util2.StringUtils;
import app.util2.DeviceInfo;
import com.cyvenor.tv.base.core.DeviceUtil;
import log.Logger;
import app.util2.SequenceMatcher;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.cache.page.ChannelHomeCache;
import com.cyvenor.tv.channel.cache.page.ChannelPageCache;
import com.cyvenor.tv.channel.data.ChannelDataManager;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScaleUtils;
import com.cyvenor.tv.lib.coreplayer.util.PlayerSettingReceiver;
import com.cyvenor.tv.live.manager.LiveDataManager;
import app.jumper.PageJumper;
import com.cyvenor.tv.sdk.burrow.tvapp.params.ChannelJumpParams;
import com.cyvenor.tv.sdk.templateview.TemplateViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于页
 */
public class AboutActivity extends TVBaseActivity {
    /**
     * Matcher for DEBUG_CODE. It is created in initViews and fed only ACTION_DOWN key codes.
     */
    private SequenceMatcher settingHelper;
    /**
     * Digits of recent presses (1 left, 2 right, 3 centre or enter). It is searched for the debug
     * pattern and trimmed so it stays short.
     */
    private StringBuilder historyEnterStr = new StringBuilder();
    /**
     * Registered only after the up/down sequence matches; unregisterPlayerReceiver copes with the
     * case where it never was.
     */
    private PlayerSettingReceiver playerSettingReceiver = new PlayerSettingReceiver();

    private ScaleTextView channel_about_title_stv, channel_about_summary_stv, channel_about_version_stv, channel_about_hotfix_patch_version_stv, channel_about_licence_stv, channel_about_net_number_stv, channel_about_mac_address_stv, channel_about_service_phone_stv, channel_about_qq_stv;
    private ScaleLinearLayout layout_version, layout_hotfix, layout_license, layout_net_id, layout_mac, layout_service_phone, layout_qq_group;

    /**
     * Up, up, down, up, down, down. When SequenceMatcher matches this sequence, the player
     * setting receiver is registered.
     */
    private final Integer[] DEBUG_CODE = new Integer[]{
            KeyEvent.KEYCODE_DPAD_UP,
            KeyEvent.KEYCODE_DPAD_UP,
            KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_DPAD_UP,
            KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_DPAD_DOWN
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.sdk_templateview_default_bg);
        setContentView(R.layout.channel_activity_about);

        // initViews must run first, because refreshView writes into the views it looks up.
        initViews();

        refreshView();
    }

    @Override
    protected void onDestroy() {
        // 释放按键帮助类
        releaseSettingHelper();

        // 反注册播放器debug设置receiver
        unregisterPlayerReceiver();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause records this page under the name "W1", the same name reportPv sends.
        BaseConfig.PageInfo.Builder builder = new BaseConfig.PageInfo.Builder();
        builder.setPageName("W1");
        setPageInfo(builder.build());
    }

    /**
     * 处理关于页面的按键逻辑
     */
    @Override
    protected boolean onDispatchKeyEvent(KeyEvent event) {
        // 处理debug按操作
        handleDebugKeyEvent(event);

        // 把按键分发给通用的按键帮助类
        dispatchKeyEventToSettingHelper(event);

        // Both detectors only observe the event. The result of normal dispatch is what gets
        // returned, so the keys still move focus as usual.
        return super.onDispatchKeyEvent(event);
    }

    @Override
    protected void reportPv(long timeStamp, boolean isReturn) {
        super.reportPv(timeStamp, isReturn);
        ChannelDataManager.getInstance().reportPv("W1", "",timeStamp,isReturn);
    }

    private void unregisterPlayerReceiver() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, which is the case unless the up/down sequence was entered; the catch
            // absorbs it.
            unregisterReceiver(playerSettingReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录按键操作
     */
    private void recordKeyDebugCode(KeyEvent event) {
        // Any action other than ACTION_UP counts, so held-key repeats append again. Keys outside
        // the three groups append nothing, so up or down presses between lefts do not break the
        // pattern.
        if (null != event && KeyEvent.ACTION_UP != event.getAction()) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    historyEnterStr.append("1");
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    historyEnterStr.append("2");
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    historyEnterStr.append("3");
                    break;
                default:
                    break;
            }
            Logger.d("AboutActivity", "historyEnterStr:" + historyEnterStr.toString());
        }
    }

    /**
     * 释放按键处理帮助类
     */
    private void releaseSettingHelper() {
        if (null != settingHelper) {
            settingHelper.reset();
        }
    }

    /**
     * 处理特殊文字大小
     */
    private SpannableString createTitleSpan() {
        final int pCurrentLanguage = SettingConfigManager.getInstance().getCurrentLanguage();
        final SpannableString spannableString = new SpannableString(getString(R.string.channel_mgtv));
        switch (pCurrentLanguage) {
            case SettingConfigConstants.LANGUAGE_ENGLIHS:
                int spanStart = 0;
                // In English the first 8 characters get the larger size; otherwise only the first
                // one does. A title shorter than that gets spanEnd 0: a 5-character English title
                // gives the range 0 to 0.
                int spanEnd = 8 > spannableString.length() ? 0 : 8;
                spannableString.setSpan(new AbsoluteSizeSpan(ScaleUtils.getInstance().getScaledSize((float) getResources().getDimensionPixelOffset(R.dimen.channel_about_special_text_size))), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            default:
                spanStart = 0;
                spanEnd = 1 > spannableString.length() ? 0 : 1;
                spannableString.setSpan(new AbsoluteSizeSpan(ScaleUtils.getInstance().getScaledSize((float) getResources().getDimensionPixelOffset(R.dimen.channel_about_special_text_size))), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }
        return spannableString;
    }

    private SpannableString createServiceTimeSpan() {
        final String pTimes = ServerSideConfigs.getSettingConnectUs();
        final String pServiceTime = getString(R.string.channel_about_service_time);
        final SpannableString spannableString = new SpannableString(pTimes + pServiceTime);
        // Null or empty service hours make the method return null, so refreshView sets null text
        // on that row.
        if (StringUtils.isEmpty(pTimes)) {
            return null;
        }

        // Only the service-time suffix is coloured. With pTimes "9:00-18:00" (10 characters), the
        // span runs from index 10 to 10 plus the suffix length.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.channel_about_main_title_color)), pTimes.length(), pTimes.length() + pServiceTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 拼接关于页简介，开头用空格占出标题的宽度
     */
    private String getAboutContent() {
        final int pCurrentLanguage = SettingConfigManager.getInstance().getCurrentLanguage();
        // The server text is looked up per language, keyed by the language code written as a
        // string.
        final String pMangguoYunying = ServerSideConfigs.getSettingAboutMgtv(pCurrentLanguage + "");
        final String pAboutNum = getString(R.string.channel_mgtv);

        String _pMangguoYunying = pMangguoYunying;
        // When the server text already begins with the title string, that prefix is dropped so it
        // is not repeated after the indent.
        if (pMangguoYunying != null && pMangguoYunying.startsWith(pAboutNum)) {
            // 去掉开头与标题重复的文字
            _pMangguoYunying = pMangguoYunying.replaceFirst(pAboutNum, "");
        }

        // 占满标题宽度所需的空格数
        final int _channel_space_width_ratio = (int) (channel_about_title_stv.getMeasuredWidth() / channel_about_summary_stv.getPaint().measureText(getString(R.string.channel_about_space)) + 1);
        final StringBuilder builder = new StringBuilder();
        // The loop runs ratio + 1 times (i from 0 through ratio), so the example above appends 8
        // space strings.
        for (int i = 0; i <= _channel_space_width_ratio; i++) {
            builder.append(getString(R.string.channel_about_space));
        }
        // A null server text becomes empty, leaving only the indent.
        builder.append(getCorrectString(_pMangguoYunying));

        return builder.toString();
    }

    private void initViews() {
        channel_about_title_stv = findViewById(R.id.channel_about_title_stv);
        channel_about_summary_stv = findViewById(R.id.channel_about_summary_stv);
        channel_about_version_stv = findViewById(R.id.channel_about_version_stv);
        channel_about_hotfix_patch_version_stv = findViewById(R.id.channel_about_hotfix_patch_version_stv);
        channel_about_licence_stv = findViewById(R.id.channel_about_licence_stv);
        channel_about_net_number_stv = findViewById(R.id.channel_about_net_number_stv);
        channel_about_mac_address_stv = findViewById(R.id.channel_about_mac_address_stv);
        channel_about_service_phone_stv = findViewById(R.id.channel_about_service_phone_stv);
        channel_about_qq_stv = findViewById(R.id.channel_about_qq_stv);

        layout_version = findViewById(R.id.layout_version);
        layout_hotfix = findViewById(R.id.layout_hotfix);
        layout_license = findViewById(R.id.layout_license);
        layout_net_id = findViewById(R.id.layout_net_id);
        layout_mac = findViewById(R.id.layout_mac);
        layout_service_phone = findViewById(R.id.layout_service_phone);
        layout_qq_group = findViewById(R.id.layout_qq_group);


        // The matcher is built here, before the first key event can arrive.
        setupSettingHelper();

        if (DeviceUtil.needScaleWindow()) {
            // Shrinks the window to 0.6 scale on devices DeviceUtil flags.
            TemplateViewUtils.scaleWindow(this, 0.6F);
        }
    }

    private void setupSettingHelper() {
        // init settingHelper
        settingHelper = new SequenceMatcher(DEBUG_CODE);
        // set up callback
        settingHelper.setListener(new SequenceMatcher.OnMatchListener() {
            @Override
            public void onMatch() {
                app.popup.MgtvToast.makeText(AboutActivity.this, "Register Play Receiver!", Toast.LENGTH_LONG).show();
                // Each match shows the toast and then registers the receiver.
                registerPlayerReceiver();
            }
        });
    }

    private void handleDebugKeyEvent(KeyEvent event) {
        recordKeyDebugCode(event);
        // The check runs after each recorded press, so the pattern is caught as soon as its last
        // digit lands.
        boolean isDebugMode = isDebugCode();

        if (isDebugMode) {
            // On a match: debug mode is switched on and the buffer is emptied, so the following
            // key does not match the same digits again. Cached live and channel data is then
            // dropped, the home page refreshed, push messages cleared, and the overseas channel
            // home opened with no jump parameters.
            SettingConfigManager.getInstance().setDebugMode(true);

            // 清空缓存
            historyEnterStr.setLength(0);

            // 清空“台网”和频道页的缓存
            LiveDataManager.getInstance().clearCache();
            ChannelHomeCache.getInstance().clear();
            ChannelPageCache.getInstance().clear();
            ChannelPageCache.getInstance().reset();

            BaseActivity.refreshHomePage();

            LiveDataManager.getInstance().clearPushMessages();

            PageJumper.openOverseasChannelHome((ChannelJumpParams) null);
        } else {
            // 保证按键缓存区不会过大
            trimHistoryEnterStr();
        }
    }

    private boolean isDebugCode() {
        String historStr = historyEnterStr.toString();

        if (StringUtils.isEmpty(historStr)) {
            return false;
        }

        // "11213" means left, left, right, left, centre/enter. Other keys in between are ignored,
        // as recordKeyDebugCode shows.
        return historStr.contains("11213");
    }

    private void dispatchKeyEventToSettingHelper(KeyEvent event) {
        // Only ACTION_DOWN codes are pushed; key-up events never reach the matcher.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            settingHelper.pushKey(event.getKeyCode());
        }
    }

    private void trimHistoryEnterStr() {
        // At 10 characters the first 5 are dropped, leaving the last 5 (the pattern length), so a
        // pattern split across a trim still matches. Example: "2222222112" becomes "22112";
        // pressing left and then centre gives "2211213", which matches.
        if (historyEnterStr.length() >= 10) {
            historyEnterStr.delete(0, 5);
        }
        Logger.d("AboutActivity", "historyEnterStr:" + historyEnterStr.toString());
    }

    /**
     * 注册播放器配置接收器
     */
    private void registerPlayerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvenor.tv.coreplayer.setting");
        registerReceiver(playerSettingReceiver, filter);
    }

    private void refreshView() {
        channel_about_title_stv.setText(createTitleSpan());

        // The summary needs the title's measured width, so it is filled in a posted Runnable that
        // runs after the title has been laid out.
        channel_about_title_stv.post(new Runnable() {
            @Override
            public void run() {
                channel_about_summary_stv.setText(getAboutContent());
            }
        });

        channel_about_version_stv.setText(getCorrectString(ServerSideConfigs.getAppVerName()));
        channel_about_hotfix_patch_version_stv.setText(getCorrectString(ServerSideConfigs.getHotfixPatchVersion()));
        channel_about_licence_stv.setText(getCorrectString(ServerSideConfigs.getVideoLicence()));
        channel_about_net_number_stv.setText(getCorrectString(ServerSideConfigs.getNetId()));
        channel_about_mac_address_stv.setText(getCorrectString(DeviceInfo.getMacAddress()));
        // This text may be null when no service hours are configured; the row still stays visible.
        channel_about_service_phone_stv.setText(createServiceTimeSpan());
        channel_about_qq_stv.setText(getCorrectString(ServerSideConfigs.getSettingConnectQQ()));

        // Holds only the rows that stay visible, in screen order, so the striping follows what is
        // actually shown.
        List<ScaleLinearLayout> layouts = new ArrayList<>();
        layouts.add(layout_version);
        // The hotfix and network id checks read the text set just above, so those setText calls
        // must come first.
        if (!TextUtils.isEmpty(channel_about_hotfix_patch_version_stv.getText().toString())) {
            layouts.add(layout_hotfix);
        } else {
            layout_hotfix.setVisibility(View.GONE);
        }
        layouts.add(layout_license);
        if (!TextUtils.isEmpty(channel_about_net_number_stv.getText().toString())) {
            layouts.add(layout_net_id);
        } else {
            layout_net_id.setVisibility(View.GONE);
        }
        layouts.add(layout_mac);
        layouts.add(layout_service_phone);
        layouts.add(layout_qq_group);

        for (int i = 0; i < layouts.size(); i++) {
            // Example: with the patch row hidden, version (0) is shaded, licence (1) transparent,
            // network id (2) shaded, and so on down the list.
            if (i % 2 == 0) {
                layouts.get(i).setBackgroundResource(R.color.channel_about_info_item_bg_color);
            } else {
                layouts.get(i).setBackgroundResource(R.color.transparent);
            }
        }
    }

    private String getCorrectString(String source) {
        return null == source ? "" : source;
    }
}
