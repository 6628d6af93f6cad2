package com.altavio.allchampion.ui.user.address;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.altavio.allchampion.R;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.ui.main.home.MainActivity;
import com.altavio.allchampion.ui.order.OrderPresenter;
import com.altavio.allchampion.ui.shop.product.SelectAddressPopupWindow;

/**
 * Shows the QR code of the address page for this account, to add or edit delivery addresses on a
 * phone. The background image URL comes in the extra default_key.
 */
public class CodeAddressActivity extends MyBaseActivity {
    ImageView codeIv;
    View background;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_codeaddress);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        codeIv = findViewById(R.id.codeIv);
        background = findViewById(R.id.background);
        String backgroundUrl = getIntent().getStringExtra("default_key");
        if (backgroundUrl != null) {
            MainActivity.setBackgroundImg(this, backgroundUrl, background);
        }
        Bitmap code = OrderPresenter.createQRcodeImage(SelectAddressPopupWindow.ADDRESSURL + MyApplication.ACCOUNT, 200, 200);
        codeIv.setImageDrawable(new BitmapDrawable(getResources(), code));
    }
}
