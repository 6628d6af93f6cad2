/*
 * Fetches shop data for ShopActivity and turns it into view calls. start requests the navigation
 * list, then shows user info and background and builds two sets of two-state button images, one
 * for categories and one for the second list. Once the category buttons reach the view, the first
 * one's goods are loaded; later button clicks call loadProductList, which picks a by-type or
 * by-price request. Network work is subscribed on the io scheduler and results arrive on the
 * Android main thread, and destroy clears the view reference.
 */
package com.altavio.allchampion.ui.shop;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.GoodBean;
import com.altavio.allchampion.entity.ShopNavigationBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.AbstractRxPresenter;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShopPresenter extends AbstractRxPresenter implements ShopContract.ShopPresenter {
    /**
     * Set once in the constructor and cleared in destroy.
     */
    ShopContract.ShopView view;


    public ShopPresenter(ShopContract.ShopView view) {
        this.view = view;
        // Registers this presenter with the view, so the caller only needs to construct and start
        // it.
        view.setPresenter(this);
    }


    @Override
    public void start() {
        loadClassLst();
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }

    /**
     * isClass true requests goods by category id, false requests goods by the second list's id;
     * HttpRxCallback hands the GoodBean to success on the main thread.
     */
    @Override
    public void loadProductList(int id, boolean isClass) {
        (isClass ? MyApplication.getApiService().goodListByType(MyApplication.ACCOUNT, id, MyApplication.CUSTORMERTYPE) : MyApplication.getApiService().goodListByPrice(MyApplication.ACCOUNT, id, MyApplication.CUSTORMERTYPE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonResponse, GoodBean>(this) {
                    @Override
                    public void success(GoodBean goodBean) {
                        view.showProducts(goodBean.getGoodsList());
                    }
                });
    }


    @Override
    public void exchangeProduct() {

    }

    @Override
    public void loadSelectList() {

    }

    @Override
    public void loadClassLst() {
        MyApplication.getApiService().shopNavigationList(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonResponse, ShopNavigationBean>(this) {
                               @Override
                               public void success(ShopNavigationBean shopNavigationBean) {
                                   // One response drives four view updates; the two button lists
                                   // are built by separate chains, so either may reach the view
                                   // first.
                                   view.showTitleUserInfo(shopNavigationBean.getUsersInfoDTO());
                                   view.setBackGround(MyApplication.archiveUrl() + shopNavigationBean.getShopBg());
                                   loadTypenavigationBtn(shopNavigationBean.getTypeList(), true);
                                   loadTypenavigationBtn(shopNavigationBean.getNavigationY(), false);
                               }
                           }
                );
    }

    /**
     * For each entry, downloads a normal and a checked image at 155 by 66 pixels and combines them
     * into one StateListDrawable tagged with the entry id. Glide's get blocks until the bitmap is
     * ready, which is why the chain is subscribed on the io scheduler. toList waits for every
     * entry, so the view gets the whole list at once; an error from any image ends the chain in
     * onError, and no buttons are shown for that list.
     */
    private void loadTypenavigationBtn(List<ShopNavigationBean.TypeListBean> typeListBeans, boolean isTypeList) {
        Observable
                .fromIterable(typeListBeans)
                .flatMap(bean -> {
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    Bitmap bitmap = Glide.with(view.getViewContext().getApplicationContext()).asBitmap()
                            .load(MyApplication.archiveUrl() + bean.getHdImgPath())
                            .into(155, 66).get();
                    Bitmap bitmapSelected = Glide.with(view.getViewContext().getApplicationContext()).asBitmap()
                            .load(MyApplication.archiveUrl() + bean.getHdXfImgPath())
                            .into(155, 66).get();

                    // The unchecked state shows the normal image and the checked state shows the
                    // Xf image, so a change in check state swaps the picture.
                    stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, new BitmapDrawable(bitmap));
                    stateListDrawable.addState(new int[]{android.R.attr.state_checked}, new BitmapDrawable(bitmapSelected));
                    return Observable.just(new DrawableWrap(stateListDrawable, bean.getId()));
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<List<DrawableWrap>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<DrawableWrap> drawables) {
                        // The activity may have been destroyed while images loaded; in that case
                        // the result is dropped.
                        if (view != null) {
                            Log.e("Throwable", "" + drawables.size());
                            if (isTypeList) view.showProductClass(drawables);
                            else view.showSelectList(drawables);
                            // The first category's products fill the page: its button is checked.
                            if (isTypeList && drawables.size() > 0) loadProductList(drawables.get(0).id, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.e("Throwable", "" + e.getMessage());
                    }
                });
    }

    @Override
    public void loadProductLogs() {
        // Always hands over an empty list; the activity ignores it and opens the log screen.
        view.showProductLogs(new ArrayList<>());
    }


    /**
     * Pairs a button's two-state drawable with the id that a click sends to loadProductList or
     * compares against 8.
     */
    public static class DrawableWrap {
        StateListDrawable drawable;
        int id;


        public DrawableWrap(StateListDrawable drawable, int id) {
            this.drawable = drawable;
            this.id = id;
        }
    }

}
