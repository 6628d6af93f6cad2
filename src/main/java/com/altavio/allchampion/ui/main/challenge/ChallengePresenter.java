/*
 * Loads the challenge-type list and enriches it from two follow-up requests, then lets the user
 * start the endless challenge; the class also holds standalone array helpers. start() chains three
 * calls in order (type list, then the gold index, then the diamond index), and each step writes
 * into the shared mChallengeTypeBean before the view is bound. ultimateChallenge() reads entry 0
 * of that same bean, so it does nothing until start() has stored a result. The Interval class and
 * the three static or instance array methods use no presenter state.
 */
package com.altavio.allchampion.ui.main.challenge;

import android.content.Intent;

import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.ChallengeGoldOrDiamondListBean;
import com.altavio.allchampion.entity.ChallengeTypeBean;
import com.altavio.allchampion.entity.GameDetialBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.AbstractRxPresenter;
import com.altavio.allchampion.ui.main.home.HomePresenter;
import com.altavio.allchampion.util.ErrorDialogUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class ChallengePresenter extends AbstractRxPresenter implements ChallengeConstract.Presenter {
    /**
     * Receives bind and navigation calls; the constructor registers this presenter with it, so the
     * view can call back from the moment the presenter is built.
     */
    ChallengeConstract.View view;
    /**
     * Set from list entry 0 on each endless-challenge request; it is resolved as a fully qualified
     * class name for the next screen.
     */
    String linkUrl;
    /**
     * JSON parameter text from list entry 0, used to build the question request and also passed on
     * in the launch intent.
     */
    String jsonParams;

    public ChallengePresenter(ChallengeConstract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    public ChallengeTypeBean getChallengeTypeBean() {
        return mChallengeTypeBean;
    }

    public void setChallengeTypeBean(ChallengeTypeBean mChallengeTypeBean) {
        this.mChallengeTypeBean = mChallengeTypeBean;
    }

    /**
     * Created by the first request in start() and then filled in by the gold and diamond steps; it
     * stays null until the type-list response arrives.
     */
    private ChallengeTypeBean mChallengeTypeBean;

    @Override
    public void start() {
        MyApplication.getApiService()
                .challengelTypelist(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .flatMap(baseResponse -> {
                    // Must be stored before the next flatMap, because the gold and diamond steps
                    // write into this object rather than building a new one.
                    mChallengeTypeBean = baseResponse.getData();
                    return getFlowable(true);
                })
                .flatMap(baseResponse -> {
                    mChallengeTypeBean.setGwinVal(
                            baseResponse.getData().getWinValue());
                    mChallengeTypeBean.setGneedVal(
                            baseResponse.getData().getNeedVal());
                    List<ChallengeGoldOrDiamondListBean.ListBean> listBeans = baseResponse.getData().getList();
                    // Entry 1 of the type list takes its image from the second-to-last gold item,
                    // so the gold list needs at least two items; with five items, size() - 2 picks
                    // index 3.
                    mChallengeTypeBean.getList().get(1).setImgPath(
                            (baseResponse.getData().getList().
                                    get(listBeans.size() - 2)).getImgPath());
                    mChallengeTypeBean.setgJson(listBeans.get(listBeans.size() - 2).getDescription());
                    mChallengeTypeBean.setGlinkUrl(listBeans.get(listBeans.size() - 2).getLinkUrl());
                    mChallengeTypeBean.setgPopbg(baseResponse.getData().getGoldAlertImg());
                    return getFlowable(false);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonResponse, ChallengeGoldOrDiamondListBean>() {

                    @Override
                    public void success(ChallengeGoldOrDiamondListBean bean) {
                        // The diamond step mirrors the gold step, but writes into type-list entry
                        // 2 and the diamond fields.
                        mChallengeTypeBean.setDwinVal(bean.getWinValue());
                        mChallengeTypeBean.setDneedVal(bean.getNeedVal());
                        List<ChallengeGoldOrDiamondListBean.ListBean> listBeans = bean.getList();
                        mChallengeTypeBean.getList().get(2).setImgPath(bean.getList().get(listBeans.size() - 2).getImgPath());
                        mChallengeTypeBean.setdJson(listBeans.get(listBeans.size() - 2).getDescription());
                        mChallengeTypeBean.setDlinkUrl(listBeans.get(listBeans.size() - 2).getLinkUrl());
                        mChallengeTypeBean.setdPopbg(bean.getDiamondAlertImg());
                        // Binding happens only here, after all three requests have succeeded, so
                        // the view never sees a half-filled bean.
                        view.bindChallengeTypeList(mChallengeTypeBean);
                    }
                });
    }

    /**
     * Chooses the gold or diamond index endpoint; both return the same response type, so one
     * flatMap shape serves both steps.
     */
    private Flowable<BaseJsonResponse<ChallengeGoldOrDiamondListBean>> getFlowable(boolean isGold) {
        Flowable<BaseJsonResponse<ChallengeGoldOrDiamondListBean>> challengeGoldOrDiamondListBeanFlowable = isGold ?
                MyApplication.getApiService().goldIndex(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE) :
                MyApplication.getApiService().diamondIndex(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE);
        return challengeGoldOrDiamondListBeanFlowable;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void ultimateChallenge() {
        //无尽挑战
        if (mChallengeTypeBean != null) {
            linkUrl = mChallengeTypeBean.getList().get(0).getLinkUrl();
            jsonParams = mChallengeTypeBean.getList().get(0).getDescription();
            try {
                // A missing link or missing parameters stops the flow with an error dialog before
                // any class lookup or network call.
                if (jsonParams == null || linkUrl == null) {
                    ErrorDialogUtils.showError("参数或路径配置");
                    return;
                }
                Class clazz = null;
                clazz = Class.forName(linkUrl);
                // A second local is kept so the anonymous callback below can capture the looked-up
                // class.
                Class finalClazz = clazz;
                // Builds the question-list request from the JSON parameters and also carries a
                // medal code; bad JSON is reported by the JSONException handler below.
                HomePresenter.GameListFlowableWarrper wrapper =
                        HomePresenter.getBaseJsonResponseFlowable(jsonParams, "ultmate");
                Flowable<BaseJsonResponse<GameDetialBean>> gameListBean = wrapper.mFlowable;
                gameListBean.onTerminateDetach()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpRxCallback<BaseJsonResponse, GameDetialBean>(this) {
                            @Override
                            public void success(GameDetialBean bean) {
                                // A null result or an empty answer list shows an error and does
                                // not navigate.
                                if (bean == null || bean.getAnswerList().size() == 0) {
                                    ErrorDialogUtils.showError("没有题目");
                                    return;
                                } else {
                                    // The medal code comes from the request wrapper, not the
                                    // response, so it is copied onto the bean before the bean is
                                    // passed on.
                                    bean.setMedalCode(wrapper.medalCode);
                                    Intent intent = new Intent(ChallengePresenter.this.view.getActivityContext(), finalClazz);
                                    intent.putExtra("default_key", bean);
                                    intent.putExtra("type", "ultmate");
                                    intent.putExtra("params", jsonParams);
                                    ChallengePresenter.this.view.skipPage(intent);
                                }

                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorDialogUtils.showError("参数配置");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                ErrorDialogUtils.showError("路径配置");
            }
        }
    }

    /**
     * Holds two int bounds, both 0 by default; it is a non-static inner class, so each instance
     * needs an enclosing presenter.
     */
    public class Interval {
        int start;
        int end;

        Interval() {
            start = 0;
            end = 0;
        }

        Interval(int s, int e) {
            start = s;
            end = e;
        }
    }

    /*
     * 三路划分：小于 target 的元素换到前部，大于 target 的元素换到尾部，等于的留在中间
     * */
    public static void classSelect(int[] nums, int target) {
        // lessP is the last index of the "less" region, and morePLen is the first index of the
        // "greater" region; slots from curI to morePLen-1 are still unsorted.
        int lessP = -1;
        int morePLen = nums.length;
        int curI = 0;
        while (curI<morePLen){
            if (nums[curI]==target){
                curI++;
            }else if (nums[curI]<target){
                lessP++;
                int t = nums[lessP];
                nums[lessP]=nums[curI];
                nums[curI]=t;
                curI++;
            }else if (nums[curI]>target){
                int t = nums[curI];
                --morePLen;
                nums[curI]=nums[morePLen];
                nums[morePLen]=t;
            }
        }

    }
    /*
    * 存在重复元素 II
给定一个整数数组和一个整数 k，
判断数组中是否存在两个不同的索引 i 和 j，使得 nums [i] = nums [j]，并且 i 和 j 的差的绝对值最大为 k。

输入: nums = [1,2,3,1], k = 3
输出: true
    *
    * */

    public boolean containsNearbyDuplicate(int[] nums, int k) {
        boolean result = false;
        // Maps each value to the indices where it has appeared so far, in ascending order.
        HashMap<Integer,List<Integer> > map = new HashMap<>();
        for(int i =0;i<nums.length;i++){
            List<Integer> list = map.get(nums[i]);
            if(list!=null){
                for(int j =0;j<list.size();j++){
                    // Example [1,2,3,1] with k=3: at i=3 the list for value 1 is [0], and
                    // 3-0=3<=3, so the method returns true. An empty array returns false.
                    if(i - list.get(j) <= k){
                        return true;
                    }
                }
                list.add(i);
            }else{
                List<Integer> ll = new ArrayList<>();
                ll.add(i);
                map.put(nums[i],ll);
            }

        }

        return result;
    }
    /*
    * 存在重复元素 III
给定一个整数数组，判断数组中是否有两个不同的索引 i 和 j，
使得 nums [i] 和 nums [j] 的差的绝对值最大为 t，并且 i 和 j 之间的差的绝对值最大为 ķ。

输入: nums = [1,2,3,1], k = 3, t = 0
输出: true
    *
    * */
    public boolean containsNearbyAlmostDuplicate(int[] nums, int k, int t) {
        boolean result = false;
        for(int i =0;i<nums.length;i++){
            // Checks every ordered pair, so the cost is quadratic in the array length.
            for(int j =0;j<nums.length;j++){
                // Casting to long keeps the difference from overflowing; for example, MAX_VALUE
                // minus -1 would wrap to a negative int.
                if((j!=i)&&(Math.abs((long)nums[i]-nums[j])<=t)&&(Math.abs((i-j))<=k)){
                    return true;
                }
            }
        }
        return result;
    }
}
