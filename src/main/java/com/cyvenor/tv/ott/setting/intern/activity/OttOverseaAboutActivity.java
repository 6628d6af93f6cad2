/*
 * Shows an about screen listing a title, a server-supplied summary, versions, licence, network id,
 * MAC and contact address, with striped row backgrounds. Every custom key event goes to two hidden
 * listeners. A D-pad history that comes to contain "11213" turns on debug mode and restarts at the
 * overseas home. A SequenceMatcher over up/down keys registers PlayerSettingReceiver on a match.
 * onDestroy resets the matcher and unregisters that receiver, and onPause sends a device-data
 * event with a fixed model string.
 */
package com.cyvenor.tv.ott.setting.intern.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.config.setting.SettingConfigConstants;
import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.base.core.activity.manager.BaseActivity;
import com.cyvenor.tv.base.core.activity.tv.TVBaseActivity;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.lib.coreplayer.util.PlayerSettingReceiver;
import com.cyvenor.tv.ott.setting.intern.R;

import app.jumper.PageJumper;

import java.util.ArrayList;
import java.util.List;

import app.util2.StringUtils;
import app.util2.DeviceInfo;
import app.util2.FeatureFlags;
import app.util2.InfoManager;
import app.util2.SequenceMatcher;

import app.popup.MgtvToast;

import log.Logger;

import templateview.ViewHelper;

/**
 * 关于
 */
public class OttOverseaAboutActivity extends TVBaseActivity {
    private ScaleTextView titleView;
    private ScaleTextView summaryView;
    private ScaleTextView versionView;
    private ScaleTextView hotfixVersionView;
    private ScaleTextView licenceView;
    private ScaleTextView netNumberView;
    private ScaleTextView macAddressView;
    private ScaleTextView qqView;

    /** 关于页面进入后台提供"进入调试模式“键值添加 **/
    private final String keyLeft = "1";
    private final String keyRight = "2";
    private final String keyCenter = "3";
    private final String debugSequence = "11213";
    /**
     * Holds one digit per recorded key: "1" for left, "2" for right, "3" for center or enter.
     * trimKeyHistory keeps it short.
     */
    private StringBuilder keyHistory = new StringBuilder();
    private SequenceMatcher sequenceMatcher;
    /**
     * Fed to the SequenceMatcher built in initSequenceMatcher. Its match only shows a toast and
     * registers the receiver; it is separate from the debug-mode pattern.
     */
    private Integer[] keySequence = {KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP,
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP,
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN};

    private ScaleLinearLayout versionLayout;
    private ScaleLinearLayout hotfixLayout;
    private ScaleLinearLayout licenseLayout;
    private ScaleLinearLayout netIdLayout;
    private ScaleLinearLayout macLayout;
    private ScaleLinearLayout qqGroupLayout;

    /**
     * It is registered only after the up/down sequence matches, so at teardown it may never have
     * been registered.
     */
    private PlayerSettingReceiver playerSettingReceiver = new PlayerSettingReceiver();

    private void releaseSequenceMatcher() {
        if (sequenceMatcher != null) {
            sequenceMatcher.reset();
        }
    }

    /**
     * The key is recorded first, so the pattern can complete on this very press. On a match the
     * history is cleared before all activities finish and the home page opens. Example: left,
     * left, right, left, center appends 1, 1, 2, 1, 3, giving "11213".
     */
    private void handleDebugKey(KeyEvent event) {
        recordKey(event);
        if (isDebugSequenceEntered()) {
            SettingConfigManager.getInstance().setDebugMode(true);
            keyHistory.setLength(0);
            BaseActivity.finishAllActivities();
            PageJumper.openOverseasChannelHome(null);
        } else {
            trimKeyHistory();
        }
    }

    private SpannableString buildTitleText() {
        int currentLanguage = SettingConfigManager.getInstance().getCurrentLanguage();
        String mgtv = getString(R.string.channel_mgtv);
        SpannableString spanString = new SpannableString(mgtv);

        // 放大标题开头的文字
        if(currentLanguage != SettingConfigConstants.LANGUAGE_ENGLIHS){
            spanString.setSpan(
                    new AbsoluteSizeSpan(ScreenAdapter.getInstance().scaleSize(
                            getResources().getDimensionPixelOffset(R.dimen.channel_about_special_text_size))),
                    0, mgtv.length() < 1 ? 0 : 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            spanString.setSpan(
                    new AbsoluteSizeSpan(ScreenAdapter.getInstance().scaleSize(
                            getResources().getDimensionPixelOffset(R.dimen.channel_about_special_text_size))),
                    0, mgtv.length() < 8 ? 0 : 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spanString;
    }

    private String buildSummaryText() {
        String aboutMgtv = ServerSideConfigs.getSettingAboutMgtv(SettingConfigManager.getInstance()
                .getCurrentLanguage() + "");
        String mgtv = getString(R.string.channel_mgtv);
        // Removes a leading copy of the title string from the server text, since the title view
        // already shows it.
        if(aboutMgtv != null && aboutMgtv.startsWith(mgtv)){
            aboutMgtv = aboutMgtv.replaceFirst(mgtv,"");
        }
        // The title must already be measured, which is why initData posts this call. Before layout
        // the width would be 0, and only two spaces would be added.
        int textWidth = titleView.getMeasuredWidth();
        String strSpace = getString(R.string.channel_about_space);
        float widthAboutSpace = summaryView.getPaint().measureText(strSpace);
        // The padding is made at least as wide as the title's measured width. Example: a 300 px
        // title and a 20 px space give 300/20+1 = 16, and the inclusive loop appends 17 spaces.
        int spaceCount = (int) (textWidth / widthAboutSpace + 1);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i <= spaceCount; i++) {
            stringBuilder.append(strSpace);
        }
        stringBuilder.append(nullToEmpty(aboutMgtv));
        return stringBuilder.toString();
    }

    private void initViews() {
        titleView = findViewById(R.id.channel_about_title_stv);
        summaryView = findViewById(R.id.channel_about_summary_stv);
        versionView = findViewById(R.id.channel_about_version_stv);
        hotfixVersionView = findViewById(R.id.channel_about_hotfix_patch_version_stv);
        licenceView = findViewById(R.id.channel_about_licence_stv);
        netNumberView = findViewById(R.id.channel_about_net_number_stv);
        macAddressView = findViewById(R.id.channel_about_mac_address_stv);
        qqView = findViewById(R.id.channel_about_qq_stv);
        versionLayout = findViewById(R.id.layout_version);
        hotfixLayout = findViewById(R.id.layout_hotfix);
        licenseLayout = findViewById(R.id.layout_license);
        netIdLayout = findViewById(R.id.layout_net_id);
        macLayout = findViewById(R.id.layout_mac);
        qqGroupLayout = findViewById(R.id.layout_qq_group);

        // The matcher must exist before any key arrives, because dispatchSequenceKey uses it
        // without a null check.
        initSequenceMatcher();
        if (FeatureFlags.isTouchMode()) {
            ViewHelper.showBackButton(this, 0.6F);
        }
    }

    private void initSequenceMatcher() {
        sequenceMatcher = new SequenceMatcher(keySequence);
        sequenceMatcher.setListener(new SequenceMatcher.OnMatchListener() {
            @Override
            public void onMatch() {
                MgtvToast.makeText(OttOverseaAboutActivity.this, "Register Play Receiver!", Toast.LENGTH_LONG).show();
                registerPlayerReceiver();
            }
        });
    }

    /**
     * The pattern may sit anywhere in the history, so keys pressed before it do not stop a match.
     */
    private boolean isDebugSequenceEntered() {
        String history = keyHistory.toString();
        if (StringUtils.isEmpty(history)) {
            return false;
        } else {
            return history.contains("11213");
        }
    }

    private String nullToEmpty(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * Only key-down events reach the matcher, so each press counts once.
     */
    private void dispatchSequenceKey(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            sequenceMatcher.pushKey(event.getKeyCode());
        }
    }

    private void recordKey(KeyEvent event) {
        if (event == null) {
            return;
        }
        // Skipping key-up keeps one press from being recorded twice. Keys other than left, right,
        // center and enter add nothing, so they neither break nor advance the pattern.
        if (KeyEvent.ACTION_UP == event.getAction()) {
            return;
        }
        int iKeyCode = event.getKeyCode();
        //noinspection SwitchStatementWithoutDefaultBranch
        switch (iKeyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                keyHistory.append(keyLeft);
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                keyHistory.append(keyRight);
                break;

            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                keyHistory.append(keyCenter);
                break;
        }
        Logger.log("AboutActivity", "historyEnterStr:" + keyHistory.toString());
    }

    private void trimKeyHistory() {
        // Once the history reaches 10 digits, the oldest 5 are dropped, so 10 digits leave the
        // newest 5. A partly typed pattern at the end can therefore still complete.
        if (keyHistory.length() >= 10) {
            keyHistory.delete(0, 5);
        }
        Logger.log("AboutActivity", "historyEnterStr:" + keyHistory.toString());
    }

    private void registerPlayerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvenor.tv.coreplayer.setting");
        ViewHelper.registerReceiverCompat(playerSettingReceiver, filter, this, false);
    }

    private void initData() {
        titleView.setText(buildTitleText());
        // Posting delays the summary until after the title's layout pass, because buildSummaryText
        // reads the title's measured width.
        titleView.post(new Runnable() {
            @Override
            public void run() {
                summaryView.setText(buildSummaryText());
            }
        });
        versionView.setText(nullToEmpty(ServerSideConfigs.getAppVerName()));
        hotfixVersionView.setText(nullToEmpty(ServerSideConfigs.getHotfixPatchVersion()));
        licenceView.setText(nullToEmpty(ServerSideConfigs.getVideoLicence()));
        netNumberView.setText(nullToEmpty(ServerSideConfigs.getNetId()));
        macAddressView.setText(nullToEmpty(DeviceInfo.getMacAddress()));
        qqView.setText(nullToEmpty(ServerSideConfigs.getSettingConnectEmail()));

        // Only visible rows go into the list, so the stripes alternate over what is shown. With an
        // empty hotfix version the list is version, licence, network id, MAC, contact, and rows 0,
        // 2 and 4 get the colored background.
        List<ScaleLinearLayout> list = new ArrayList<ScaleLinearLayout>();
        list.add(versionLayout); //版本
        if (!TextUtils.isEmpty(hotfixVersionView.getText().toString())) {
            list.add(hotfixLayout); //插件版本
        } else {
            hotfixLayout.setVisibility(View.GONE);
        }
        list.add(licenseLayout); //版权

        if (!TextUtils.isEmpty(netNumberView.getText().toString())) {
            list.add(netIdLayout); //网络ID
        } else {
            netIdLayout.setVisibility(View.GONE);
        }
        list.add(macLayout); //MAC
        list.add(qqGroupLayout); //联系我们

        for (int i = 0; i < list.size(); i++) { //设置奇数背景颜色
            if (i % 2 == 0) {
                list.get(i).setBackgroundResource(R.color.channel_about_info_item_bg_color);
            } else {
                list.get(i).setBackgroundResource(
                        com.cyvenor.tv.sdk.templateview.R.color.sdk_templateview_transparent);
            }
        }
    }

    private void unregisterPlayerReceiver() {
        // unregisterReceiver throws when the receiver was never registered, which happens unless
        // the up/down sequence matched. The exception is caught and only printed.
        try {
            unregisterReceiver(playerSettingReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both trackers see every key event, and the base activity still handles it afterwards, so the
     * hidden sequences consume no keys.
     */
    @Override
    protected boolean onCustomKeyEvent(KeyEvent event) {
        handleDebugKey(event);
        dispatchSequenceKey(event);
        return super.onCustomKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_default_bg);
        setContentView(R.layout.channel_activity_about);

        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        releaseSequenceMatcher();
        unregisterPlayerReceiver();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        InfoManager.DeviceData.Builder builder = new InfoManager.DeviceData.Builder();
        builder.setDeviceModel("W1");
        sendEvent(builder.build());
    }
}
