/*
 * Shows a paged history of either product exchanges or lottery gifts, chosen by whether the
 * launching intent carries a "default_key" extra. initWidget binds the views, swaps in a slower
 * scroller for the ViewPager, requests the user title info and then one of the two log endpoints.
 * Each record list is split into pages of six rows, and every row's delivery button opens the
 * order popup for that record. The order popup calls back into onNoAddress, which fetches the
 * user's addresses and opens the address popup with either the list or the code view.
 */
package com.altavio.allchampion.ui.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.BaseJsonListResponse;
import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.ExchangeLogBean;
import com.altavio.allchampion.entity.UserTitleInfoBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.lottery.GiftLogBean;
import com.altavio.allchampion.ui.main.home.MainActivity;
import com.altavio.allchampion.ui.shop.product.AddressBean;
import com.altavio.allchampion.ui.shop.product.SelectAddressPopupWindow;
import com.altavio.allchampion.ui.user.address.CodeAddressActivity;
import com.altavio.allchampion.widget.FixedSpeedScroller;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ProductLogActivity extends MyBaseActivity implements OrderInfoPopupWindow.OnNoaddressListener {


    TextView dtv;
    TextView gtv;
    /**
     * Page arrows; bindDataWithViewPager hides both at first, and the page listener then shows or
     * hides each one depending on whether the current page is the first or the last.
     */
    View leftIv;
    View rightIv;
    ImageView titleiv;
    ImageView titleliv;
    TextView titlelname;
    RelativeLayout title;
    ViewPager viewPager;
    View addaddress;
    View background;
    /**
     * Shows "current/total" pages, or nothing when there is only one page.
     */
    TextView pageIndex;
    private SelectAddressPopupWindow mSelectAddressPopupWindow;
    /**
     * True when the intent carries the "default_key" extra; it picks the gift endpoint, the
     * empty-page message, the address popup mode and the flag passed to the order popup.
     */
    boolean isGift;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_productlog);
    }


    /**
     * Opens CodeAddressActivity, passing an image URL built from the archive base under the same
     * "default_key" extra this activity reads.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, CodeAddressActivity.class);
        intent.putExtra("default_key", MyApplication.archiveUrl() + "/upload/test/video/qrbg.jpg");
        startActivity(intent);
    }

    @Override
    protected void initWidget() {
        // Only whether this extra is present matters here; its value is never used beyond the null
        // checks.
        String qrbgpath = getIntent().getStringExtra("default_key");
        dtv = findViewById(R.id.dtv);
        gtv = findViewById(R.id.gtv);
        leftIv = findViewById(R.id.leftIv);
        rightIv = findViewById(R.id.rightIv);
        titleiv = findViewById(R.id.titleiv);
        titleliv = findViewById(R.id.titleliv);
        titlelname = findViewById(R.id.titlelname);
        title = findViewById(R.id.userTitleBar);
        viewPager = findViewById(R.id.viewPager);
        background = findViewById(R.id.background);
        pageIndex = findViewById(R.id.pageIndex);
        // The activity registers itself as the no-address listener, so the order popup can route
        // into onNoAddress.
        mOrderInfoPopupWindow = new OrderInfoPopupWindow(this);
        mOrderInfoPopupWindow.setOnNoaddressListener(this);
        isGift = qrbgpath != null;
        // The address popup is built in mode "1" for gifts and "0" for exchanges.
        mSelectAddressPopupWindow = new SelectAddressPopupWindow(this, isGift ? "1" : "0");
        try {
            Field mScroller;
            // Replaces ViewPager's private mScroller by reflection so page changes animate over
            // 800 ms; if reflection fails, the exception is swallowed and the default scroller
            // stays in place.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(this, new AccelerateInterpolator());
            scroller.setmDuration(800);
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
        }
        //初始化标题
        MyApplication.getApiService()
                .getUserTitleInfo(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonResponse, UserTitleInfoBean>() {
                    @Override
                    public void success(UserTitleInfoBean bean) {
                        // Fills the title bar from the user info in the response.
                        bindUserInfo(title, bean.getUsersInfoDTO());
                    }
                });
        // The same presence test that set isGift picks which log to load.
        if (qrbgpath == null) {
            loadProductLog();
        } else {
            loadGiftLog();
        }
    }


    private void loadProductLog() {
        MyApplication.getApiService().exchangeListLog(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonResponse, ExchangeLogBean>() {
                    @Override
                    public void success(ExchangeLogBean exchangeLogBean) {
                        String bgImgPath = exchangeLogBean.getBgImgPath();

                        // The exchange background is handed to MainActivity's helper, with the
                        // archive base prepended to the returned path.
                        MainActivity.setBackgroundImg(ProductLogActivity.this, MyApplication.archiveUrl() + bgImgPath, background);
                        List<ExchangeLogBean.ExLogSubBean> list = exchangeLogBean.getList();
                        bindDataWithViewPager(list);
                    }
                });
    }

    private void loadGiftLog() {
        MyApplication.getApiService().mygiftListLog(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonResponse, GiftLogBean>() {
                    @Override
                    public void success(GiftLogBean giftLogBean) {
                        String bgImgPath = giftLogBean.getBgImgPath();
                        // Loads the gift background as a bitmap with the application context;
                        // submit() has no view target, so the listener below is the only place the
                        // image is applied.
                        Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(MyApplication.archiveUrl() + bgImgPath)
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        // Returning false leaves the failure to Glide's default
                                        // handling, and the background stays unchanged.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        // Posts to the main handler because Glide may deliver the
                                        // resource off the UI thread.
                                        MyApplication.mainHandler.post(() -> background.setBackgroundDrawable(new BitmapDrawable(resource)));
                                        return false;
                                    }
                                }).submit();

                        List<GiftLogBean.ExLogSubBean> list = giftLogBean.getList();
                        final List<GiftLogBean.ExLogSubBean> temp = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            // Entries whose name starts with "谢谢" are dropped, so they never take
                            // up a row or count toward pages.
                            if (!list.get(i).getName().startsWith("谢谢")) temp.add(list.get(i));
                        }
                        bindDataWithViewPager(temp);
                    }
                });

    }

    /**
     * Builds one page view per six records plus an empty placeholder, installs them in the shared
     * ShopActivity adapter, and sets up the arrows and page counter.
     */
    private <T> void bindDataWithViewPager(List<T> data) {
        final int size = data.size();
        // Ceiling division: 14 records give page 2 and count 2, so page becomes 3; exactly 12 give
        // count 0 and stay at 2 pages.
        int count = size % 6;//余数
        int page = size / 6;//页数
        if (count > 0) page++;

        final List<View> itemviews = new ArrayList<>();
        for (int i = 0; i < page; i++) {
            View inflate = LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.item_log_viewpager, viewPager, false);
            // Full pages take six records each; the last takes the rest, e.g. with 14 records page
            // index 2 gets subList(12, 14).
            if (i < page - 1) {
                bindData((ViewGroup) inflate, data.subList(i * 6, i * 6 + 6));
            } else {
                bindData((ViewGroup) inflate, data.subList(i * 6, data.size()));
            }
            itemviews.add(inflate);
        }

        // With no records, no pages were inflated, so a single empty page shows a message that
        // depends on isGift.
        if (itemviews.size() == 0) {
            View inflate = LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.viewpager_empty, viewPager, false);
            TextView tv = inflate.findViewById(R.id.tv);
            tv.setText(isGift ? "您还没有抽中奖品" : "您还没有兑换记录");
            itemviews.add(inflate);
        }

        ShopActivity.ViewPagerAdapter viewPagerAdapter = new ShopActivity.ViewPagerAdapter(itemviews);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The first page hides the left arrow, the last page hides the right arrow, and
                // middle pages show both.
                if (position == 0) {
                    leftIv.setVisibility(View.INVISIBLE);
                    rightIv.setVisibility(View.VISIBLE);
                } else if (position == viewPager.getAdapter().getCount() - 1) {
                    rightIv.setVisibility(View.INVISIBLE);
                    leftIv.setVisibility(View.VISIBLE);
                } else {
                    leftIv.setVisibility(View.VISIBLE);
                    rightIv.setVisibility(View.VISIBLE);
                }
                pageIndex.setText((position + 1) + "/" + viewPager.getAdapter().getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starting state: no arrows and no counter; only a pager with more than one page shows the
        // right arrow and "1/N".
        rightIv.setVisibility(View.GONE);
        leftIv.setVisibility(View.GONE);
        pageIndex.setText("");
        if (viewPager.getAdapter() != null) {
            if (viewPager.getAdapter().getCount() > 1) {
                rightIv.setVisibility(View.VISIBLE);
                pageIndex.setText("1/" + viewPager.getAdapter().getCount());
            }
        }
    }

    /**
     * Fills the row groups of one page; row i goes into child i, so the page layout must hold at
     * least as many row groups as records passed (up to six).
     */
    private <T> void bindData(ViewGroup inflate, List<T> sublist) {
        for (int i = 0; i < sublist.size(); i++) {
            ViewGroup vg = (ViewGroup) inflate.getChildAt(i);
            // The record type is read from the first element; each sublist comes from a single
            // source list, so every element shares that type.
            if (sublist.get(0) instanceof ExchangeLogBean.ExLogSubBean) {
                ExchangeLogBean.ExLogSubBean name = (ExchangeLogBean.ExLogSubBean) sublist.get(i);
                ((TextView) vg.getChildAt(0)).setText(name.getGoodName());
                ((TextView) vg.getChildAt(1)).setText(name.getQuantity() + "");
                ((TextView) vg.getChildAt(2)).setText(name.getExchangeType());
                ((TextView) vg.getChildAt(3)).setText(name.getExchangeTime());
                // The fifth child is a group whose first child is the delivery button; its tag
                // carries the record id that stateBtnClickListener reads back.
                ViewGroup action = (ViewGroup) vg.getChildAt(4);
                ((TextView) action.getChildAt(0)).setText(name.getDeliveryType());
                ((TextView) action.getChildAt(0)).setVisibility(View.VISIBLE);
                ((TextView) action.getChildAt(0)).setOnClickListener(stateBtnClickListener);
                ((TextView) action.getChildAt(0)).setTag(name.getId());
            } else if (sublist.get(0) instanceof GiftLogBean.ExLogSubBean) {
                // Gift rows have no exchange-type field, so column 2 always shows the fixed
                // "obtained by lottery" text.
                GiftLogBean.ExLogSubBean name = (GiftLogBean.ExLogSubBean) sublist.get(i);
                ((TextView) vg.getChildAt(0)).setText(name.getName());
                ((TextView) vg.getChildAt(1)).setText(name.getNum() + "");
                ((TextView) vg.getChildAt(2)).setText("抽奖获取");
                ((TextView) vg.getChildAt(3)).setText(name.getCheckTime());
                ViewGroup action = (ViewGroup) vg.getChildAt(4);
                ((TextView) action.getChildAt(0)).setText(name.getDeliveryType());
                ((TextView) action.getChildAt(0)).setVisibility(View.VISIBLE);
                ((TextView) action.getChildAt(0)).setTag(name.getId());
                ((TextView) action.getChildAt(0)).setOnClickListener(stateBtnClickListener);
            }
        }
    }


    /**
     * Casts the button's tag back to a String id and hands it, together with isGift, to the order
     * popup, but only while that popup is not already showing, so repeated taps are ignored.
     */
    private View.OnClickListener stateBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String orderId = (String) v.getTag();
            if (!mOrderInfoPopupWindow.isShowing()) {
                mOrderInfoPopupWindow.setOrderId(orderId, isGift);
            }
        }
    };


    /**
     * Opens the address popup centred on the window if it is not already open, then fills it with
     * the given addresses.
     */
    public void showAddressList(List<AddressBean> data) {
        //显示地址选择界面
        if (!mSelectAddressPopupWindow.isShowing()) {
            mSelectAddressPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
        mSelectAddressPopupWindow.showAddress(data);
    }


    /**
     * Same as showAddressList, except the popup switches to its code view instead of a list.
     */
    public void showAddAddress() {
        if (!mSelectAddressPopupWindow.isShowing()) {
            mSelectAddressPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
        mSelectAddressPopupWindow.showCode();
    }

    /**
     * Created in initWidget; every delivery button click depends on it existing.
     */
    OrderInfoPopupWindow mOrderInfoPopupWindow;


    @Override
    public void onNoAddress(String orderId) {
        // The order id is stored on the address popup before the request, so whichever view is
        // shown afterwards applies to that order.
        mSelectAddressPopupWindow.setExchangeId(orderId);
        MyApplication.getApiService().getUserAddress(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonListResponse, AddressBean>() {
                    @Override
                    public void success(List<AddressBean> data) {
                        // A non-empty result shows the address list; an empty one shows the code
                        // view. Either way the popup is opened only if it is not already visible.
                        if (data.size() > 0) {
                            mSelectAddressPopupWindow.showAddress(data);
                            if (!mSelectAddressPopupWindow.isShowing()) {
                                mSelectAddressPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            }

                        } else {
                            mSelectAddressPopupWindow.showCode();
                            if (!mSelectAddressPopupWindow.isShowing()) {
                                mSelectAddressPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            }

                        }
                    }
                });
    }
}
