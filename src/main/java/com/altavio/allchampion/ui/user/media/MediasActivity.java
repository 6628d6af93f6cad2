/*
 * Shows the user's medals in a five-column grid and opens the screen each medal links to.
 * initWidget binds the views, sets the grid layout and starts a MediaPresenter. The presenter
 * later delivers a MediaList through showMedias, which fills the title bar, the adapter and the
 * background. The presenter reference arrives only through setPresenter and is released in
 * onDestroy. A cell's click resolves the medal's linkUrl to an activity class by name and starts
 * it, and passes three ids as extras when the target is GameClassActivity.
 */
package com.altavio.allchampion.ui.user.media;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.MediaList;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.ui.game.GameClassActivity;
import com.altavio.allchampion.ui.main.home.MainActivity;
import com.altavio.allchampion.util.ErrorDialogUtils;

import java.util.List;

public class MediasActivity extends MyBaseActivity implements MediaConstrct.View {
    /**
     * Assigned only in setPresenter; onDestroy calls destroy on it, so it must be set by the time
     * the activity is destroyed.
     */
    MediaConstrct.Presenter presenter;
    TextView dtv;
    TextView gtv;
    RelativeLayout title;
    ImageView titleiv;
    TextView titlelname;
    ImageView titleliv;
    RecyclerView recycleView;
    View background;
    private MediaAdapter mediaAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_medias);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        dtv = findViewById(R.id.dtv);
        gtv = findViewById(R.id.gtv);
        titleiv = findViewById(R.id.titleiv);
        titleliv = findViewById(R.id.titleliv);
        titlelname = findViewById(R.id.titlelname);
        title = findViewById(R.id.userTitleBar);
        recycleView = findViewById(R.id.recycleView);

        background = findViewById(R.id.background);
        // Five columns: medals 0 to 4 fill the first row and medal 5 starts the second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 5);
        recycleView.setLayoutManager(gridLayoutManager);
        // The new presenter is not kept here; the field presenter is filled only through
        // setPresenter.
        new MediaPresenter(this).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void showMedias(MediaList medias) {
        bindUserInfo(title, medias.getUsersInfoDTO());
        // Each call builds a new adapter, which replaces any earlier list rather than updating it.
        mediaAdapter = new MediaAdapter(medias.getMedalList());
        recycleView.setAdapter(mediaAdapter);
        // Focus on the first cell is requested 500 ms later because the grid may not have laid out
        // its children yet. Until it has, findViewByPosition returns null and nothing is focused.
        MyApplication.mainHandler.postDelayed(() -> {
            View first = recycleView.getLayoutManager().findViewByPosition(0);
            if (first != null) {
                first.requestFocus();
            }
        }, 500);
        // The background path in the response is relative, so it is prefixed with the archive base
        // URL, as the cell images are.
        MainActivity.setBackgroundImg(getApplicationContext(), MyApplication.archiveUrl() + medias.getBgImgPath(), background);

    }

    @Override
    public void setPresenter(MediaConstrct.Presenter presenter) {
        this.presenter = presenter;
    }

    class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {
        /**
         * Held as passed in; getItemCount reads its size, so it must not be null.
         */
        List<MediaList.MedalListBean> list;

        public MediaAdapter(List<MediaList.MedalListBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_media, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() + list.get(position).getImgPath()).into(holder.iv);
            // Every bind sets a new listener, which captures the position of this bind and reads
            // that entry when clicked.
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediaList.MedalListBean medalListBean = list.get(position);
                    String linkUrl = medalListBean.getLinkUrl();
                    String moudleId = medalListBean.getMoudleId();
                    String medalVarietyId = medalListBean.getMedalVarietyId();
                    String secondCateGroyId = medalListBean.getSecondCateGroyId();
                    Class<?> aClass = null;
                    // Class.forName turns linkUrl into a class. An unknown name shows an error and
                    // starts nothing, while a null linkUrl makes forName throw
                    // NullPointerException, which falls back to GameClassActivity.
                    try {
                        aClass = Class.forName(linkUrl);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        ErrorDialogUtils.showError("linkUrl 配置有误");
                        return;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        aClass = GameClassActivity.class;
                    }
                    // Missing ids stop only targets other than GameClassActivity;
                    // GameClassActivity is still started and receives whichever of the three
                    // values are null.
                    if (moudleId == null || medalVarietyId == null || secondCateGroyId == null) {
                        if (!(aClass == GameClassActivity.class)) {
                            ErrorDialogUtils.showError("参数配置缺失");
                            return;
                        }
                    }
                    // Only GameClassActivity gets the ids as extras, under default_key, second_key
                    // and third_key; any other class is started with a bare intent.
                    if (aClass == GameClassActivity.class) {
                        Intent intent = new Intent(MediasActivity.this, GameClassActivity.class);
                        intent.putExtra("default_key", secondCateGroyId);
                        intent.putExtra("second_key", moudleId);
                        intent.putExtra("third_key", medalVarietyId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MediasActivity.this, aClass);
                        startActivity(intent);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                iv = itemView.findViewById(R.id.iv);
            }
        }
    }

}
