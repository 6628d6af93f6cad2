/*
 * Shows the purchase screen: a row of product items, a QR code for the product that has focus, and
 * a full-screen wait popup. setRootView builds the popup, and initWidget binds the views and
 * creates an OrderPresenter, which registers itself through setPresenter before start loads the
 * products. Moving focus onto a product restyles it, swaps the background image and asks the
 * presenter for that product's code. Once payment is confirmed, skipOrderDone closes the popup and
 * opens PaySuccessActivity with the result image URL. onDestroy lets the presenter drop its
 * pending polls.
 */
package com.altavio.allchampion.ui.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.GoodListBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.ui.main.home.MainActivity;
import com.altavio.allchampion.util.StateListDrawableTool;

import java.util.List;

//订单页
public class OrderActivity extends MyBaseActivity implements OrderContract.OrderView {


    LinearLayout radioGroup;

    ImageView codeIv;
    Button btn1;
    Button btn2;
    View background;


    @Override
    public void setRootView() {
        setContentView(R.layout.activity_order);
        // The presenter reads version, os, mac, ip and other values from requestParams for every
        // sub-API call, so they are filled here if they are still missing.
        if (MyApplication.requestParams == null) {
            MyApplication.getDeviceParams(this);
        }

        waitProgressWindow = new PopupWindow(this);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_wait_progress, null);
        waitProgressWindow.setContentView(popView);
        waitProgressWindow.setFocusable(true);
        // -1 is MATCH_PARENT, so the wait popup covers the whole window.
        waitProgressWindow.setWidth(-1);
        waitProgressWindow.setHeight(-1);
        waitProgressWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    OrderContract.OrderPresenter orderPresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // orderPresenter was set during initWidget; destroy removes queued scan and order-status
        // polls and nulls both handlers.
        orderPresenter.destroy();
    }

    @Override
    protected void initWidget() {
        background = findViewById(R.id.background);
        radioGroup = findViewById(R.id.radioGroup);
        codeIv = findViewById(R.id.codeIv);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        codeProgress = findViewById(R.id.codeProgress);
        btn1.setOnClickListener(view -> {
            onViewClicked(view);
        });
        btn2.setOnClickListener(view -> {
            onViewClicked(view);
        });
        btn1.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.usercodebtn, R.drawable.usercode_n));
        btn2.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.serviceinfobtn, R.drawable.serviceinfo_n));
        // The constructor calls setPresenter, so orderPresenter is assigned before start() begins
        // the asynchronous product request.
        new OrderPresenter(OrderActivity.this).start();
    }

    @Override
    public void showQrCode(Bitmap bitmap) {
        // The bitmap is null when a code request fails, which clears the previous product's code;
        // the spinner is hidden in both cases.
        codeIv.setImageDrawable(new BitmapDrawable(bitmap));
        codeProgress.setVisibility(View.GONE);
    }

    View codeProgress;

    //跳转成功界面
    @Override
    public void skipOrderDone(String imagePath) {
        if (waitProgressWindow != null && waitProgressWindow.isShowing()) {
            waitProgressWindow.dismiss();
        }
        Intent intent = new Intent(OrderActivity.this, PaySuccessActivity.class);
        intent.putExtra("default_key", MyApplication.archiveUrl() + imagePath);
        startActivity(intent);
        // Finishing here means leaving the success screen does not return to the order page.
        finish();
    }

    @Override
    public void showProductList(List<GoodListBean.ProductListBean> productList) {
        // Clearing first keeps repeated calls from adding duplicate items.
        radioGroup.removeAllViews();
        if (productList != null && productList.size() > 0) {
            // The first product's image is the background before any focus event arrives.
            setBackgroundImg(MyApplication.archiveUrl() + productList.get(0).getImgPath());
        }
        for (int i = 0; productList != null && i < productList.size(); i++) {
            // Each item is read by child index: 0 background, 1 price, 2 name, 3 description, 4
            // selection marker and 5 recommend badge.
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_product_order, radioGroup, false);
            GoodListBean.ProductListBean bean = productList.get(i);
            ViewGroup item = (ViewGroup) view;
            TextView price = (TextView) item.getChildAt(1);
            price.setText(bean.getProductAmout());
            TextView viparea = (TextView) item.getChildAt(2);
            viparea.setText(bean.getProductName());
            TextView content = (TextView) item.getChildAt(3);
            content.setText(bean.getProductDesc());
            radioGroup.addView(view);
            view.setFocusable(true);
            view.setTag(bean);
            // The badge appears only when the flag is exactly "TRUE"; the check is case-sensitive.
            if (bean.getIsRecommend().equals("TRUE")) {
                item.getChildAt(5).setVisibility(View.VISIBLE);
            }
            // The first item is drawn as selected and shows its marker before focus is requested.
            if (i == 0) {
                item.getChildAt(0).setBackgroundResource(R.drawable.product_focus);
                item.getChildAt(4).setVisibility(View.VISIBLE);
            }
            // Losing focus only restyles the item. Gaining focus also moves the marker to this
            // item, swaps the background when the item has an image and requests a code for this
            // product.
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    setFocusProductItem((ViewGroup) view, b);
                    if (b) {
                        for (int i = 0; i < radioGroup.getChildCount(); i++)
                            ((ViewGroup) radioGroup.getChildAt(i)).getChildAt(4).setVisibility(View.INVISIBLE);
                        ((ViewGroup) view).getChildAt(4).setVisibility(View.VISIBLE);
                        GoodListBean.ProductListBean listBean = (GoodListBean.ProductListBean) view.getTag();
                        String imgPath = listBean.getImgPath();
                        if (imgPath != null)
                            setBackgroundImg(MyApplication.archiveUrl() + imgPath);
                        orderPresenter.loadQrcode(listBean.getProductId());
                    }
                }
            });
        }
        // When the first item takes focus, its listener also asks for its code; the presenter's
        // currentQrcode check drops polling for any code that a later request replaces.
        if (radioGroup.getChildCount() > 0) {
            setFocusProductItem((ViewGroup) radioGroup.getChildAt(0), true);
            radioGroup.getChildAt(0).requestFocus();
        }
    }

    /**
     * Focused items use the focus drawable and dark text (#3a2416). Unfocused items use the normal
     * drawable and white text.
     */
    private void setFocusProductItem(ViewGroup item, boolean focus) {
        item.getChildAt(0).setBackgroundResource(focus ? R.drawable.product_focus : R.drawable.product_nom);
        TextView price = (TextView) item.getChildAt(1);
        TextView viparea = (TextView) item.getChildAt(2);
        TextView content = (TextView) item.getChildAt(3);
        if (focus) {
            price.setTextColor(Color.parseColor("#3a2416"));
            viparea.setTextColor(Color.parseColor("#3a2416"));
            content.setTextColor(Color.parseColor("#3a2416"));
        } else {
            price.setTextColor(Color.parseColor("#ffffff"));
            viparea.setTextColor(Color.parseColor("#ffffff"));
            content.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    public void onViewClicked(View view) {
    }

    @Override
    public void showProgress() {
        // Shown when a code request starts and hidden again by showQrCode.
        codeProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void setBackgroundImg(String url) {
        // Image loading is delegated to MainActivity's static helper, with the background view as
        // the target.
        MainActivity.setBackgroundImg(this, url, background);
    }

    PopupWindow waitProgressWindow;

    @Override
    public void showWaitProgress() {
        // The isShowing guard keeps a repeated payment-status hit from opening the popup a second
        // time.
        if (waitProgressWindow != null && !waitProgressWindow.isShowing())
            waitProgressWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 17);
    }


    @Override
    public void setPresenter(OrderContract.OrderPresenter presenter) {
        // Called from the OrderPresenter constructor.
        this.orderPresenter = presenter;
    }

}
