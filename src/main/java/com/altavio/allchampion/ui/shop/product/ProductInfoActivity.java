/*
 * Shows one shop product and lets the user exchange it for gold, a card, or a card plus gold.
 * initWidget reads the product id from the intent and, when there is one, creates a
 * ProductPresenter; that presenter registers itself here through setPresenter and loads the data.
 * bindGoodDetail then fills the views and reveals only the exchange buttons the data supports.
 * Clicks pass a login check before reaching presenter.changeProduct. For "PRACTICALITY" goods,
 * closing the success dialog stores the exchange id, fetches the user's addresses and opens the
 * address popup. Dismissing that popup, or returning from another activity, calls
 * presenter.updateTask.
 */
package com.altavio.allchampion.ui.shop.product;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.BaseJsonListResponse;
import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.GoodDetailBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.main.home.MainActivity;
import com.altavio.allchampion.ui.pop.AllChampionDialog;
import com.altavio.allchampion.util.ErrorDialogUtils;
import com.altavio.allchampion.util.LoginInfoUtils;
import com.altavio.allchampion.util.StateListDrawableTool;
import com.altavio.allchampion.util.UserTitleRefresherManger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ProductInfoActivity extends MyBaseActivity implements PopupWindow.OnDismissListener, ProductConstract.View {
    View background;
    TextView count;
    TextView name;
    TextView brand;
    TextView price;
    TextView vipprice;
    TextView desc;
    TextView tv3;
    TextView tv2;
    TextView tv1;
    Button btn3;
    Button btn2;
    Button btn1;
    ImageView iv;
    ViewGroup ivProducts;
    ProductConstract.Presenter presenter;
    private SelectAddressPopupWindow mSelectAddressPopupWindow;
    /**
     * Featured products from the last bind; the image click listeners read it when they fire, not
     * when they are created.
     */
    private List<GoodDetailBean.GoodsInfosBean> tDetailFeatureds;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_productinfo);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // One popup is built here and reused by showAddressList, showAddAddress and setExchangeId.
        mSelectAddressPopupWindow = new SelectAddressPopupWindow(this,
                GOLD_TYPE);
        // Registers this activity so that closing the popup runs onDismiss, which calls
        // presenter.updateTask.
        mSelectAddressPopupWindow.addOnDisMissListener(this);
        iv = findViewById(R.id.iv);
        name = findViewById(R.id.name);
        brand = findViewById(R.id.brand);
        price = findViewById(R.id.price);
        vipprice = findViewById(R.id.vipprice);
        count = findViewById(R.id.count);
        desc = findViewById(R.id.desc);
        tv3 = findViewById(R.id.tv3);
        tv2 = findViewById(R.id.tv2);
        tv1 = findViewById(R.id.tv1);
        btn3 = findViewById(R.id.btn3);
        btn2 = findViewById(R.id.btn2);
        btn1 = findViewById(R.id.btn1);
        background = findViewById(R.id.background);
        ivProducts = findViewById(R.id.ivProducts);

        btn1.setOnClickListener(this::onViewClicked);
        btn2.setOnClickListener(this::onViewClicked);
        btn3.setOnClickListener(this::onViewClicked);

        // -1 means no product id was passed; then no presenter is created and the presenter field
        // stays null.
        int id = getIntent().getIntExtra("default_key", -1);

        btn1.setBackgroundDrawable(StateListDrawableTool.produceStateListDrawable(getApplicationContext(),
                R.drawable.pchangenewfbtn,
                R.drawable.pchangenewbtn));
        btn2.setBackgroundDrawable(StateListDrawableTool.produceStateListDrawable(getApplicationContext(),
                R.drawable.pchangenewfbtn,
                R.drawable.pchangenewbtn));
        btn3.setBackgroundDrawable(StateListDrawableTool.produceStateListDrawable(getApplicationContext(),
                R.drawable.pchangenewfbtn,
                R.drawable.pchangenewbtn));


        // The ProductPresenter constructor calls setPresenter(this), which assigns the presenter
        // field; start then loads user info followed by the product.
        if (id != -1)
            new ProductPresenter(this, id).start();
        btn3.setTag(GOLD_TYPE);
        btn2.setTag(SINGLE_TYPE);
        btn1.setTag(GOLDGROUP_TYPE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null when the activity was opened without a product id.
        if (presenter != null)
            presenter.destroy();
    }

    /**
     * These are the exchange type strings sent to exchangeProduct; ProductPresenter skips its gold
     * balance check for "1".
     */
    public static final String GOLD_TYPE = "0";
    public static final String SINGLE_TYPE = "1";
    public static final String GOLDGROUP_TYPE = "2";

    /**
     * Maps each button to an exchange type: btn3 sends SINGLE_TYPE, btn2 (the remaining case)
     * sends GOLDGROUP_TYPE, and btn1 sends SINGLE_TYPE or GOLD_TYPE depending on tv1's text.
     */
    public void onViewClicked(View view) {
        if (!LoginInfoUtils.isLoginForMGTv())
            LoginInfoUtils.showLogin();
        else {
            if (view.getId() == R.id.btn1) {
                // tv1 holds either "<gold>金币" or the raw exchange condition set in bindGoodDetail.
                // For example, a condition of "VIP..." sends type "1", which skips the presenter's
                // balance check.
                if (tv1.getText().toString().startsWith("VIP"))
                    presenter.changeProduct(SINGLE_TYPE);
                else
                    presenter.changeProduct(GOLD_TYPE);
            } else if (view.getId() == R.id.btn3) {
                presenter.changeProduct(SINGLE_TYPE);
            } else
                presenter.changeProduct(GOLDGROUP_TYPE);
        }
    }


    @Override
    public void changeSuccess(String msg, String type) {
        // The address follow-up runs in onDismiss, so the address popup appears only after the
        // user closes the success dialog.
        new AllChampionDialog.Builder(this, R.layout.pop_singleaction).setBackground(R.drawable.chagesuccess)
                .singeAction().setText(R.id.text, "兑换成功")
                .viewBackground(R.id.singlebtn, R.drawable.corfrimbtn1)
                .onDismiss(dialog1 -> {
                    // Physical goods need a delivery address after the exchange
                    if ("PRACTICALITY".equals(type)) {
                        // Gives the popup the exchange id (msg) before the address request is
                        // made, so it is already set when the list arrives.
                        setExchangeId(msg);
                        UserTitleRefresherManger.getInstance().refresh();
                        // The result is handled on the main thread; showAddressList opens the
                        // popup when it is not already showing.
                        MyApplication.getApiService().getUserAddress(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                                .onTerminateDetach()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new HttpRxCallback<BaseJsonListResponse, AddressBean>(this) {
                                    @Override
                                    public void success(List<AddressBean> result) {
                                        showAddressList(result);
                                    }
                                });
                    }
                }).build().popShow();
    }

    @Override
    public void changeFail(String msg) {
        // Shows the failure message with a click action that does nothing.
        new AllChampionDialog.Builder(this, R.layout.pop_singleaction).setBackground(R.drawable.lesspopbg)
                .singeAction(view -> {

                }).setText(R.id.text, msg)
                .viewBackground(R.id.singlebtn, R.drawable.corfrimbtn1)
                .build().popShow();
    }

    boolean isVip;

    /**
     * Each exchange option is shown only when its data is present. Its button and label otherwise
     * keep their layout visibility.
     */
    @Override
    public void bindGoodDetail(GoodDetailBean result, boolean isVip) {
        GoodDetailBean.GoodsInfosBean bean = result.getGoodsInfos();
        Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() + bean.getGoodImgPath()).into(iv);
        name.setText("产品名称 : " + bean.getGoodName());
        brand.setText("");
        SpannableString str = new SpannableString("剩余库存 : " + bean.getGoodNum());
        // The span starts at 7 because "剩余库存 : " is seven characters, so only the value is
        // coloured. For example, a stock of 12 gives length 9, and the span covers 7..9, which is
        // "12".
        str.setSpan(new ForegroundColorSpan(0xffffff00), 7, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        count.setText(str);

        str = new SpannableString("兑换价格 : " + bean.getGoodGold());
        // Same 7-character prefix length as the stock line, so only the price is coloured yellow.
        str.setSpan(new ForegroundColorSpan(0xffffff00), 7, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        price.setText(str);
        vipprice.setText(bean.getVipGoodGold());

        desc.setText(bean.getGoodDetails());


        GoodDetailBean.CardInfoBean cardInfo = result.getCardInfo();
        if (cardInfo != null) {
            // Card-only option, shown as "<gold>卡券".
            tv3.setText(cardInfo.getGold() + "卡券");
            tv3.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.VISIBLE);
        }

        GoodDetailBean.GroupCardInfoBean groupCardInfo = result.getGroupCardInfo();
        if (groupCardInfo != null) {
            // Card-plus-gold option. For example, a card gold of 1 and a groupGold of 50 give
            // "1卡券+50金币".
            tv2.setText(groupCardInfo.getGold() + "卡券+" + bean.getGroupGold() + "金币");
            btn2.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
        }
        if (bean.getGoodGold() != null) {

            String exchangeConditions = result.getGoodsInfos().getExchangeConditions();
            // A condition of "NVIP" or null shows the gold price. Any other condition string is
            // shown as is, and onViewClicked reads it to choose btn1's type.
            if (exchangeConditions != null && exchangeConditions.equals("NVIP"))
                tv1.setText(bean.getGoodGold() + "金币");
            else
                tv1.setText(result.getGoodsInfos().getExchangeConditions() != null ? result.getGoodsInfos().getExchangeConditions() : bean.getGoodGold() + "金币");

            btn1.setVisibility(View.VISIBLE);
            tv1.setVisibility(View.VISIBLE);
            // Focus goes to btn1 only when the gold option exists.
            btn1.requestFocus();
        }
        MainActivity.setBackgroundImg(getApplicationContext(), MyApplication.archiveUrl() + result.getBgImgPath(), background);


        tDetailFeatureds = result.getDetailFeatureds();
        // Featured thumbnails are bound only when there are exactly four entries; otherwise they
        // keep their layout state with no click handlers set here.
        if (tDetailFeatureds == null || tDetailFeatureds.size() != 4)
            return;

        // Child i of ivProducts shows featured entry i.
        for (int i = 0; i < ivProducts.getChildCount(); i++) {
            Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() + tDetailFeatureds.get(i).getGoodImgPath()).into(((ImageView) ivProducts.getChildAt(i)));
            int finalI = i;
            ivProducts.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a new instance of this screen for the featured product, which loads
                    // its own data through initWidget.
                    Intent intent = new Intent(ProductInfoActivity.this, ProductInfoActivity.class);
                    intent.putExtra("default_key", tDetailFeatureds.get(finalI).getId());
                    startActivity(intent);
                }
            });
        }
    }


    @Override
    public void showAddressList(List<AddressBean> addressBean) {
        // The popup is shown centred over the window only if it is not already open, so repeated
        // calls just replace its content.
        if (!mSelectAddressPopupWindow.isShowing()) {
            mSelectAddressPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
        mSelectAddressPopupWindow.showAddress(addressBean);
    }

    @Override
    public void showAddAddress() {
        // Uses the same show-once logic, then switches the popup to showCode.
        if (!mSelectAddressPopupWindow.isShowing()) {
            mSelectAddressPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
        mSelectAddressPopupWindow.showCode();
    }

    @Override
    public void setExchangeId(String exchangeId) {
        // Shows an error dialog instead of throwing when the popup is missing.
        if (mSelectAddressPopupWindow == null) {
            ErrorDialogUtils.showError("状态异常 地址兑换框为空");
        } else {
            mSelectAddressPopupWindow.setExchangeId(exchangeId);
        }
    }

    @Override
    public void setPresenter(ProductConstract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss() {
        presenter.updateTask();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.updateTask();
    }
}
