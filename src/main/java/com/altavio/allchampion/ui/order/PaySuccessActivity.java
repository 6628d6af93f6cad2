/*
 * Shows the payment-result image whose URL arrives in the "default_key" extra set by OrderActivity
 * and loads it with Glide. A single button closes the screen. The user title is refreshed again
 * when the screen opens.
 */
package com.altavio.allchampion.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.altavio.allchampion.R;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.util.UserTitleRefresherManger;
import com.altavio.allchampion.frame.MyApplication;

public class PaySuccessActivity extends MyBaseActivity {
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_paysuccess);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        UserTitleRefresherManger.getInstance().refresh();
        Intent intent = getIntent();
        String url = intent.getStringExtra("default_key");
        iv = findViewById(R.id.iv);
        // The button takes focus at once, so one key press closes the screen.
        findViewById(R.id.btn).requestFocus();
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Glide.with(getApplicationContext()).load(url).into(iv);
    }

    private ImageView iv;
}
