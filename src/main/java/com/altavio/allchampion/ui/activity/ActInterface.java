/*
 * Bridge object that pages inside a WebView call from JavaScript: one method turns a JSON
 * description into a page jump from the activity on top of the stack, the other closes that
 * activity.
 */
package com.altavio.allchampion.ui.activity;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.altavio.allchampion.entity.HomePageinfoResponse;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.ui.main.home.HomePresenter;
import com.altavio.allchampion.util.AppActivityStackManger;

public class ActInterface {
    @JavascriptInterface
    public void skipOtherPage(String data, boolean  isfinish){
        Activity currentActivity = AppActivityStackManger.getInstance().getTopActivity();
        // The page must send JSON in the shape of FirstListBean; Gson fills only the fields it
        // finds.
        HomePageinfoResponse.HomePageBean.FirstListBean pager = new Gson().fromJson(data, HomePageinfoResponse.HomePageBean.FirstListBean.class);
        // The top activity is cast to MyBaseActivity, so this call needs that type of screen in
        // front; -1 is passed through as the last argument unchanged.
        HomePresenter.SkipConfigAct(pager,(MyBaseActivity) currentActivity,isfinish,-1);
    }

    @JavascriptInterface
    public void finishThisPage(){
        Activity currentActivity = AppActivityStackManger.getInstance().getTopActivity();
        // Closes whichever activity is on top of the stack at call time, which need not be the one
        // hosting the WebView.
        currentActivity.finish();
    };
}
