/*
 * Hosts the channel home page and passes most of its work to the shared ChannelRequestManager
 * singleton. onCreate fetches that presenter, gives it the starting channel from the jump
 * parameters or the server-side boot channel, and has it build the views. Key events, lifecycle
 * callbacks and new intents are then forwarded to it. onStop and onDestroy clear several shared
 * caches and singletons, and onDestroy sets the presenter field to null, so later callbacks check
 * it before use.
 */
package com.cyvenor.tv.channel.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.cyvenor.lib.tv.imageloader.ImageLoader;
import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.config.api.SyncResultCallback;
import app.util2.StringUtils;
import com.cyvenor.tv.base.core.activity.tv.TVBaseFragmentActivity;
import log.Logger;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.presenter.ChannelRequestManager;
import com.cyvenor.tv.channel.recycler.pool.ChannelPoolHolder;
import com.cyvenor.tv.channel.data.manager.RecommendDataManager;
import com.cyvenor.tv.channel.data.ChannelDataManager;
import com.cyvenor.tv.channel.helper.ChannelInfoProvider;
import com.cyvenor.tv.channel.report.click.ChannelClickHelper;
import com.cyvenor.tv.channel.cache.ChannelCache;
import com.cyvenor.tv.channel.common.ChannelIdHelper;
import com.cyvenor.tv.sdk.burrow.tvapp.params.ChannelJumpParams;
import templateview.TemplateDrawableCache;
import com.cyvenor.tv.sdk.templateview.item.TitleInView;

public class ChannelHomeBaseActivity extends TVBaseFragmentActivity {

    private ChannelRequestManager channelPresenter;
    private View contentView;

    /**
     * Looks up the window's content view the first time it is needed and keeps it in the field.
     */
    private View getContentView() {
        if (contentView == null) {
            contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        }
        return contentView;
    }

    /**
     * Must run after channelPresenter is assigned in onCreate, because both branches can call
     * setInitChannelId on it.
     */
    private void initChannelFromParams() {

        ChannelJumpParams channelJumParams = getJumpParams(ChannelJumpParams.class);
        String channelId = null;

        // With no jump params or an empty vclass id, the channel comes from the server-side boot
        // channel setting.
        if (channelJumParams == null || StringUtils.isEmpty(channelJumParams.getVclassId())) {
            Logger.info("ChannelHomeActivity", "channelJumParams or vClassId is null,use default channel id from sys/config");
            channelId = ServerSideConfigs.getBootChannelId();

            // Only a numeric id above zero is passed on. For example "0" or a non-numeric value
            // sets no initial channel, so the presenter keeps whatever it already had.
            if (StringUtils.isNumeric(channelId) && Integer.parseInt(channelId) > 0) {
                channelPresenter.setInitChannelId(ChannelIdHelper.toVclassId(channelId));
            }

        } else {
            channelId = channelJumParams.getVclassId();
            Logger.info("ChannelHomeActivity", "vClassId is " + channelId);
            channelPresenter.setInitChannelId(channelId);
        }

        // The refer channel, module and position are reset to empty strings on every launch,
        // whichever branch picked the channel.
        ChannelDataManager.getInstance().setReferChannelId("");
        ChannelDataManager.getInstance().setReferModuleId("");
        ChannelDataManager.getInstance().setReferPosition("");
    }

    @Override
    protected boolean handleKeyEvent(KeyEvent event) {
        // The presenter gets the first chance at each key. The base class only sees keys the
        // presenter does not consume.
        if (channelPresenter.dispatchKeyEvent(event)) {
            return true;
        }
        return super.handleKeyEvent(event);
    }

    /**
     * The empty body means any back handling in the base class's handleBackKey does not run for
     * this page.
     */
    @Override
    protected void handleBackKey() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.sdk_templateview_default_bg);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.channel_main_layout);

        // The presenter must be set before initChannelFromParams and initChannelView, since both
        // call it.
        channelPresenter = ChannelRequestManager.getInstance();
        initChannelFromParams();
        initChannelView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // These clears run on every destroy. Other users of these singletons lose their state at
        // that point too.
        ChannelClickHelper.getInstance().clear();
        ChannelCache.getInstance().clear();
        RecommendDataManager.getInstance().clear();
        channelPresenter.release();
        // Set to null after release so that onNewIntent, onPause and onResume skip the presenter
        // once the activity is destroyed.
        channelPresenter = null;
        ImageLoader.getInstance().clear(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChannelJumpParams channelJumParams = getJumpParams(ChannelJumpParams.class);

        // A new intent switches channels only while the presenter is still live. A null vclass id
        // is still passed to switchChannel.
        if (channelJumParams != null && channelPresenter != null) {
            channelPresenter.switchChannel(channelJumParams.getVclassId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (channelPresenter != null) {
            channelPresenter.onPause();
            // Page info is read from the presenter after its onPause and before
            // ChannelInfoProvider is cleared.
            setPageInfo(channelPresenter.getPageInfo());
            ChannelInfoProvider.INSTANCE.clear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (channelPresenter != null) {
            channelPresenter.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Drawable and view-pool caches are dropped whenever the page is no longer visible, so the
        // next start rebuilds them.
        TemplateDrawableCache.releaseCache();
        ChannelPoolHolder.getInstance().clear();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) { //窗口焦点改变
        super.onWindowFocusChanged(hasFocus);
        // Uses the singleton directly instead of the field, so this call still happens after
        // onDestroy has set the field to null.
        ChannelRequestManager.getInstance().onWindowFocusChanged(hasFocus);
    }

    protected void initChannelView() {
        // Gives the presenter this activity, the content view and the support fragment manager so
        // it can build the channel UI.
        channelPresenter.initView(this, getContentView(), getSupportFragmentManager());

        // The callback's hit flag is passed to TitleInView.setAllTitleStyle.
        ServerSideConfigs.getIsMatchAbtSync(
                "3", "B", new SyncResultCallback<String>() {
                    @Override
                    public void onResult(boolean hit, String param) {
                        TitleInView.setAllTitleStyle(hit);
                    }
                }, false);
    }
}
