/*
 * Shows one promotional banner whose size, margins and corner radius come from scaled dimension
 * resources read once in init. A caller gives it an ActBannerBean through setActBannerBean, which
 * loads the bean's image, and places it with updateLayoutParams. performJump opens the bean's jump
 * URL, pings its click-report URLs and tells the caller whether the URL's host is "store".
 */
package com.cyvenor.tv.ott.pay.view.element;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cyvenor.tv.ott.pay.R;
import com.cyvenor.tv.sdk.templateview.item.SimpleView;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.ActBannerBean;

import app.jump3.SchemaJumpDispatcher;

import app.util2.StringUtils;

import app.ott.pay.PayReportUtil;

import app.ui.helper.DrawUtils;

import templateview.ViewHelper;

/**
 * 应用商城协议化banner
 */
public class OttPayActView extends SimpleView {
    // 上边距
    private int marginTop;
    // 左边距,非第一个
    private int marginLeftOther;
    // 左边距,第一个
    private int marginLeftFirst;
    // 宽
    private int viewWidth;
    // 高
    private int viewHeight;
    //单个banner对象
    private ActBannerBean actBannerBean;

    public OttPayActView(Context context) {
        super(context);
        init();
    }

    public OttPayActView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OttPayActView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here, so sizes are set before any layout. The same width and height
     * go to the image and to the stroke area.
     */
    private void init() {
        marginTop = DrawUtils.scaleDimenFromContext(getContext(),
                R.dimen.ott_pay_bottom_act_view_margin_top);
        marginLeftFirst = DrawUtils.scaleSizeFromContext(getContext(),
                R.dimen.ott_pay_bottom_act_view_margin_left_zero);
        marginLeftOther = DrawUtils.scaleSizeFromContext(getContext(),
                R.dimen.ott_pay_bottom_act_view_margin_left_one);
        viewWidth = DrawUtils.scaleSizeFromContext(getContext(),
                R.dimen.ott_pay_bottom_act_view_width);
        viewHeight = DrawUtils.scaleDimenFromContext(getContext(),
                R.dimen.ott_pay_bottom_act_view_height);
        setStrokeShadowEnable(false);

        setImageWidth(viewWidth);
        setImageHeight(viewHeight);
        setStrokeAreaSize(viewWidth, viewHeight);

        setRadius(DrawUtils.scaleSizeFromContext(getContext(),
                R.dimen.ott_pay_bottom_act_view_radius));
    }

    /**
     * The view must already sit in a RelativeLayout, because the current params are cast rather
     * than created. A panding of 0 picks the first-item left margin, and any other value, negative
     * included, picks the other margin.
     */
    public void updateLayoutParams(int panding) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        lp.topMargin = marginTop;
        lp.width = viewWidth;
        lp.height = viewHeight;
        if (panding == 0) {
            lp.leftMargin = marginLeftFirst;
        } else {
            lp.leftMargin = marginLeftOther;
        }
        setLayoutParams(lp);
    }

    /**
     * 点击跳转统计上报
     */
    private void reportClick() {
        // performJump has already checked the bean, so only the list is tested here. A null or
        // empty list sends nothing.
        if (actBannerBean.getClick_report_urls() != null
                && actBannerBean.getClick_report_urls().size() > 0) {
            PayReportUtil.pingUrls(actBannerBean.getClick_report_urls());
        }
    }

    /**
     * With no bean or an empty URL, nothing is opened or reported. Otherwise it jumps, reports,
     * and returns true only when the URL's host is exactly "store".
     */
    public boolean performJump() {
        if (actBannerBean == null || StringUtils.isEmpty(actBannerBean.getJump_url())) {
            return false;
        }
        
        String url = actBannerBean.getJump_url();
        SchemaJumpDispatcher.jumpByUrl(url, "", "1");
        reportClick();
        return isStoreUrl(url);
    }

    public void setActBannerBean(ActBannerBean bean) {
        actBannerBean = bean;
        // The null is still stored, so a later performJump returns false, but the image already
        // shown stays.
        if (bean == null) {
            return;
        }
        setPlaceDrawable(getContext().getResources().getDrawable(com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_defalut_img));
        ViewHelper.loadBackgroundImage(getContext(),this,bean.getImg_url());
    }

    /**
     * 判断跳转地址的host是否为store
     */
    private boolean isStoreUrl(String jumpUrl) {
        if(StringUtils.isEmpty(jumpUrl)){
            return false;
        }
        
        Uri uri = Uri.parse(jumpUrl);
        // A null parse result and a URL without a host, such as a bare path, both count as
        // non-store.
        if(uri == null || StringUtils.isEmpty(uri.getHost())){
            return false;
        }
        
        return "store".equals(uri.getHost());
    }
}
