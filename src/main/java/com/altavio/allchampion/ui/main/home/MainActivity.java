/*
 * Builds a focus-driven home screen. initWidget looks up the views and wires the message, about
 * and top buttons. Page data arrives in bindHomeData, which stores the music settings in
 * MyApplication, starts the background music service, and binds the user info and background
 * image. It then fills the rows of scrollViewContent with tagged, clickable image tiles. Focus on
 * a tile reports its row index to MyLinearLayout.onChildChanged, which scrolls the rows. A click
 * goes through the shared listener to presenter.skipNewPage. Tile images load with Glide, and the
 * bottom three rows load after a 2000 ms delay.
 */
package com.altavio.allchampion.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.altavio.allchampion.R;
import com.altavio.allchampion.bgm.BGMMainService;
import com.altavio.allchampion.entity.HomePageinfoResponse;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.ui.about.AboutProductActivity;
import com.altavio.allchampion.ui.task.TaskCenterActivity;
import com.altavio.allchampion.util.ErrorDialogUtils;
import com.altavio.allchampion.util.LoginInfoUtils;
import com.altavio.allchampion.util.StateListDrawableTool;
import com.altavio.allchampion.widget.MyMindScrollview;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MainActivity extends MyBaseActivity implements HomeConstract.View {
    ImageView titleiv;
    ImageView titleliv;
    TextView titlelname;
    TextView dtv, gtv;
    ImageView arrowIv;
    RelativeLayout title;


    ImageView aboutProduct;
    ImageView messageView;


    RelativeLayout bacground;


    boolean isPoped = false;
    boolean hasShowIndex = false;
    View indexIv, tagView;

    MyMindScrollview scrollView;
    /**
     * Its children are content rows of image tiles, plus a last child that is not a row; the loops
     * in bindHomeData stop one short of it.
     */
    MyLinearLayout scrollViewContent;
    View top;

    View headView;


    /**
     * Set only through setPresenter. The local HomePresenter in initWidget is a different
     * variable. onDestroy, bindHomeData and the tile click listener all dereference it, so it must
     * be set before any of them runs.
     */
    HomeConstract.Presenter presenter;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sendBroadcast(new Intent("com.altavio.allchampion.bgm.START_BGM_MUSIC"));
        presenter.destroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling finishes the activity first, and only then is the stored user
        // info cleared.
        LoginInfoUtils.removeMGTvUserInfo();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    @Override
    public void initWidget() {
        scrollViewContent = findViewById(R.id.scrollViewContent);
        top = findViewById(R.id.top);
        headView = findViewById(R.id.headView);
        dtv = findViewById(R.id.dtv);
        gtv = findViewById(R.id.gtv);
        titleiv = findViewById(R.id.titleiv);
        titleliv = findViewById(R.id.titleliv);
        titlelname = findViewById(R.id.titlelname);
        title = findViewById(R.id.userTitleBar);
        bacground = findViewById(R.id.bacground);
        indexIv = findViewById(R.id.indexIv);
        arrowIv = findViewById(R.id.arrowIv);
        top.setOnClickListener((View v) -> {
            try {
                // Scrolls from the current offset back to 0 over 1000 ms, since dy is the negative
                // of scrollY; computeScroll in MyLinearLayout applies each step.
                scrollViewContent.mScroller.startScroll(0, scrollViewContent.getScrollY(), 0, -scrollViewContent.getScrollY(), 1000);
                scrollViewContent.invalidate();

                // After 600 ms, while the scroll may still be running, focus moves to the first
                // tile of the first row, so key navigation restarts from the top.
                MyApplication.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup viewGroup = (ViewGroup) scrollViewContent.getChildAt(0);
                        viewGroup.getChildAt(0).requestFocus();
                    }
                }, 600);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        messageView = findViewById(R.id.messageView);
        tagView = findViewById(R.id.tagView);
        aboutProduct = findViewById(R.id.aboutProduct);

        messageView.setOnClickListener((View v) -> {
            Intent intent = new Intent(this, TaskCenterActivity.class);
            startActivity(intent);
        });
        messageView.setImageDrawable(StateListDrawableTool.produceFocusSelector(this, R.drawable.havemessage, R.drawable.nomessage));
        aboutProduct.setImageDrawable(StateListDrawableTool.produceFocusSelector(this, R.drawable.aboutp_f, R.drawable.aboutp));
        aboutProduct.setOnClickListener((View v) -> {
            Intent intent = new Intent(this, AboutProductActivity.class);
            startActivity(intent);
        });

        // This is a local variable, not the presenter field; the field gets its value only when
        // setPresenter is called.
        HomePresenter presenter = new HomePresenter(this);
        presenter.start();
    }

    /**
     * Attaches a focus listener to every tile of every child that is a ViewGroup, so that gaining
     * focus reports the row index i to onChildChanged. Children that are not ViewGroups are
     * skipped. bindDataSingleView installs the same kind of listener for one row.
     */
    private void noIntentSetting() {
        for (int i = 0; i < scrollViewContent.getChildCount(); i++) {
            if (scrollViewContent.getChildAt(i) instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup) scrollViewContent.getChildAt(i);

                for (int j = 0; j < viewGroup.getChildCount(); j++) {
                    // Copied into a final local because the anonymous listener can only capture
                    // effectively final values, and i changes each pass.
                    final int index = i;
                    viewGroup.getChildAt(j).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus)
                                scrollViewContent.onChildChanged(v, index);
                        }
                    });

                }
            }
        }

    }


    /**
     * Routes by view id: the message and about icons open their activities, and any other view
     * scrolls the rows back to the top and refocuses the first tile, as the top button's listener
     * does.
     */
    public void onClick(View v) {

        if (v.getId() == R.id.messageView) {
            Intent intent = new Intent(this, TaskCenterActivity.class);
            startActivity(intent);

        } else if (v.getId() == R.id.aboutProduct) {
            Intent intent = new Intent(this, AboutProductActivity.class);
            startActivity(intent);
        } else {
            scrollViewContent.mScroller.startScroll(0, scrollViewContent.getScrollY(), 0, -scrollViewContent.getScrollY(), 1000);
            scrollViewContent.invalidate();
            MyApplication.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewGroup viewGroup = (ViewGroup) scrollViewContent.getChildAt(0);
                    viewGroup.getChildAt(0).requestFocus();
                }
            }, 600);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void bindHomeData(final HomePageinfoResponse.HomePageBean bean) {
        presenter.checkMessageTips();
        MyApplication.globalMusic = bean.getGlobalMusic();
        List<HomePageinfoResponse.HomePageBean.MusicBean> musicBeans = bean.getOtherMusicList();
        // The name-to-music map is replaced only when the list is non-empty; otherwise the
        // previous MyApplication.backgroundMusic stays. When two entries share a name, the later
        // one wins.
        if (musicBeans != null && musicBeans.size() > 0) {

            HashMap<String, HomePageinfoResponse.HomePageBean.MusicBean> hashMap = new HashMap<>();
            for (HomePageinfoResponse.HomePageBean.MusicBean mb : musicBeans)
                hashMap.put(mb.getName(), mb);
            MyApplication.backgroundMusic = hashMap;
        }
        // startBGMservice reads MyApplication.globalMusic, so the assignment above must come
        // first.
        startBGMservice();
        bindUserInfo(bean.getUsersInfoDTO());
        String imgurl = MyApplication.archiveUrl() + bean.getBgImgPath();
        //获取背景
        setBackgroundImg(this, imgurl, bacground);
        // the last child is not a content row
        for (int i = 0; i < scrollViewContent.getChildCount() - 1; i++) {
            // Row i maps to data as follows: rows 0, 1 and 2 take the first, second and third
            // lists, and rows 3, 4 and 5+ take bottom list entries 0-4, 5-9 and 10-14. The bottom
            // list therefore needs at least 15 entries, or subList throws. Each list must have at
            // least as many entries as its row has tiles. Any row past 5 would reuse entries
            // 10-14.
            ViewGroup viewGroup = (ViewGroup) scrollViewContent.getChildAt(i);
            switch (i) {
                case 0:
                    bindDataSingleView(viewGroup, bean.getFirstList(), i);
                    break;
                case 1:
                    bindDataSingleView(viewGroup, bean.getSecondList(), i);
                    break;
                case 2:
                    //勋章
                    bindDataSingleView(viewGroup, bean.getThirdList(), i);
                    break;
                case 3:
                    bindDataSingleView(viewGroup, bean.getBottomList().subList(0, 5), i);
                    break;
                case 4:
                    bindDataSingleView(viewGroup, bean.getBottomList().subList(5, 10), i);
                    break;
                default:
                    bindDataSingleView(viewGroup, bean.getBottomList().subList(10, 15), i);
                    break;
            }
        }
        // Initial focus goes to the first tile of row 0. Because lastIndex in MyLinearLayout
        // starts at 0, this does not start a scroll.
        ViewGroup viewGroup = (ViewGroup) scrollViewContent.getChildAt(0);
        viewGroup.getChildAt(0).requestFocus();

        // Only rows 0-2 get images here; rows 3 and up fall to default and load in the delayed
        // task below.
        for (int i = 0; i < scrollViewContent.getChildCount() - 1; i++) {
            ViewGroup row = ((ViewGroup) (scrollViewContent.getChildAt(i)));
            switch (i) {
                case 0:
                    setImage(row, bean.getFirstList(), i);
                    break;
                case 1:
                    setImage(row, bean.getSecondList(), i);
                    break;
                case 2:
                    setImage(row, bean.getThirdList(), i);
                    break;
                default:
                    break;
            }
        }

        // the bottom rows are loaded later
        MyApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setImage(((ViewGroup) (scrollViewContent.getChildAt(3))), bean.getBottomList().subList(0, 5), 3);
                setImage(((ViewGroup) (scrollViewContent.getChildAt(4))), bean.getBottomList().subList(5, 10), 4);
                setImage(((ViewGroup) (scrollViewContent.getChildAt(5))), bean.getBottomList().subList(10, 15), 5);
            }
        }, 2000);

    }

    /**
     * Loads one image per list entry into the matching child of the row, so the row needs at least
     * list.size() children. Row type 2 uses each entry's XzImgPath; every other row uses ImgPath.
     * Example: in row 2, entry 3 loads archiveUrl() plus getXzImgPath() into child 3.
     */
    private void setImage(ViewGroup row, List<HomePageinfoResponse.HomePageBean.FirstListBean> list, int type) {

        for (int i = 0; i < list.size(); i++) {
            HomePageinfoResponse.HomePageBean.FirstListBean firstListBean = list.get(i);
            ImageView imageView = (ImageView) row.getChildAt(i);
            String imgPath = null;
            if (type == 2) {
                imgPath = firstListBean.getXzImgPath();
            } else {
                imgPath = firstListBean.getImgPath();
            }
            // Glide is given the application context, so the request follows the application's
            // lifecycle rather than this activity's.
            Glide.with(getActivityContext().getApplicationContext()).asBitmap().load(MyApplication.archiveUrl() + imgPath).
                    into(imageView);
        }

    }

    /**
     * Reads MyApplication.globalMusic, which must be non-null, and passes the full music URL to
     * BGMMainService under the extra key default_key.
     */
    private void startBGMservice() {
        HomePageinfoResponse.HomePageBean.MusicBean musicBean = MyApplication.globalMusic;
        musicBean.getIsPlay();
        String path = musicBean.getMusicFile();
        Intent intent = new Intent(this, BGMMainService.class);
        intent.putExtra("default_key", MyApplication.archiveUrl() + path);
        startService(intent);
    }


    /**
     * Loads url as a bitmap without binding it to an ImageView, then sets it as the view's
     * background once ready. On a failed load the background stays unchanged. An exception thrown
     * while building the request is printed and dropped.
     */
    public static void setBackgroundImg(Context context, String url, final View view) {
        try {
            Glide.with(context.getApplicationContext()).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // The view update is posted to MyApplication.mainHandler rather than done
                    // inside the callback. Returning false lets Glide continue its normal handling
                    // of the result.
                    MyApplication.mainHandler.post(() -> view.setBackgroundDrawable(new BitmapDrawable(resource)));
                    return false;
                }
            }).submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For each entry, builds a focus-dependent drawable off the main thread, then installs all of
     * them into row 2 on the main thread with click and focus listeners.
     */
    private void bindMediaList(final List<HomePageinfoResponse.HomePageBean.FirstListBean> list) {


        Observable.fromIterable(list)
                .flatMap(new Function<HomePageinfoResponse.HomePageBean.FirstListBean, ObservableSource<StateListDrawable>>() {
                    @Override
                    public ObservableSource<StateListDrawable> apply(HomePageinfoResponse.HomePageBean.FirstListBean firstListBean) throws Exception {
                        StateListDrawable stateListDrawable = new StateListDrawable();
                        // get() blocks until each 173x123 bitmap has loaded, which is why the
                        // chain subscribes on Schedulers.io().
                        Bitmap bitmap_s = Glide.with(getActivityContext().getApplicationContext()).asBitmap()
                                .load(MyApplication.archiveUrl() + firstListBean.getXzImgPath()).into(173, 123).get();
                        Bitmap bitmap = Glide.with(getActivityContext().getApplicationContext()).asBitmap()
                                .load(MyApplication.archiveUrl() + firstListBean.getImgPath()).into(173, 123).get();
                        int[] states = new int[]{android.R.attr.state_focused};
                        // Unfocused tiles show ImgPath and focused tiles show XzImgPath. The two
                        // states exclude each other, so the order of addState calls does not
                        // matter.
                        stateListDrawable.addState(new int[]{-android.R.attr.state_focused},
                                new BitmapDrawable(bitmap));
                        stateListDrawable.addState(states,
                                new BitmapDrawable(bitmap_s));
                        return Observable.just(stateListDrawable);

                    }
                }).toList().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<List<StateListDrawable>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<StateListDrawable> stateListDrawables) {
                        // Exactly 7 drawables are required; with any other count, only an error
                        // dialog is shown. With 7, child i of row 2 takes drawable i and list
                        // entry i, so the row may have at most 7 children.
                        if (stateListDrawables.size() != 7)
                            ErrorDialogUtils.showError("勋章长度不等于7");
                        else {
                            ViewGroup viewGroup = (ViewGroup) scrollViewContent.getChildAt(2);
                            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                                ImageView imageView = (ImageView) viewGroup.getChildAt(i);
                                imageView.setImageDrawable(stateListDrawables.get(i));
                                ImageView iv = (ImageView) viewGroup.getChildAt(i);
                                HomePageinfoResponse.HomePageBean.FirstListBean firstListBean = list.get(i);
                                iv.setTag(R.drawable.icon, firstListBean);
                                iv.setOnClickListener(listener);
                                iv.setOnFocusChangeListener((View v, boolean hasFocus) -> {
                                    if (hasFocus)
                                        scrollViewContent.onChildChanged(v, 2);
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A single failed image load fails the whole list: no tile is updated and
                        // an error dialog is shown.
                        e.printStackTrace();
                        Log.e("Throwable", e.getMessage() + "");
                        ErrorDialogUtils.showError(getString(R.string.error_imagelistfial));
                    }
                });

    }

    @Override
    public void bindUserInfo(HomePageinfoResponse.HomePageBean.UsersInfoDTOBean bean) {
        // Delegates to the overload that takes the title bar view as the target.
        bindUserInfo(title, bean);
    }

    @Override
    public void skipPage(Intent intent) {
        startActivity(intent);
    }

    @Override
    public MyBaseActivity getActivityContext() {
        return this;
    }

    @Override
    public void setPresenter(HomeConstract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void isShowTips(boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden tag takes no layout space.
        tagView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    /**
     * Tags child i of the row with list entry i and gives it the shared click listener plus a
     * focus listener that reports outPostion. The list needs at least as many entries as the row
     * has children. Images are set separately by setImage.
     */
    public void bindDataSingleView(ViewGroup viewGroup, List<HomePageinfoResponse.HomePageBean.FirstListBean> list, int outPostion) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            HomePageinfoResponse.HomePageBean.FirstListBean firstListBean = list.get(i);
            ImageView iv = (ImageView) viewGroup.getChildAt(i);
            //封装对象
            iv.setTag(R.drawable.icon, firstListBean);
            iv.setOnClickListener(listener);

            iv.setOnFocusChangeListener((View v, boolean hasFocus) -> {
                if (hasFocus)
                    scrollViewContent.onChildChanged(v, outPostion);
            });

        }
    }

    /**
     * Shared by every tile. A view with no tag under R.drawable.icon is ignored; otherwise its
     * entry goes to presenter.skipNewPage.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object entry = v.getTag(R.drawable.icon);
            if (entry != null)
                presenter.skipNewPage((HomePageinfoResponse.HomePageBean.FirstListBean) entry);
        }
    };

    public static void startQMGJ(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start the activity from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
