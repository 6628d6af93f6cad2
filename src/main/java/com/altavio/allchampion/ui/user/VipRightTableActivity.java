/*
 * Shows a VIP rights table as a repeating list of five table images. On open the list is scrolled
 * toward its far end, the user's title bar is filled from a title-info request, and the page
 * background comes from the launching intent. initWidget wires the RecyclerView to
 * FriendsActivity's AutoScrollLayoutManager and InfoAdapter, starts the scroll, then issues the
 * request whose response binds the title bar.
 */
package com.altavio.allchampion.ui.user;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.UserTitleInfoBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.main.home.MainActivity;
import com.altavio.allchampion.ui.user.firends.FriendsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VipRightTableActivity extends MyBaseActivity {

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_viprightstable);
    }

    View background;
    TextView dtv;
    TextView gtv;
    ImageView titleiv;
    ImageView titleliv;
    TextView titlelname;
    RelativeLayout title;
    RecyclerView recycleView;


    @Override
    protected void initWidget() {

        background = findViewById(R.id.background);
        dtv = findViewById(R.id.dtv);

        gtv = findViewById(R.id.gtv);
        titleiv = findViewById(R.id.titleiv);
        titleliv = findViewById(R.id.titleliv);
        titlelname = findViewById(R.id.titlelname);
        title = findViewById(R.id.userTitleBar);

        recycleView = findViewById(R.id.recycleView);
        FriendsActivity.AutoScrollLayoutManager manager = new FriendsActivity.AutoScrollLayoutManager(this);
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(new InfoAdapter());
        // With Integer.MAX_VALUE items the scroll target lies far beyond any reachable row, so the
        // scroll keeps running through the repeating images instead of stopping at a real end.
        recycleView.smoothScrollToPosition(recycleView.getAdapter().getItemCount());


        // Only the title bar depends on this response; the list content is static and shows
        // whether or not the request succeeds.
        MyApplication.getApiService().getUserTitleInfo(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonResponse, UserTitleInfoBean>() {
                    @Override
                    public void success(UserTitleInfoBean entity) {
                        bindUserInfo(title, entity.getUsersInfoDTO());
                    }
                });

        // The caller passes the background source in the "default_key" extra, and it goes to
        // setBackgroundImg as given, with no archiveUrl() prefix.
        MainActivity.setBackgroundImg(this, getIntent().getStringExtra("default_key"), background);
    }


    @Override
    protected void onResume() {
        super.onResume();


    }


    /**
     * Serves a virtual list of Integer.MAX_VALUE rows built from five drawables, so rows differ
     * only in which image their position selects.
     */
    class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Inflates against recycleView to get its layout params but does not attach, since
            // RecyclerView adds the holder view itself.
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_viptable, recycleView, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            // Positions are never negative, so position % 5 always lands in 0 to 4 and some case
            // matches. For example, position 7 gives 2 and shows viptb3, and position 10 gives 0
            // and shows viptb1.
            switch (position % 5) {
                case 0:
                    viewHolder.iv.setImageResource(R.drawable.viptb1);
                    break;
                case 1:
                    viewHolder.iv.setImageResource(R.drawable.viptb2);
                    break;
                case 2:
                    viewHolder.iv.setImageResource(R.drawable.viptb3);
                    break;
                case 3:
                    viewHolder.iv.setImageResource(R.drawable.viptb4);
                    break;
                case 4:
                    viewHolder.iv.setImageResource(R.drawable.viptb5);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // This huge count is what makes the five-image cycle look endless.
            return Integer.MAX_VALUE;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            ImageView iv;

            public ViewHolder(View inflate) {
                super(inflate);
                iv = inflate.findViewById(R.id.itemIv);
            }
        }
    }
}
