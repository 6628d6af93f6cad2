/*
 * Shows a QR code loading indicator by inflating the ott_pay_qrcode_loading_view layout into
 * itself. Every constructor does this, so the content exists as soon as the view is built.
 */
package com.cyvenor.tv.ott.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.ott.pay.R;

public class OttPayQrCodeLoadingView extends ScaleRelativeLayout {


    public OttPayQrCodeLoadingView(Context context) {
        super(context);
        initView();
    }

    public OttPayQrCodeLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OttPayQrCodeLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ott_pay_qrcode_loading_view, this);

    }


}
