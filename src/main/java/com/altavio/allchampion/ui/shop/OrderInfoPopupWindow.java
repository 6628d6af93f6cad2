/*
 * Shows the details of an exchange or lottery order in a full-screen popup, or asks the caller to
 * set an address first. setOrderId starts the flow: it requests the order details and handles the
 * result on the main thread. If the item is physical and lacks an address or province, the result
 * goes to the OnNoaddressListener with the order id and the window stays hidden. Otherwise
 * bindData fills the text and image views and the window is shown over the top activity, with
 * focus on the close icon.
 */
package com.altavio.allchampion.ui.shop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.shop.product.ExchangeInfoBean;
import com.altavio.allchampion.util.AppActivityStackManger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderInfoPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    private TextView addressTv;
    private TextView sendInfoTv;//物流
    private TextView tv1,tv2,tv3;
    private ImageView iv;
    /**
     * Receives the order id in place of the window when a physical item has no address or
     * province.
     */
    OnNoaddressListener mOnNoaddressListener;
    private String orderId;
    private View mView;

    public OnNoaddressListener getOnNoaddressListener() {
        return mOnNoaddressListener;
    }

    /**
     * 加入物品  没有地址的时候 调处去设置地址
     * @param onNoaddressListener
     */
    public void setOnNoaddressListener(OnNoaddressListener onNoaddressListener) {
        this.mOnNoaddressListener = onNoaddressListener;
    }

    public interface OnNoaddressListener{
        void onNoAddress(String id);
    }

    public OrderInfoPopupWindow(Context context) {
        super(context);
        mView=LayoutInflater.from(context).inflate(R.layout.pop_orderdetail, null);
        setContentView(mView);
        initView(mView);
        setOnDismissListener(this);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // The close icon both dismisses the window and takes focus each time showAtLocation opens
        // it.
        focusView = mView.findViewById(R.id.closeIv);

        focusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void initView(View mView) {
        addressTv= mView.findViewById(R.id.addressTv);
        sendInfoTv= mView.findViewById(R.id.sendInfoTv);
        tv1= mView.findViewById(R.id.tv1);
        tv2= mView.findViewById(R.id.tv2);
        tv3= mView.findViewById(R.id.tv3);
        iv= mView.findViewById(R.id.iv);
    }

    /**
     * Registered as this window's own dismiss listener in the constructor; the body does nothing.
     */
    @Override
    public void onDismiss() {

    }

    private final View focusView;

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Focus is requested after the popup is shown, so the close icon holds focus when the
        // window opens.
        focusView.requestFocus();
    }

    /**
     * 兑换的 订单 orderId 抽奖礼物的orderID
     * @param orderId
     * @param isGift
     */
    public void setOrderId(String orderId,boolean isGift) {

        // isGift chooses the lottery-detail or goods-exchange-detail request; both take the same
        // account, customer type and order id.
        Observable<BaseJsonResponse<ExchangeInfoBean>> baseJsonResponseObservable =
                isGift ? MyApplication.getApiService().lotteryExchangeDetails(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE, orderId)
                : MyApplication.getApiService().goodsExchangeDetails(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE, orderId);
        // The request runs on the io scheduler and the result arrives on the main thread, where
        // views may be changed; onTerminateDetach drops the references between stages once the
        // stream ends or is disposed.
        baseJsonResponseObservable.onTerminateDetach().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpRxCallback<BaseJsonResponse, ExchangeInfoBean>() {
            @Override
            public void success(ExchangeInfoBean data) {
                // A null type counts as physical; otherwise only the physical-goods label does.
                // For example, a goods order with type null and province null goes to onNoAddress,
                // and the window is not shown.
                boolean isTrue=true;
                if(isGift){
                    isTrue=data.getLotteryResult()==null || "实物".equals(data.getLotteryResult());
                }else {
                    isTrue=data.getGoodType()==null||"实物".equals(data.getGoodType());
                }
                if (isTrue&&
                        (data.getAddress()==null||data.getProvince()==null )){
                    if (mOnNoaddressListener!=null){
                        mOnNoaddressListener.onNoAddress(orderId);
                    }
                }else{
                    bindData(data,isGift,isTrue);
                    // The window is centered over the decor view of whichever activity is on top
                    // when the response arrives.
                    showAtLocation(AppActivityStackManger.getInstance().getTopActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            }
        });


    }

    /**
     *
     * @param data
     * @param isGift 是否是抽奖订单
     * @param isTrue 是否是实物
     */
    private void bindData(ExchangeInfoBean data, boolean isGift,boolean isTrue) {
        // For physical items the address block holds name, phone and region lines joined by CRLF,
        // then the street address; virtual items get a fixed notice instead.
        if (isTrue) {
            String addressText = "收货人 ：" + data.getRealName() + "\r\n";
            addressText += "手机号码　：" + data.getPhone() + "\r\n";
            addressText += "地  址 ：" + data.getProvince() + " " + data.getCity() + "  " + data.getCountry() + "\r\n";
            addressText += data.getAddress();
            addressTv.setText(addressText);
        }else{
            addressTv.setText("虚拟物品没有地址");
        }
        sendInfoTv.setText("发货状态 ："+data.getDeliveryType());
        tv1.setText("商品名称 :"+(isGift ? data.getGiftName() : data.getGoodName()));//商品名称
        // Quantity is always written as 1, and lottery orders show a fixed label in place of a
        // price.
        String temp="";
        temp+="数  量 : 1\r\n";
        temp+="兑换日期 : "+data.getCheckTime()+"\r\n";
        temp+="兑换价格 : "+(isGift?"抽奖获取":data.getGoodPrice())+"\r\n";
        tv3.setText(temp);
        // The image URL is archiveUrl() joined directly to the image path, which is taken from the
        // gift or the goods field according to isGift.
        Glide.with(AppActivityStackManger.getInstance().getTopActivity().getApplicationContext()).load(MyApplication.archiveUrl()+ (isGift ? data.getGiftImg() : data.getGoodImg())).into(iv);
    }


}
