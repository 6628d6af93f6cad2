/*
 * Drives the sign-in calendar: it loads the sign details from the API, hands them to the view, and
 * sends sign and make-up sign requests. Each request runs on the io scheduler and reports on the
 * main thread. A successful sign refreshes the title bar, reloads the calendar and then asks the
 * view to show the success dialog. Both constructors register this presenter with the view.
 * destroy clears the view, so a sign that succeeds afterwards only refreshes the title bar.
 */
package com.altavio.allchampion.ui.user.sign;

import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.BaseResponse;
import com.altavio.allchampion.entity.SignDetialBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.ITaskAndMedalView;
import com.altavio.allchampion.ui.taskprovider.ITaskMediaHttpProvider;
import com.altavio.allchampion.util.LoginInfoUtils;
import com.altavio.allchampion.util.UserTitleRefresherManger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SignPresenter extends SignConstract.Presenter {
    protected SignConstract.View view;

    /**
     * Registers itself through view.setPresenter during construction, so the view must be ready to
     * store it at that point.
     */
    public SignPresenter(ITaskAndMedalView taskAndMedalView, SignConstract.View view) {
        super(taskAndMedalView);
        this.view = view;
        view.setPresenter(this);
    }

    public SignPresenter(ITaskAndMedalView taskAndMedalView, ITaskMediaHttpProvider provider, SignConstract.View view) {
        super(taskAndMedalView, provider);
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void sign(int id) {
        // The request is sent only when the customer type is "1"; any other type gets the login
        // prompt instead.
        if (!isShowLogin()) {
            LoginInfoUtils.showLogin();
            return;
        }
        // Results are observed on the main thread because the success path updates views.
        MyApplication.getApiService().sign(MyApplication.ACCOUNT, id, MyApplication.CUSTORMERTYPE).onTerminateDetach().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpRxCallback<BaseResponse, String>() {
            @Override
            public void successForUpdate(String message) {
                refreshAndPopSuccess(message);
            }
        });
    }

    private boolean isShowLogin() {
        return MyApplication.CUSTORMERTYPE.equals("1");
    }

    /**
     * After every successful sign, the title bar is refreshed and, while the screen is still open,
     * the list is reloaded, so covers and enabled cells follow the server state before the dialog shows.
     */
    private void refreshAndPopSuccess(String message) {
        UserTitleRefresherManger.getInstance().refresh();
        if (view == null) {
            return;
        }
        loadSignList();
        view.popSignSuccess(message);
    }

    @Override
    public void lostSign(int id, int todaySign) {
        if (!isShowLogin()) {
            LoginInfoUtils.showLogin();
            return;
        }
        // id is the clicked earlier day's id, and todaySign is the id of today's cell as stored on
        // the view, not a day number.
        MyApplication.getApiService().lostSign(MyApplication.ACCOUNT, id, todaySign, MyApplication.CUSTORMERTYPE).onTerminateDetach().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpRxCallback<BaseResponse, String>() {
            @Override
            public void successForUpdate(String message) {
                refreshAndPopSuccess(message);
            }
        });
    }

    @Override
    public void start() {
        loadSignList();
    }

    protected void loadSignList() {
        // Used for the first load and after each successful sign; setSignGifts then resets the
        // state of every cell from the result.
        MyApplication.getApiService().signDetial(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE).onTerminateDetach().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpRxCallback<BaseJsonResponse, SignDetialBean>(this) {
            @Override
            public void success(SignDetialBean signDetialBean) {
                SignPresenter.this.view.setSignGifts(signDetialBean);
            }
        });

    }

    @Override
    public void destroy() {
        super.destroy();
        // refreshAndPopSuccess checks for this null, so the reload and dialog are skipped after
        // destroy.
        view = null;
    }
}
