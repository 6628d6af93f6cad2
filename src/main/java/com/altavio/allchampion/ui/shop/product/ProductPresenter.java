/*
 * Loads the user's VIP state and gold balance, then the product detail, and performs exchanges for
 * the product screen. start chains the user-info request into the product request with flatMap,
 * storing isVip and goldSum, and then hands the detail to the view and caches it in
 * goodDetailBean. changeProduct reads that cache, so it depends on start having succeeded first.
 * For any type other than "1", it compares the balance with the VIP or normal price and fails
 * locally when the balance is too low; otherwise it calls exchangeProduct and reports the outcome
 * to the view.
 */
package com.altavio.allchampion.ui.shop.product;

import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.BaseResponse;
import com.altavio.allchampion.entity.GoodDetailBean;
import com.altavio.allchampion.entity.UserTitleInfoBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.http.HttpRxCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class ProductPresenter extends ProductConstract.Presenter{
    ProductConstract.View view;
    int id;
    boolean isVip;
    int goldSum;
    public ProductPresenter(ProductConstract.View view, int id) {
        super(view);
        this.view =view;
        this.id =id;
        // Registers with the view so that the view's presenter field points here.
        view.setPresenter(this);
    }

    GoodDetailBean goodDetailBean;
    public void changeProduct(String type) {
        // A null VIP price is replaced with "0" in the cached bean so that Integer.valueOf can
        // parse it. For a VIP user this makes the required price 0.
        if (goodDetailBean.getGoodsInfos().getVipGoodGold() ==null)
            goodDetailBean.getGoodsInfos().setVipGoodGold("0");

        // type is compared by reference with the literal "1"; the SINGLE_TYPE constant is the same
        // interned literal, so passing it skips the check. For example, goldSum 80, not VIP,
        // goodGold "100" and type "0" gives 80 < 100, which shows "你的金币不足".
        if (type != "1" &&goldSum<(isVip ? Integer.valueOf(goodDetailBean.getGoodsInfos().getVipGoodGold()) :Integer.valueOf(goodDetailBean.getGoodsInfos().getGoodGold()))){
            view.changeFail("你的金币不足");
        } else {
            MyApplication.getApiService().exchangeProduct(MyApplication.ACCOUNT, id, type,MyApplication.CUSTORMERTYPE)
                    .onTerminateDetach()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpRxCallback<BaseJsonResponse, String>(this) {
                        @Override
                        public void success(String result) {
                            // Forwards the server's result string together with the product's
                            // property type; the activity starts the address flow for
                            // "PRACTICALITY".
                            view.changeSuccess(result,goodDetailBean.getGoodsInfos().getPropertyType());
                        }
                        @Override
                        protected void fail(BaseResponse response) {
                            // Forwards the server's message to the failure dialog.
                            view.changeFail(response.getResultMsg());
                        }
                    });
        }
    }

    @Override
    public void start() {
        // Read the user's VIP state and gold balance before loading the product
        MyApplication.getApiService().getUserTitleInfo(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .flatMap((Function<BaseJsonResponse<UserTitleInfoBean>, Publisher<BaseJsonResponse<GoodDetailBean>>>) resultListBaseJsonResponse -> {
                    // isVip is true only for an exact "VIP" value. A non-numeric gold value makes
                    // Integer.valueOf throw inside the chain.
                    isVip = "VIP".equals(resultListBaseJsonResponse.getData().getUsersInfoDTO().getVip());
                    goldSum =Integer.valueOf(resultListBaseJsonResponse.getData().getUsersInfoDTO().getGold());
                    return  MyApplication.getApiService().productInfo(MyApplication.ACCOUNT,id, MyApplication.CUSTORMERTYPE);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonResponse, GoodDetailBean>(this) {
                    @Override
                    public void success(GoodDetailBean result) {
                        view.bindGoodDetail(result,isVip);
                        // The cache is set after binding; changeProduct depends on it.
                        goodDetailBean =result;
                    }
                });
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
