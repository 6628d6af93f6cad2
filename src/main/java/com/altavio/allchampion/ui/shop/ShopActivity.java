/*
 * Shows a shop screen where two radio groups of image buttons choose which goods appear in a paged
 * grid of twelve slots per page. The ShopPresenter built in onCreate registers itself through
 * setPresenter, loads navigation data and calls back into showTitleUserInfo, setBackGround,
 * showProductClass and showSelectList. A button click asks the presenter for a list, which comes
 * back through showProducts. producePagerItem splits that list into pages of twelve, and bindData
 * fills each page's slots, reusing inflated pages held in viewCache. Tapping a slot opens
 * ProductInfoActivity with the slot's tag as product key, and the button with id 8 opens
 * ProductLogActivity instead.
 */
package com.altavio.allchampion.ui.shop;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.GoodBean;
import com.altavio.allchampion.entity.HomePageinfoResponse;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.ui.main.home.MainActivity;
import com.altavio.allchampion.ui.shop.product.ProductInfoActivity;
import com.altavio.allchampion.widget.RoundShopRadioButton;
import com.altavio.allchampion.widget.ShopRadioButton;
import com.altavio.allchampion.frame.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends MyBaseActivity implements ShopContract.ShopView {

    /**
     * Holds the category buttons; a click here loads goods by type and clears any check in
     * selectRp, so only one group shows a selection.
     */
    RadioGroup classRp;

    View bacground;
    /**
     * Holds the second set of buttons, whose clicks load goods by price and clear any check in
     * classRp.
     */
    RadioGroup selectRp;
    ViewPager viewPager;
    TextView dtv;
    TextView gtv;
    ImageView titleiv;
    ImageView titleliv;
    TextView titlelname;
    RelativeLayout title;
    /**
     * One listener shared by every product slot; it reads the product id from the clicked slot's
     * tag.
     */
    private View.OnClickListener productOnclickListener;
    /**
     * Set by the ShopPresenter constructor through setPresenter, so it is non-null once onCreate
     * has run.
     */
    ShopContract.ShopPresenter presenter;


    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with the activity as context, so PrductClickListener never adds the new-task flag
        // here.
        productOnclickListener = new PrductClickListener(this);
        // The constructor wires itself into the presenter field via setPresenter, and start begins
        // the navigation request whose results drive the rest of the screen.
        new ShopPresenter(this).start();
    }


    /**
     * Inflated page layouts kept across calls to producePagerItem; it only grows, and each call
     * rebinds the first pages it needs rather than inflating new ones.
     */
    private List<View> viewCache = new ArrayList<>();


    @Override
    protected void initWidget() {
        classRp = findViewById(R.id.classRp);
        bacground = findViewById(R.id.bacground);
        selectRp = findViewById(R.id.selectRp);
        viewPager = findViewById(R.id.viewPager);
        dtv = findViewById(R.id.dtv);
        gtv = findViewById(R.id.gtv);
        titleiv = findViewById(R.id.titleiv);
        titleliv = findViewById(R.id.titleliv);
        titlelname = findViewById(R.id.titlelname);
        title = findViewById(R.id.userTitleBar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's view reference, so button-image results that arrive later are
        // dropped by the presenter's null check.
        presenter.destroy();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_shop);
    }

    @Override
    public void skipProductDetial(String default_key) {
        Intent intent = new Intent(this, ProductInfoActivity.class);
        // Uses the same extra name, default_key, as PrductClickListener.
        intent.putExtra("default_key", default_key);
        startActivity(intent);
    }

    @Override
    public void showProducts(List<GoodBean.GoodsBean> goodsList) {
        // A null or empty list removes the adapter, so the pager shows no pages instead of the
        // previous goods.
        if (goodsList == null || goodsList.size() == 0) {
            viewPager.setAdapter(null);
            return;
        }
        List<View> list = producePagerItem(goodsList);
        // A new adapter each time makes the pager rebuild its pages from the freshly bound views.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(list);
        viewPager.setAdapter(viewPagerAdapter);

    }

    /**
     * 生成pagerview item
     */
    private List<View> producePagerItem(List<GoodBean.GoodsBean> list) {
        ArrayList<View> viewArrayList = new ArrayList<>();
        // Pages needed is the ceiling of size divided by 12: for 30 goods viewCount is 6 and
        // cycleTime 2, so allcycleTime is 3; for 24 goods it is exactly 2.
        int viewCount = list.size() % 12;
        int cycleTime = list.size() / 12;
        int allcycleTime;
        if (viewCount > 0) allcycleTime = cycleTime + 1;
        else allcycleTime = cycleTime;
        // Inflates only the pages missing from viewCache; passing viewPager as parent with attach
        // false gives pager layout params without adding the view yet.
        while (viewCache.size() < allcycleTime) {
            View root = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_shop_viewpager, viewPager, false);
            viewCache.add(root);
        }
        for (int i = 0; i < allcycleTime; i++) {
            View vitem = viewCache.get(i);
            // Full pages take items i*12 to i*12+11 and the last, partial page takes the rest,
            // e.g. items 24 to 29 of 30; subList gives a view of the list, not a copy.
            if (i < cycleTime) {
                bindData((ViewGroup) vitem, list.subList(i * 12, i * 12 + 12));
            } else {
                bindData((ViewGroup) vitem, list.subList(i * 12, list.size()));
            }
            viewArrayList.add(vitem);
        }
        return viewArrayList;
    }

    /**
     * Fills up to twelve slots of one page: the page root holds two row groups of six slots, and
     * slot i goes to row 0 or 1 at column i or i-6. Each slot's children are, in order, image,
     * name, price and VIP icon.
     */
    private void bindData(ViewGroup vitem, List<GoodBean.GoodsBean> goodsBeans) {
        int childNum = 12;
        int i;
        for (i = 0; i < goodsBeans.size(); i++) {
            ViewGroup parentview = (ViewGroup) (i < 6 ? vitem.getChildAt(0) : vitem.getChildAt(1));
            ViewGroup childGoodsview = (ViewGroup) parentview.getChildAt(i < 6 ? i : i - 6);
            // Made visible because a cached page may have had this slot hidden by an earlier,
            // shorter list.
            childGoodsview.setVisibility(View.VISIBLE);
            GoodBean.GoodsBean goodsBean = goodsBeans.get(i);
            // This is the id that PrductClickListener casts to int when the slot is clicked.
            childGoodsview.setTag(goodsBean.getId());
            // The image path is relative, so the archive base URL is prefixed; Glide loads it
            // asynchronously into the slot's first child.
            Glide.with(getApplicationContext())
                    .load(MyApplication.archiveUrl() + goodsBean.getGoodImgPath())
                    .into(
                            (ImageView) childGoodsview.getChildAt(0)
                    );
            TextView productName = (TextView) childGoodsview.getChildAt(1);
            productName.setText(goodsBean.getGoodName());
            // The price text is the gold amount followed by a three-character suffix, and the span
            // covers the last three characters, so only the suffix is drawn white.
            SpannableString ss = new SpannableString(goodsBean.getGoodGold() + "可兑换");
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), ss.length() - 3, ss.length(),
                    256);
            TextView productPrice = (TextView) childGoodsview.getChildAt(2);
            productPrice.setText(ss);
            String conditons = goodsBean.getExchangeConditions();
            // With no exchange condition, the VIP icon is hidden.
            ImageView vipicon = (ImageView) childGoodsview.getChildAt(3);
            if (conditons == null) {
                vipicon.setVisibility(View.INVISIBLE);
            } else {
                // Only the exact strings VIP1 to VIP6 show an icon; any other value hides it, as
                // null does.
                switch (conditons) {
                    case "VIP1":
                        vipicon.setImageResource(R.drawable.vip1icon);
                        vipicon.setVisibility(View.VISIBLE);
                        break;
                    case "VIP2":
                        vipicon.setImageResource(R.drawable.vip2icon);
                        vipicon.setVisibility(View.VISIBLE);
                        break;
                    case "VIP3":
                        vipicon.setImageResource(R.drawable.vip3icon);
                        vipicon.setVisibility(View.VISIBLE);
                        break;
                    case "VIP4":
                        vipicon.setImageResource(R.drawable.vip4icon);
                        vipicon.setVisibility(View.VISIBLE);
                        break;
                    case "VIP5":
                        vipicon.setImageResource(R.drawable.vip5icon);
                        vipicon.setVisibility(View.VISIBLE);
                        break;
                    case "VIP6":
                        vipicon.setImageResource(R.drawable.vip6cion);
                        vipicon.setVisibility(View.VISIBLE);
                        break;
                    default:
                        vipicon.setVisibility(View.INVISIBLE);
                }
            }
            childGoodsview.setOnClickListener(productOnclickListener);
        }
        // Continues from where binding stopped and hides the remaining slots; INVISIBLE rather
        // than GONE keeps each row's spacing, so 6 goods leave the second row blank.
        for (; i < childNum; i++) {
            int pos = i;
            if (i >= 6) pos -= 6;
            ViewGroup parentview = (ViewGroup) (i < 6 ? vitem.getChildAt(0) : vitem.getChildAt(1));
            parentview.getChildAt(pos).setVisibility(View.INVISIBLE);

        }

    }


    @Override
    public void showProductClass(List<ShopPresenter.DrawableWrap> drawableList) {
        // Clears earlier buttons so repeated navigation loads do not stack duplicates.
        classRp.removeAllViews();

        for (int i = 0; i < drawableList.size(); i++) {
            ShopPresenter.DrawableWrap drawableWrap = drawableList.get(i);
            RoundShopRadioButton rb = new RoundShopRadioButton(getApplicationContext());
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.x146), (int) getResources().getDimension(R.dimen.x70));
            rb.setLayoutParams(params);
            rb.setBackgroundDrawable(drawableWrap.drawable);
            classRp.addView(rb);
            // An empty BitmapDrawable hides the radio circle, leaving the StateListDrawable
            // background alone to show the checked and unchecked images.
            rb.setButtonDrawable(new BitmapDrawable((Bitmap) null));
            rb.setTag(drawableWrap.id);
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectRp.clearCheck();
                    int id = (int) v.getTag();
                    // Id 8 opens the product log screen instead of loading a list.
                    if (id == 8) {
                        showProductLogs(null);
                        return;
                    }
                    // true selects the by-type request in the presenter.
                    presenter.loadProductList(id, true);
                }
            });
            // The first button starts checked and focused, matching the first category's list that
            // the presenter loads once these buttons exist.
            if (i == 0) {
                rb.requestFocus();
                rb.setChecked(true);
            }
        }
    }

    @Override
    public void showSelectList(List<ShopPresenter.DrawableWrap> drawableList) {
        selectRp.removeAllViews();

        for (int i = 0; i < drawableList.size(); i++) {
            ShopPresenter.DrawableWrap drawableWrap = drawableList.get(i);
            RadioButton rb = new ShopRadioButton(getApplicationContext());
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.x70));
            // Every button except the last gets a top margin of x20; the last gets none.
            if (i == drawableList.size() - 1) {
                ((LinearLayout.LayoutParams) params).setMargins(0, 0, 0, 0);
            } else {
                ((LinearLayout.LayoutParams) params).setMargins(0, (int) getResources().getDimension(R.dimen.x20), 0, 0);
            }
            rb.setLayoutParams(params);
            selectRp.addView(rb);
            rb.setBackgroundDrawable(drawableWrap.drawable);
            rb.setButtonDrawable(new BitmapDrawable((Bitmap) null));
            rb.setTag(drawableWrap.id);
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classRp.clearCheck();
                    int id = (int) v.getTag();
                    if (id == 8) {
                        showProductLogs(null);
                        return;
                    }
                    // false selects the by-price request in the presenter.
                    presenter.loadProductList(id, false);
                }
            });
            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
        }
    }

    @Override
    public void showProductLogs(List<String> productLog) {
        // The log list argument is ignored; the screen is started with request code 999 so that
        // onActivityResult runs on return.
        startActivityForResult(new Intent(this, ProductLogActivity.class), 999);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whatever the request or result code, the first category button is checked and focused
        // again on return; setChecked does not fire its click listener, so no list is reloaded.
        super.onActivityResult(requestCode, resultCode, data);
        ((RadioButton) classRp.getChildAt(0)).setChecked(true);
        ((RadioButton) classRp.getChildAt(0)).requestFocus();
    }

    @Override
    public void showTitleUserInfo(HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO) {
        bindUserInfo(title, usersInfoDTO);
    }

    @Override
    public void setBackGround(String backgroundImg) {
        MainActivity.setBackgroundImg(this, backgroundImg, bacground);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void setPresenter(ShopContract.ShopPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Wraps a fixed list of already-bound page views; instantiateItem adds the page itself to the
     * pager and returns it as the key, which isViewFromObject compares by identity.
     */
    public static class ViewPagerAdapter extends PagerAdapter {
        List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view from the pager but keeps it in the list, as the same views live on
            // in viewCache for later rebinding.
            container.removeView(views.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
    }

    /**
     * Opens ProductInfoActivity for the product whose id is in the clicked view's tag; views with
     * no tag are ignored.
     */
    public static class PrductClickListener implements View.OnClickListener {
        Context context;

        public PrductClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                int product_id = (int) v.getTag();
                Intent intent = new Intent(context, ProductInfoActivity.class);
                // Starting an activity from an Application context needs a new task, so the flag
                // is added only in that case.
                if (context instanceof Application) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra("default_key", product_id);
                context.startActivity(intent);
            }
        }
    }

}
