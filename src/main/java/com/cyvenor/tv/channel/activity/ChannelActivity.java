/*
 * Hosts one ChannelFragment for the channel page chosen by the vclassId in the jump parameters.
 * When none is given it uses "52" with a default title. onCreate looks up the views;
 * initFromIntent then registers on EventBus, copies the source-page info into ChannelDataManager,
 * and creates and shows the fragment. The fragment reports loading and border events back through
 * the listener methods here. ChannelSubPageDataEvent messages update the background image, title
 * and title colour, and pause and resume are forwarded to the fragment.
 */
package com.cyvenor.tv.channel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyvenor.lib.tv.imageloader.ImageLoader;
import com.cyvenor.tv.base.core.activity.tv.TVBaseFragmentActivity;
import com.cyvenor.tv.base.core.BaseConfig;
import app.util2.AppContextHolder;
import com.cyvenor.tv.base.core.DeviceUtil;
import app.util2.EventBusHelper;
import app.util2.StringUtils;
import com.cyvenor.tv.base.core.fragment.FragmentBorderListener;
import com.cyvenor.tv.base.core.fragment.FragmentLoadingListener;
import log.Logger;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.presenter.ChannelRequestManager;
import com.cyvenor.tv.channel.data.ChannelDataManager;
import com.cyvenor.tv.channel.report.click.ChannelClickHelper;
import com.cyvenor.tv.channel.data.event.ChannelSubPageDataEvent;
import com.cyvenor.tv.channel.utils.ChannelViewUtils;
import com.cyvenor.tv.channel.fragment.ChannelFragment;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.sdk.burrow.tvapp.params.ChannelJumpParams;
import ui.BorderTipController;
import com.cyvenor.tv.sdk.templateview.TemplateViewUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 频道页
 */
public class ChannelActivity extends TVBaseFragmentActivity implements FragmentLoadingListener, FragmentBorderListener {

    private static final String TAG = "ChannelActivity";

    private ImageView backgroundView;
    private Bundle fragmentArgs;
    private FragmentManager fragmentManager;
    private ChannelFragment channelFragment;
    /**
     * Channel id passed to the fragment; set once in initFromIntent.
     */
    private String vclassId = "";
    private MgtvLoadingView loadingView;
    private ScaleTextView titleView;
    /**
     * Title shown when an event brings none; replaced by each non-null event's title.
     */
    private String defaultTitle = "";
    private BorderTipController templateManager;

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.channel_activity_detail);

        initViews();
        initFromIntent();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChannelClickHelper.getInstance().release();
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // channelFragment exists from onCreate onward, because initFromIntent creates it.
        channelFragment.pauseFragment(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests are refreshed before the fragment resumes.
        ChannelRequestManager.getInstance().refresh();
        channelFragment.resumeFragment(0, 0);
    }



    private void showFragment(String tag, boolean addToBackStack) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (addToBackStack) {
            // With a back stack, the fragment is added on top and pushed under its tag; otherwise
            // it replaces whatever fills fragment_content. This class only ever uses the "channel"
            // tag without a back stack.
            ft.add(R.id.fragment_content, findFragment(tag), tag);
            ft.addToBackStack(tag);
        } else {
            ft.replace(R.id.fragment_content, findFragment(tag), tag);
        }
        ft.commit();
    }

    private Fragment findFragment(String tag) {
        if ("channel".equals(tag)) {
            return channelFragment;
        }
        // Unknown tags give null, so showFragment must only be called with "channel".
        return null;
    }

    private void refreshBackImage(String url) {
        // An empty URL keeps the current image, which starts as the default background set in
        // initViews.
        if (!StringUtils.isEmpty(url)) {
            Logger.d(TAG, "refeshBackImage url : " + url);
            ImageLoader.getInstance().loadImage(AppContextHolder.getContext(), url, backgroundView);
        }
    }

    private void createChannelFragment() {
        setFragmentArgs();
        channelFragment = ChannelFragment.newInstance(fragmentArgs);
        channelFragment.setLoadingListener(this);
        channelFragment.setBorderListener(this);
    }

    private void setFragmentArgs() {
        fragmentArgs = new Bundle();
        fragmentArgs.putString("vclassId", vclassId);
        fragmentArgs.putInt("position", -1);
    }

    private void initFromIntent() {
        // This registration is paired with the unregister in onDestroy.
        EventBusHelper.register(this);
        ChannelJumpParams jumpParams = getJumpParams(ChannelJumpParams.class);
        // Missing params and an empty id both fall back to the default page.
        if (null != jumpParams && !StringUtils.isEmpty(jumpParams.getVclassId())) {
            vclassId = jumpParams.getVclassId();
        } else {
            // 默认频道页之精选
            Logger.w(TAG, "get channelJumParams is null, use default page : JINGXUAN");
            vclassId = "52";
            defaultTitle = AppContextHolder.getContext().getApplicationContext().getResources().getString(R.string.channel_home_default_tab_choice);
        }

        Logger.d(TAG, "setup mVclassId = " + vclassId);
        // Checked after the fallback, so only an explicit "510" from the jump parameters swaps in
        // the star-child title.
        if ("510".equals(vclassId)) {
            defaultTitle = getString(R.string.channel_home_star_child);
        }

        templateManager = new BorderTipController();

        // Source-page name, area and id are copied before the fragment is created.
        ChannelDataManager.getInstance().setFromPageName(BaseConfig.getInstance().getFromPageName());
        ChannelDataManager.getInstance().setFromPageArea(BaseConfig.getInstance().getFromPageArea());
        ChannelDataManager.getInstance().setFromPageId(BaseConfig.getInstance().getFromPageId());

        fragmentManager = getSupportFragmentManager();
        createChannelFragment();
        // Replace without a back stack, so Back leaves the activity instead of popping the
        // fragment.
        showFragment("channel", false);

    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void refeshData(ChannelSubPageDataEvent message) {
        if (message == null) {
            Logger.d(TAG, "refeshData is null");
            // A null event only reapplies the stored title.
            if (!StringUtils.isEmpty(defaultTitle)) {
                titleView.setText(defaultTitle);
            }
            return;
        }

        refreshBackImage(message.getImageUrl());
        // Overwritten even with an empty title; after such an event, a later null event leaves the
        // title view unchanged.
        defaultTitle = message.getTitle();
        if (!StringUtils.isEmpty(defaultTitle)) {
            titleView.setText(defaultTitle);
        }

        if (!StringUtils.isEmpty(message.getFontColor())) {
            titleView.setTextColor(ChannelViewUtils.parseColor(message.getFontColor()));
        }
    }

    public void initViews() {
        titleView = findViewById(R.id.channel_title);
        loadingView = findViewById(R.id.channel_detail_loading_view);
        backgroundView = findViewById(R.id.channel_sub_page_bg_iv);
        backgroundView.setImageResource(R.drawable.sdk_templateview_default_bg);
        if (DeviceUtil.needScaleWindow()) {
            TemplateViewUtils.scaleWindow(this, 0.6F);
        }
    }

    @Override
    public void onTopBorder(View... views) {

    }

    @Override
    public void onBottomBorder(View... views) {
        // Only the bottom border reacts. BorderTipController decides from the views whether the
        // tip toast is shown.
        if (templateManager.shouldShowTip(views)) {
            app.popup.MgtvToast.makeTextWithIcon(this, getString(R.string.sdk_templateview_botttom_border_tips), Toast.LENGTH_SHORT, R.drawable.sdk_templateview_toast_icon).show();
        }
    }

    @Override
    public void onLeftBorder(View... views) {

    }

    @Override
    public void onRightBorder(View... views) {

    }

}
