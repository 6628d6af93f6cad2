/*
 * Runs the login screen, which works in one of two modes chosen by UserPayManager.isVipEnabled().
 * In the normal mode it inflates a three-tab ViewPager (auth, identify, account fragments). It
 * times the visible tab through startPageTimer/stopPageTimer, forwards back presses and activity
 * results to that tab, and watches connectivity so it can raise a one-shot error through
 * onResponse. In the VIP mode setContentView skips the layout, and initData returns early, so only
 * the jump parameters and an auth listener are set up. Both modes end in jumpAfterLogin once
 * passUserInfo delivers the logged-in user: it routes on loginSucTarget, drops the auth listener
 * and finishes.
 */
package com.cyvenor.tv.personal.activity;

import android.widget.Toast;
import app.popup.MgtvToast;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.personal.R;
import com.cyvenor.tv.personal.adapter.OttPersonalLoginViewAdapter;
import com.cyvenor.tv.personal.fragment.IntlUserLoginIdentifyFragment;
import com.cyvenor.tv.personal.fragment.OttPersonalBaseFragment;
import com.cyvenor.tv.personal.fragment.UserLoginAccountFragment;
import com.cyvenor.tv.personal.fragment.UserLoginAuthFragment;
import com.cyvenor.tv.personal.view.OttPersonalLoginTopView;
import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.UserLoginJumpParams;
import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.jump.JumperUtil;
import com.cyvenor.tv.sdk.usercenter.jump.CynoTixBindJumpParams;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

import app.account.UserInfoCallback;
import app.jump4.PageJumpParams;
import app.jumper.PageJumper;
import app.userauth.PhoneBindHelper;
import app.userpay.UserPayManager;
import app.usercenter.UserReportUtil;
import stub.StubPlayerManager;
import templateview.ViewHelper;

import java.util.ArrayList;

import app.download.DownloadTask;

import app.util2.AppContextHolder;
import app.util2.DateUtils;
import app.util2.NetworkUtils;
import app.util2.StringUtils;

import log.Logger;

public class UserLoginActivity extends OttPersonalBaseActivity implements UserInfoCallback {
    /**
     * Tab captions, filled in initData in the same order as the fragments list (auth, identify,
     * account), so index i names fragment i; being static, the array is shared by every instance
     * and the latest initData call overwrites it.
     */
    public static String[] tabTitles;
    private OttPersonalLoginTopView topView;
    private ViewPager viewPager;
    private OttPersonalLoginViewAdapter pagerAdapter;
    private ArrayList fragments;
    /**
     * The fragment whose tab is showing; it receives back presses, activity results and the page
     * timer. It stays null in VIP mode, so the code that uses it does nothing there.
     */
    private OttPersonalBaseFragment currentFragment;
    /**
     * Route code from the jump parameters, read by jumpAfterLogin; it stays null when no
     * parameters were parsed.
     */
    private String loginSucTarget;
    private String jumpData;
    private UserLoginJumpParams jumpParams;
    private String from;
    /**
     * Read from the jump parameters; in VIP mode it picks registerAuthListenerWithDelay over
     * registerAuthListener.
     */
    private boolean facLoginRefresh;

    /**
     * Lets onResume tell the first resume from later ones, so the loading indicator appears only
     * when the user comes back to the screen.
     */
    private boolean firstResume = true;

    /**
     * 错误回调只处理一次
     */
    private boolean loginCallbackDone;

    /**
     * Listener added to StubPlayerManager by registerAuthListener and removed by
     * removeAuthListener before each finish path.
     */
    private DownloadTask authListener;

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            // Any failure from the input method service is only printed, so the touch is still
            // dispatched.
            try {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(token,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断触摸点是否在EditText之外
     *
     * @param v     触摸事件获得焦点的View
     * @param event 触摸事件
     * @return true：在EditText之外
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // A null view fails the instanceof test, so no focus means no keyboard hiding.
        if ((v != null) && (v instanceof EditText)) {
            int[] options = new int[2];
            // The touch coordinates are compared with the view's position in the window. The
            // bounds use strict inequalities, so a touch exactly on the edge counts as outside:
            // with left 100 and width 200, x = 100 or x = 300 returns true.
            v.getLocationInWindow(options);
            int left = options[0];
            int top = options[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !((event.getX() > left && event.getX() < right) && (event.getY() > top && event
                    .getY() < bottom));
        }
        // 非EditText，返回false
        return false;
    }

    @Override
    public void onResponse(ErrorObject error, UserCenterBaseBean base, String errorCode,
                           String errorMessage) {
        // checkNetwork also reports through this method. If a network error arrives first it uses
        // up the single pass, and every later response is dropped without reaching super.
        if (!loginCallbackDone) {
            loginCallbackDone = true;
            super.onResponse(error, base, errorCode, errorMessage);
        }
    }

    @Override
    protected void initData() {
        // In VIP mode no layout was inflated, so viewPager and topView are absent and none of the
        // setup below may run.
        pageName = "O";
        if (UserPayManager.getInstance().isVipEnabled()) {
            return;
        }
        fragments = new ArrayList();
        UserLoginAccountFragment accountFragment = new UserLoginAccountFragment();
        IntlUserLoginIdentifyFragment identifyFragment = new IntlUserLoginIdentifyFragment();
        UserLoginAuthFragment authFragment = new UserLoginAuthFragment();
        tabTitles = new String[]{
                getResources().getString(R.string.ott_personal_login_by_auth),
                getResources().getString(R.string.ott_personal_login_by_identify),
                getResources().getString(R.string.ott_personal_login_by_account)
        };
        // Insertion order must match tabTitles. The auth fragment sits at index 0, which is the
        // page ViewPager shows first, and it is set as currentFragment below.
        fragments.add(authFragment);
        fragments.add(identifyFragment);
        fragments.add(accountFragment);
        pagerAdapter =
                new OttPersonalLoginViewAdapter(getSupportFragmentManager(),
                        tabTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 with only three pages keeps every fragment alive, so switching tabs never
        // destroys a fragment's state.
        viewPager.setOffscreenPageLimit(3);

        topView.setViewPager(viewPager);

        // Read before any tab is shown so that jumpAfterLogin already has its route when a login
        // completes.
        readJumpParams(getIntent());
        currentFragment = authFragment;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Closes the outgoing tab's timing before currentFragment moves, then opens timing
                // for the incoming tab.
                stopPageTimer();
                currentFragment = (OttPersonalBaseFragment) fragments.get(position);
                startPageTimer();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //判断网络弹窗
        checkNetwork();
    }

    @Override
    protected void initViews() {
        topView = findViewById(R.id.ott_personal_login_top_view);
        viewPager = findViewById(R.id.ott_personal_login_top_pager);
    }

    @Override
    public void finish() {
        Logger.i("UserLoginActivity", "finish");
        // Removes the listener on every finish route; jumpAfterLogin calls super.finish directly,
        // so it removes the listener itself.
        removeAuthListener();
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The tab gets the first chance to consume Back; the activity closes only when the tab
        // returns false.
        if (currentFragment != null && currentFragment.interceptBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ott_personal_login_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance takes its route from the new intent. Fields that the new parameters
        // lack keep their previous values.
        this.readJumpParams(intent);
    }

    @Override
    protected void onPause() {
        // Stopping before super.onPause records the tab's visible time up to the moment it leaves
        // the screen.
        stopPageTimer();
        super.onPause();
    }

    @Override
    protected void onResume() {
        startPageTimer();
        registerNetworkReceiver();
        super.onResume();
        // Only in VIP mode and after the first resume: the user is coming back from another screen
        // with no login response yet, so a loading state is shown while waiting.
        if (!firstResume && UserPayManager.getInstance().isVipEnabled()) {
            if (!loginCallbackDone) {
                showLoading();
            }
        }

        if (firstResume) {
            firstResume = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focusView = getCurrentFocus();
            // The null check is redundant with isTouchOutsideEditText, which already returns false
            // for null.
            if (isTouchOutsideEditText(focusView, ev) && focusView != null) {
                hideKeyboard(focusView.getWindowToken());
            }
        }
        // The event always continues to normal dispatch; hiding the keyboard does not consume it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void recordPageDuration(long duration, boolean timeout) {
    }

    @Override
    public void passUserInfo(UserInfo backBundle) {
        // A result arriving after the screen started closing is ignored, so there is no second
        // navigation or finish.
        if (this.isFinishing()) {
            return;
        }
        jumpAfterLogin(backBundle);
    }

    @Override
    public void onFailure(String code, String msg) {
        MgtvToast.makeText(this, code + ":" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps loginSucTarget to a destination. For example, "7" calls gotoMyChannel(from), the only
     * branch that passes from instead of pageJumpParams, and null or an unknown code opens the
     * overseas personal center. Every path ends by removing the auth listener and finishing.
     */
    public void jumpAfterLogin(UserInfo info) {
        PageJumpParams pageJumpParams = new PageJumpParams();
        pageJumpParams.setFpn("O");
        if ("1".equals(loginSucTarget)) {
            pageJumpParams.setData("fromLogin");
            // 个人中心
            JumperUtil.gotoUserInfo(pageJumpParams, this);
        } else if ("2".equals(loginSucTarget)) {
            // When jumpData parses as CynoTixBindJumpParams, those parameters are used; a parse
            // failure or empty data falls back to the plain pageJumpParams.
            if (!StringUtils.isEmpty(jumpData)) {
                try {
                    CynoTixBindJumpParams params = JSON
                            .parseObject(jumpData,
                                    CynoTixBindJumpParams.class);
                    // 机卡绑定
                    JumperUtil.gotoUserCynoTixBind(params, this);
                } catch (Exception e) {
                    e.printStackTrace();
                    JumperUtil.gotoUserCynoTixBind(pageJumpParams, this);
                }
            } else {
                // 机卡绑定
                JumperUtil.gotoUserCynoTixBind(pageJumpParams, this);
            }
        } else if ("3".equals(loginSucTarget)) {
            JumperUtil.gotoUserVipCardExchange(pageJumpParams, this);
        } else if ("4".equals(loginSucTarget)) {
            // 点播券
            JumperUtil.gotoUserTicketRemain(pageJumpParams, this);
        } else if ("5".equals(loginSucTarget)) {
            // 我的订购(运营商订购)
            JumperUtil.gotoUserPurchase(pageJumpParams, this);
        } else if ("6".equals(loginSucTarget)) {
            // 我的点播券记录
            JumperUtil.gotoUserTicketRecord(pageJumpParams, this);
        } else if ("8".equals(loginSucTarget)) {
            // 选择角色
            JumperUtil.gotoSelectRole(pageJumpParams, this);
        } else if ("7".equals(loginSucTarget)) {
            // 我的频道
            JumperUtil.gotoMyChannel(from);
        } else if ("9".equals(loginSucTarget)) {
            // 登录绑定手机号海外
            JumperUtil.gotoUserBindPhone(pageJumpParams, this);
        } else if ("11".equals(loginSucTarget)) {
            //跳转至代金券
            PageJumper.openQuinaryPage(pageJumpParams);
        } else if ("10".equals(loginSucTarget)) {
            // If jumpData does not parse, no pay page opens, but the activity still finishes
            // below.
            try {
                PayJumperParams params = JSON.parseObject(jumpData, PayJumperParams.class);
                PageJumper.openPay(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 其他情况跳转至我的页面
            PageJumper.openOverseasPersonalCenter(null);
        }

        //如果没有跳转参数，登录后需要弹出绑定手机号弹窗
        if (StringUtils.isEmpty(loginSucTarget) && UserPayManager.getInstance().isLoginPending()) {
            PhoneBindHelper.checkAndShowBindPhone();
        }
        removeAuthListener();
        // Calls super.finish, so the override above, with its log line, is skipped.
        super.finish();
    }

    public void gotoPreviousPage() {
        int currentIndex = viewPager.getCurrentItem();
        // Clamped at the first tab, so calling this on index 0 does nothing.
        if (currentIndex > 0) {
            viewPager.setCurrentItem(currentIndex - 1);
        }
    }

    public void gotoNextPage() {
        int currentIndex = viewPager.getCurrentItem();
        // Clamped at the last index: with three tabs, index 2 stays put.
        if (currentIndex < viewPager.getAdapter().getCount() - 1) {
            viewPager.setCurrentItem(currentIndex + 1);
        }
    }

    private void readJumpParams(Intent intent) {
        // The argument is used only for this null check; the parameters come from parseJumpParams.
        // The EnterLogin report therefore fires on every non-null call, including from
        // onNewIntent.
        if (intent == null) {
            return;
        }
        UserReportUtil.reportPaymentEvent("", "EnterLogin", 0, "", "", "");
        jumpParams = (UserLoginJumpParams) parseJumpParams(UserLoginJumpParams.class);
        if (jumpParams != null) {
            jumpData = jumpParams.getData();
            loginSucTarget = jumpParams.getLoginSucTarget();
            from = jumpParams.getFrom();
            facLoginRefresh = jumpParams.isFlagFacLoginRefresh();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (UserPayManager.getInstance().isVipEnabled()) {
            // VIP mode never reaches readJumpParams in initData, so facLoginRefresh has to be read
            // here, before the listener choice.
            readJumpParams(getIntent());
            if (facLoginRefresh) {
                registerAuthListenerWithDelay();
            } else {
                StubPlayerManager.getInstance().isEnabled(this);
                registerAuthListener();
            }
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    protected void setPageBackground(int bgResId) {
        // No layout exists in VIP mode, so there is no page to give a background to.
        if (!UserPayManager.getInstance().isVipEnabled()) {
            super.setPageBackground(bgResId);
        }
    }

    private void startPageTimer() {
        if (currentFragment != null) {
            // Reports a zero duration at the start and stores the start time with setUserId, which
            // stopPageTimer later reads back.
            UserReportUtil.reportUserEvent(currentFragment
                            .getLoginType(), 0, currentFragment.isEnabled());
            currentFragment.setUserId(DateUtils.now());
        }
    }

    private void stopPageTimer() {
        if (currentFragment != null) {
            // The duration is now minus the stored start, e.g. a start of 1000 and a stop at 4500
            // reports 3500.
            UserReportUtil
                    .reportUserEvent(currentFragment.getLoginType(), DateUtils.now()
                            - currentFragment.getUserId(), currentFragment.isEnabled());
            currentFragment.setEnabled(false);
        }
    }

    /**
     * 判断网络状态，如果网络尚未准备好，弹窗提示
     */
    private void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Errors go through onResponse, so they are subject to its one-time guard.
            onResponse(null, null, "2010206",
                    getResources().getString(com.cyvenor.tv.base.network.R.string.lib_network_network_exception));
        }
    }

    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rechecks on each Wi-Fi or connectivity broadcast; only an unavailable network
            // produces a report.
            checkNetwork();
        }
    }

    private NetworkChangeReceiver wifiReceiver;

    private void registerNetworkReceiver() {
        // The null check avoids a second registration across repeated resumes; onStop unregisters
        // and clears the field, so the next onResume registers again.
        if (wifiReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            wifiReceiver = new NetworkChangeReceiver();
            ViewHelper.registerReceiverCompat(wifiReceiver, filter, this, false);
        }
    }

    @Override
    protected void onStop() {
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
        super.onStop();
    }

    private void removeAuthListener() {
        if (authListener != null) {
            StubPlayerManager.getInstance().onTaskRemoved(authListener);
            authListener = null;
        }
    }

    private void registerAuthListener() {
        // Reuses the existing listener object, but onTaskAdded is called on every invocation.
        if (authListener == null) {
            authListener = new DownloadTask() {
            };
        }
        StubPlayerManager.getInstance().onTaskAdded(authListener);
    }

    private void registerAuthListenerWithDelay() {
        // This task is not stored in authListener, so removeAuthListener does not reach it.
        DownloadTask task = new DownloadTask() {
        };

        StubPlayerManager.getInstance().checkTask(task, AppContextHolder.getAppContext());
    }
}
