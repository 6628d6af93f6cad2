/*
 * Drives the home screen: it loads the home page data, binds an account when a guest later signs
 * in, asks whether message tips should show, and turns configured entries into activity launches.
 * An entry's link URL holds a class name, optionally followed by '%' and up to three '='-separated
 * extras. SkipConfigAct resolves that class by reflection and picks a route: picture-game screens
 * first fetch their question list, the web screen reads its login flag and URL from the JSON
 * description, and other screens start directly with the extras. The same JSON description
 * supplies the category and mode fields that the question-list helpers pass to the API service.
 * start registers a UserInfoManager listener for guests and destroy removes it, so the listener
 * field holds at most one registration.
 */
package com.altavio.allchampion.ui.main.home;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.BaseResponse;
import com.altavio.allchampion.entity.BindResponse;
import com.altavio.allchampion.entity.GameDetialBean;
import com.altavio.allchampion.entity.HomePageinfoResponse;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.AbstractRxPresenter;
import com.altavio.allchampion.ui.activity.WebActivityAct;
import com.altavio.allchampion.ui.game.picgame.PicGameContract;
import com.altavio.allchampion.ui.game.videogame.VideoGameActvitiy;
import com.altavio.allchampion.ui.order.OrderActivity;
import com.altavio.allchampion.ui.user.UserCenterActivity;
import com.altavio.allchampion.util.ErrorDialogUtils;
import com.altavio.allchampion.util.LoginInfoUtils;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.adapter.userpay.userinfo.UserInfoEvent;
import com.cyvenor.tv.adapter.userpay.userinfo.UserInfoManager;
import com.cyvenor.tv.adapter.userpay.userinfo.UserInfoObserver;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static routing and question-list helpers need no presenter instance; only skipNewPage,
 * checkMessageTips and start use the view.
 */
public class HomePresenter extends AbstractRxPresenter implements HomeConstract.Presenter {
    /**
     * Set once in the constructor; it supplies the activity used as launch context and receives
     * the home data and the tips flag.
     */
    private HomeConstract.View view;
    /**
     * The guest sign-in listener currently registered with UserInfoManager, or null; kept so start
     * can replace it and destroy can unregister it.
     */
    private UserInfoObserver userInfoObserver;

    public HomePresenter(HomeConstract.View view) {
        this.view = view;
        // Registers with the view at once, so the view can call back into this presenter as soon
        // as construction ends.
        this.view.setPresenter(this);
    }

    @Override
    public void skipNewPage(HomePageinfoResponse.HomePageBean.FirstListBean firstListBean) {
        // Routes with the view's activity, without finishing it and without asking for a result.
        SkipConfigAct(firstListBean, view.getActivityContext());
    }

    public static void SkipConfigAct(HomePageinfoResponse.HomePageBean.FirstListBean first,
                                     MyBaseActivity myBaseActivity) {
        // A request code of -1 means a plain startActivity instead of startActivityForResult.
        SkipConfigAct(first, myBaseActivity, false, -1);
    }

    public static void SkipConfigAct(HomePageinfoResponse.HomePageBean.FirstListBean first,
                                     MyBaseActivity myBaseActivity,
                                     int RequestCode) {
        SkipConfigAct(first, myBaseActivity, false, RequestCode);
    }

    /**
     * Errors never escape: a blank link, an unknown class, bad JSON or any other exception ends in
     * an error dialog instead of a launch.
     */
    public static void SkipConfigAct(final HomePageinfoResponse.HomePageBean.FirstListBean first,
                                     final MyBaseActivity myBaseActivity,
                                     boolean isFinish,
                                     int RequestCode) {
        // Stays null unless the link carries '%' extras; with null, paresIntentAndValue adds
        // nothing to the intent.
        String[] extraValues = null;
        String linURL = first.getLinkUrl();
        // Blank or whitespace-only links stop here with a dialog, before any reflection.
        if (linURL == null || "".equals(linURL.trim())) {
            ErrorDialogUtils.showError("跳转链接未配置");
            return;
        }

        try {
            // Example: "pkg.GameClassActivity%12=34=56" splits into the class name
            // "pkg.GameClassActivity" and the extras {"12", "34", "56"}. Only the part between the
            // first and any second '%' is used as extras.
            if (linURL.contains("%")) {
                String[] skipValues = linURL.split("%");
                linURL = skipValues[0];
                extraValues = skipValues[1].split("=");
            }
            // the old charge page, which no longer exists, opens the order page
            Class<?> aClass = "com.altavio.allchampion.ui.main.charge.ChargeActivity".equals(linURL)
                    ? OrderActivity.class : Class.forName(linURL);
            // Screens implementing the picture-game view contract, except the video game screen,
            // go through the question-list fetch instead of a direct start; on this route the '%'
            // extras, isFinish and RequestCode are not used.
            if ((PicGameContract.View.class.isAssignableFrom(aClass) && aClass != VideoGameActvitiy.class)) {//同一入口
                startNormolGamePage(myBaseActivity, first.getDescription(), aClass);
            } else if (aClass == WebActivityAct.class) {
                String description = first.getDescription();
                // A missing isNeedLogin or linkUrl key makes the getter throw JSONException, which
                // reaches the matching catch below.
                JSONObject jo = new JSONObject(description);
                boolean isNeedLogin = jo.getBoolean("isNeedLogin");
                String linkUrl = jo.getString("linkUrl");
                // When login is required and missing, showLogin takes the place of the launch and
                // nothing is started.
                if (isNeedLogin && !LoginInfoUtils.isLoginForMGTv()) {
                    LoginInfoUtils.showLogin();
                } else {
                    Intent intent = new Intent(myBaseActivity, WebActivityAct.class);
                    intent.putExtra("default_key", linkUrl);
                    myBaseActivity.startActivity(intent);
                }
            } else if ((aClass == UserCenterActivity.class || aClass == OrderActivity.class)
                    && MyApplication.CUSTORMERTYPE.equals("0")) {
                // Reached for a user-center or order target while the customer type is "0", the
                // same value start checks before saving a visitor account.
                LoginInfoUtils.showLogin();
            } else {
                // -1 comes from the shorter overloads; any other value starts for a result with
                // that code.
                if (RequestCode != -1) {
                    myBaseActivity.startActivityForResult(paresIntentAndValue(myBaseActivity, extraValues, aClass), RequestCode);
                } else {
                    myBaseActivity.startActivity(paresIntentAndValue(myBaseActivity, extraValues, aClass));
                }
                // Only this direct route honors isFinish; the game, web and login routes leave the
                // caller open.
                if (isFinish) myBaseActivity.finish();

            }
        } catch (ClassNotFoundException e) {
            // Raised by Class.forName for an unknown class name, and also by paresIntentAndValue
            // when more than three extras are given.
            e.printStackTrace();
            ErrorDialogUtils.showError("挑战页面配置类未找到");
        } catch (JSONException e) {
            // Thrown when a description is not valid JSON or lacks a key, whether it is parsed
            // here or in startNormolGamePage.
            e.printStackTrace();
            ErrorDialogUtils.showError("答题参数配置有误");
        } catch (Exception e) {
            // Any other exception, such as a runtime error while splitting the link, is shown by
            // its class name followed by its message.
            ErrorDialogUtils.showError(e.getClass().getName() + e.getMessage());
        }
    }

    @Override
    public void checkMessageTips() {
        // The request runs on the IO thread and the result is delivered on the main thread, so the
        // view is updated from the UI thread; onTerminateDetach drops the chain's references once
        // the stream ends.
        MyApplication.getApiService()
                .messageTips(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(new HttpRxCallback<BaseJsonResponse, Boolean>(this) {
                    @Override
                    public void success(Boolean isShow) {
                        view.isShowTips(isShow);
                    }
                });
    }

    /**
     * Fetches the question list the description defines and opens the given game screen with it; a
     * JSONException from parsing is thrown before anything subscribes.
     */
    public static void startNormolGamePage(final MyBaseActivity myBaseActivity,
                                           final String description,
                                           final Class<?> finalAClass) throws JSONException {
        // Always the "normal" type, so the medal code is the description's medalVarietyId.
        final GameListFlowableWarrper warpper = getBaseJsonResponseFlowable(description, "normal");
        warpper.mFlowable
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonResponse, GameDetialBean>() {
                    @Override
                    public void success(GameDetialBean dataBean) {
                        // The wrapper's medal code is set on the bean so the game screen receives
                        // it inside the same extra.
                        dataBean.setMedalCode(warpper.medalCode);
                        // A null or empty answer list shows a dialog and starts nothing.
                        if (dataBean.getAnswerList() == null || dataBean.getAnswerList().size() == 0) {
                            ErrorDialogUtils.showError("没有题目");
                        } else {
                            Intent intent = new Intent(myBaseActivity, finalAClass);
                            // The screen gets the bean, the type, the raw description and its own
                            // class name.
                            intent.putExtra("default_key", dataBean);
                            intent.putExtra("type", "normal");
                            intent.putExtra("bean", description);
                            intent.putExtra("linkUrl", finalAClass.getName());
                            myBaseActivity.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Parses the description and builds, without subscribing, the question request for
     * challengeType "normal" or "ultmate"; callers must pass exactly those strings. A missing key
     * throws JSONException, and any other type throws IllegalStateException.
     */
    public static GameListFlowableWarrper<BaseJsonResponse<GameDetialBean>> getBaseJsonResponseFlowable(String description, String challengeType) throws JSONException {
        GameListFlowableWarrper<BaseJsonResponse<GameDetialBean>> mFlowable;
        JSONObject jo = new JSONObject(description);
        String cateGoryType = jo.getString("cateGoryType");
        String cateGoryId = jo.getString("cateGoryId");
        String showType = jo.getString("showType");
        String answerMode = jo.getString("answerMode");
        // medalVarietyId is read only inside a known case, so an unknown type fails on the type
        // check and not on that key.
        switch (challengeType) {
            case "normal"://普通
                Flowable<BaseJsonResponse<GameDetialBean>> normalGameFlowable = MyApplication.getApiService()
                        .normalGameList(MyApplication.ACCOUNT, cateGoryType, cateGoryId, showType, answerMode, MyApplication.CUSTORMERTYPE);
                String medalVarietyId = jo.getString("medalVarietyId");
                mFlowable = new GameListFlowableWarrper<>(normalGameFlowable, medalVarietyId);
                break;
            case "ultmate":
                Flowable<BaseJsonResponse<GameDetialBean>> ultimateGameFlowable = MyApplication.getApiService()
                        .ultimateChallengeList(MyApplication.ACCOUNT, cateGoryType, cateGoryId, showType, answerMode, MyApplication.CUSTORMERTYPE);
                String medalVarietyId2 = jo.getString("medalVarietyId");
                mFlowable = new GameListFlowableWarrper<>(ultimateGameFlowable, medalVarietyId2);
                break;
            default:
                throw new IllegalStateException("挑战类型未可知");
        }
        return mFlowable;

    }

    /**
     * Builds the gold or diamond question request from the parameters JSON, which also needs
     * levelType. It does not declare JSONException: a parse failure is printed and then becomes
     * the same IllegalStateException as an unknown type.
     */
    public static Flowable<BaseJsonResponse<GameDetialBean>> getGoldOrDiamondAnsList(String ChallengeParas, String challengetype) {
        try {
            JSONObject jo = new JSONObject(ChallengeParas);
            String cateGoryType = jo.getString("cateGoryType");
            String cateGoryId = jo.getString("cateGoryId");
            String showType = jo.getString("showType");
            String answerMode = jo.getString("answerMode");
            String levelType = jo.getString("levelType");
            Flowable<BaseJsonResponse<GameDetialBean>> mFlowable;
            // The match is exact and case-sensitive: only "GOLD" and "DIAMOND" are accepted.
            switch (challengetype) {
                case "GOLD":
                    mFlowable = MyApplication.getApiService().goldQuestions(MyApplication.ACCOUNT, cateGoryType, cateGoryId, showType, answerMode, levelType, MyApplication.CUSTORMERTYPE);
                    break;
                case "DIAMOND":
                    mFlowable = MyApplication.getApiService().diamondQuestions(MyApplication.ACCOUNT, cateGoryType, cateGoryId, showType, answerMode, levelType, MyApplication.CUSTORMERTYPE);
                    break;
                default:
                    throw new IllegalStateException("挑战类型未可知");
            }
            return mFlowable;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, since every other path returns or throws inside the
        // try.
        throw new IllegalStateException("挑战类型未可知");
    }

    /**
     * Maps up to three extras by position to default_key, second_key and third_key. Example:
     * {"12", "34", "56"} gives default_key=12, second_key=34, third_key=56. A fourth value throws
     * ClassNotFoundException, which SkipConfigAct reports with its class-not-found dialog.
     */
    private static Intent paresIntentAndValue(MyBaseActivity myBaseActivity, String[] extraValues,
                                              Class<?> aClass) throws ClassNotFoundException {
        Intent intent = new Intent(myBaseActivity, aClass);
        if (extraValues != null) {
            for (int i = 0; i < extraValues.length; i++) {
                switch (i) {
                    case 0:
                        intent.putExtra("default_key", extraValues[i]);
                        break;
                    case 1:
                        intent.putExtra("second_key", extraValues[i]);

                        break;
                    case 2:
                        intent.putExtra("third_key", extraValues[i]);

                        break;
                    default:
                        throw new ClassNotFoundException("参数传递长度超出");
                }
            }
        }
        return intent;
    }

    /**
     * Settles the account for this visit and then loads the home page. A signed-in user is bound
     * at once; a guest keeps the stored visitor account and gets a listener that binds on a later
     * sign-in.
     */
    @Override
    public void start() {
        UserInfoManager userManager = UserInfoManager.getInstance();
        if (userManager.isLogin()) {//已经登录
            Log.e("ttttttt", "用户已经登录状态 进入首页");
            // The ticket and uuid are copied into a fresh UserInfo for the no-refresh bind, unlike
            // the guest path below.
            UserInfo userInfoBean = new UserInfo();
            userInfoBean.setTicket(userManager.getTicket());
            userInfoBean.setUuid(userManager.getUuid());
            LoginInfoUtils.bindMGuserNoRefresh(userInfoBean);
        } else {
            // a guest goes on with the guest account kept from the last visit
            if (MyApplication.ACCOUNT == null) {
                MyApplication.ACCOUNT = LoginInfoUtils.getVisitUserName(view.getActivityContext());
            }
            // Removing the earlier listener first keeps repeated start calls from stacking
            // registrations on the manager.
            if (userInfoObserver != null) {
                userManager.deleteObserver(userInfoObserver);
            }
            userInfoObserver = new UserInfoObserver() {
                @Override
                public void onUpdate(Observable o, final UserInfoEvent mgTvUserInfo) {
                    // a sign-out (null) is no sign-in: keep waiting for one
                    if (mgTvUserInfo == null) {
                        return;
                    }
                    Log.e("ttttttt", "用户未登录状态 登录成功后 绑定回调");
                    // The listener removes itself on the first non-null event, so one sign-in
                    // triggers one bind request.
                    o.deleteObserver(this);
                    // Binds the current guest account to the new user's uuid; the local bind with
                    // the event's ticket and uuid runs only after the server reports success.
                    MyApplication.getApiService().bindMgtvUser(MyApplication.ACCOUNT,
                            mgTvUserInfo.getUuid(), MyApplication.CUSTORMERTYPE)
                            .onTerminateDetach()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpRxCallback<BaseResponse, BindResponse.BindEntity>() {
                                @Override
                                public void success(BindResponse.BindEntity bindEntity) {
                                    UserInfo userInfoBean = new UserInfo();
                                    userInfoBean.setTicket(mgTvUserInfo.getTicket());
                                    userInfoBean.setUuid(mgTvUserInfo.getUuid());
                                    LoginInfoUtils.bindMGuser(userInfoBean);
                                }

                                @Override
                                protected void fail(BaseResponse baseResponse) {
                                    // The listener is already unregistered, so the bind is not
                                    // attempted again until start registers a new one.
                                    ErrorDialogUtils.showError("绑定失败");
                                }
                            });
                }
            };
            userManager.addObserver(userInfoObserver);
        }
        // Sent with ACCOUNT after the guest branch has had its chance to fill it.
        MyApplication.getApiService()
                .getHomePage(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(new HttpRxCallback<BaseJsonResponse, HomePageinfoResponse.HomePageBean>(this) {
                    @Override
                    public void success(HomePageinfoResponse.HomePageBean homePageBean) {
                        if ("0".equals(homePageBean.getCustomerType())) {//是游客
                            // The account the server returns for a guest is saved; the next start
                            // reads it back when ACCOUNT is null.
                            LoginInfoUtils.setVisitUserName(view.getActivityContext(), homePageBean.getAccount());
                        }
                        Intent intent = view.getActivityContext().getIntent();
                        // Deep-link handling: query parameters of the launching intent's URI
                        // become a FirstListBean that goes through SkipConfigAct like a configured
                        // entry.
                        Uri data = intent.getData();
                        if (data != null) {
                            String skipPage = data.getQueryParameter("skipPage");
                            String secondCateGroyId = data.getQueryParameter("secondCateGroyId");
                            String moduleId = data.getQueryParameter("moduleId");
                            String medalVarietyId = data.getQueryParameter("medalVarietyId");
                            String jsonParams = data.getQueryParameter("jsonParams");
                            HomePageinfoResponse.HomePageBean.FirstListBean listBean = new HomePageinfoResponse.HomePageBean.FirstListBean();
                            // a link opens only the module's own screens
                            if (skipPage != null && skipPage.startsWith("com.altavio.allchampion.")) {
                                try {
                                    // GameClassActivity is looked up by name and compared with the
                                    // target, because it needs three parameters in the '%' and '='
                                    // link form. Example: secondCateGroyId=7, moduleId=8,
                                    // medalVarietyId=9 build "...GameClassActivity%7=8=9", which
                                    // SkipConfigAct passes on as default_key, second_key and
                                    // third_key.
                                    Class<?> gameClassActivity = Class.forName("com.altavio.allchampion.ui.game.GameClassActivity");
                                    Class<?> selectedClass = Class.forName(skipPage);
                                    if (gameClassActivity == selectedClass) {
                                        if (secondCateGroyId != null && moduleId != null && medalVarietyId != null) {
                                            listBean.setLinkUrl(skipPage + "%" + secondCateGroyId + "=" + moduleId + "=" + medalVarietyId);
                                            SkipConfigAct(listBean, view.getActivityContext());
                                        } else {
                                            Toast.makeText(view.getActivityContext(), "游戏分类参数未配置", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (PicGameContract.View.class.isAssignableFrom(selectedClass)) {
                                        // Picture-game screens need jsonParams as their
                                        // description, since their route parses it for the
                                        // question request.
                                        if (jsonParams != null) {
                                            listBean.setLinkUrl(skipPage);
                                            listBean.setDescription(jsonParams);
                                            SkipConfigAct(listBean, view.getActivityContext());
                                        } else {
                                            Toast.makeText(view.getActivityContext(), "答题参数未配置", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // Other screens in the package get only the class name, so
                                        // they open with no extras, still subject to the guest
                                        // checks in SkipConfigAct.
                                        listBean.setLinkUrl(skipPage);
                                        SkipConfigAct(listBean, view.getActivityContext());
                                    }
                                } catch (ClassNotFoundException e) {
                                    // An unknown class name from a link is only printed; the home
                                    // data is still bound below.
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Runs whether or not a link was followed, after any launch has been
                        // requested.
                        view.bindHomeData(homePageBean);
                    }
                });
    }


    /**
     * Unregisters the sign-in listener, whose anonymous class holds this presenter, from the
     * manager returned by getInstance, then lets the base class finish cleanup.
     */
    @Override
    public void destroy() {
        if (userInfoObserver != null) {
            UserInfoManager.getInstance().deleteObserver(userInfoObserver);
            userInfoObserver = null;
        }
        super.destroy();
    }

    /**
     * Pairs a question request that nothing has subscribed to yet with the medal code read from
     * the same description; the code is set on the response bean after it arrives.
     */
    public static class GameListFlowableWarrper<T> {
        public GameListFlowableWarrper(Flowable<T> mFlowable, String medalCode) {
            this.mFlowable = mFlowable;
            this.medalCode = medalCode;
        }

        public Flowable<T> mFlowable;
        public String medalCode;
    }
}
