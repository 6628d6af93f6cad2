/*
 * Shows a seven-day sign-in calendar and sends sign and make-up sign requests from its cells. The
 * activity binds the seven day cells and their image, cover and label children, then hands them to
 * SignView, which does all rendering and click handling. The activity forwards its presenter and
 * view callbacks to SignView. SignPresenter loads the calendar and calls setSignGifts, and a cell
 * click calls sign or lostSign on the presenter. After a successful sign, the dialog from
 * popSignSuccess calls the presenter's updateTask when it is dismissed.
 */
package com.altavio.allchampion.ui.user.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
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
import com.altavio.allchampion.entity.SignDetialBean;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.ui.ITaskAndMedalView;
import com.altavio.allchampion.ui.TaskAndMedalPresenter;
import com.altavio.allchampion.ui.pop.AllChampionDialog;
import com.altavio.allchampion.ui.taskprovider.SignTaskMediaProvider;
import com.altavio.allchampion.util.ErrorDialogUtils;
import com.altavio.allchampion.util.StateListDrawableTool;
import com.altavio.allchampion.widget.FocusableRelayout;
import com.altavio.allchampion.frame.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class SignActivity extends MyBaseActivity implements SignConstract.View {
    TextView dtv;
    TextView gtv;
    ImageView titleiv;
    ImageView titleliv;
    TextView titlelname;
    RelativeLayout title;
    ViewGroup contentView;


    /**
     * Seven day cells. Each holds the day's image at child 0, a cover image at child 1 and a label
     * TextView at child 2, and the casts below and in SignView rely on these positions.
     */
    FocusableRelayout fday1, fday4, fday2, fday5, fday3, fday6, fday7;
    private SignView mSignView;
    SignConstract.Presenter presenter;
    /**
     * Parallel lists indexed by day minus one, so index 0 is day 1 and index 6 is day 7.
     */
    private ArrayList<ImageView> coverImageViews = new ArrayList<>();
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private ArrayList<ViewGroup> groups = new ArrayList<>();

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_sign);
    }

    @Override
    protected void initWidget() {
        dtv = findViewById(R.id.dtv);
        gtv = findViewById(R.id.gtv);
        titleiv = findViewById(R.id.titleiv);
        titleliv = findViewById(R.id.titleliv);
        titlelname = findViewById(R.id.titlelname);
        title = findViewById(R.id.userTitleBar);
        contentView = findViewById(R.id.contentView);
        fday1 = findViewById(R.id.fday1);
        fday4 = findViewById(R.id.fday4);
        fday2 = findViewById(R.id.fday2);
        fday5 = findViewById(R.id.fday5);
        fday3 = findViewById(R.id.fday3);
        fday6 = findViewById(R.id.fday6);
        fday7 = findViewById(R.id.fday7);
        // Added in day order, not in the lookup order above, so index i in every list matches day
        // i + 1.
        groups.add(fday1);
        groups.add(fday2);
        groups.add(fday3);
        groups.add(fday4);
        groups.add(fday5);
        groups.add(fday6);
        groups.add(fday7);
        coverImageViews.add((ImageView) fday1.getChildAt(1));
        imageViews.add((ImageView) fday1.getChildAt(0));
        coverImageViews.add((ImageView) fday2.getChildAt(1));
        imageViews.add((ImageView) fday2.getChildAt(0));
        coverImageViews.add((ImageView) fday3.getChildAt(1));
        imageViews.add((ImageView) fday3.getChildAt(0));
        coverImageViews.add((ImageView) fday4.getChildAt(1));
        imageViews.add((ImageView) fday4.getChildAt(0));
        coverImageViews.add((ImageView) fday5.getChildAt(1));
        imageViews.add((ImageView) fday5.getChildAt(0));
        coverImageViews.add((ImageView) fday6.getChildAt(1));
        imageViews.add((ImageView) fday6.getChildAt(0));
        coverImageViews.add((ImageView) fday7.getChildAt(1));
        imageViews.add((ImageView) fday7.getChildAt(0));

        // 数据加载前所有日期不可点击
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setEnabled(false);
            groups.get(i).setFocusable(false);
            groups.get(i).setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.yellow_stoke, android.R.color.transparent));
        }
        // SignView must exist before the presenter is built, because the SignPresenter constructor
        // calls setPresenter and this activity forwards that call to mSignView.
        mSignView = new SignView(coverImageViews, imageViews, groups, this, contentView, this);
        new SignPresenter(this, SignTaskMediaProvider.INSTANCE, this).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is stored on SignView, so it is released through mSignView, and the task
        // view reference to this activity is then dropped.
        mSignView.presenter.destroy();
        mSignView.setTaskAndMedalView(null);
    }

    @Override
    public void popSignSuccess(String msg) {
        mSignView.popSignSuccess(msg);
    }

    @Override
    public void setSignGifts(SignDetialBean signDetialBean) {
        bindUserInfo(title, signDetialBean.getUsersInfoDTO());
        mSignView.setSignGifts(signDetialBean);
    }

    @Override
    public void setPresenter(SignConstract.Presenter presenter) {
        // Stored on SignView, where the click listener and the dialog's dismiss action use it.
        mSignView.setPresenter(presenter);
    }

    /**
     * Renders a SignDetialBean onto the given cells and turns cell clicks into presenter calls.
     * The size of imageViews sets how many cells are filled, so it may hold at most seven entries,
     * and coverImageViews and groups need at least as many entries.
     */
    public static class SignView implements SignConstract.View {
        ViewGroup contentView;
        private List<ImageView> coverImageViews = new ArrayList<>();
        private List<ImageView> imageViews = new ArrayList<>();
        private List<ViewGroup> groups = new ArrayList<>();
        private Context mContext;
        SignConstract.Presenter presenter;
        ITaskAndMedalView mTaskAndMedalView;
        /**
         * When true, setSignGifts skips loading the background image into contentView.
         */
        private boolean isPop = false;

        public void setTaskAndMedalView(ITaskAndMedalView taskAndMedalView) {
            mTaskAndMedalView = taskAndMedalView;
        }

        /**
         * Builds a view with isPop false, so the background is loaded.
         */
        public SignView(List<ImageView> coverImageViews, List<ImageView> imageViews, List<ViewGroup> groups, Context context, ViewGroup contentView, ITaskAndMedalView taskAndMedalView) {
            this(coverImageViews, imageViews, groups, context, contentView, false, taskAndMedalView);
        }

        public SignView(List<ImageView> coverImageViews, List<ImageView> imageViews, List<ViewGroup> groups, Context context, ViewGroup contentView, boolean isPop, ITaskAndMedalView taskAndMedalView) {
            this.coverImageViews = coverImageViews;
            this.imageViews = imageViews;
            this.groups = groups;
            mContext = context;
            this.contentView = contentView;
            this.isPop = isPop;
            mTaskAndMedalView = taskAndMedalView;
        }

        @Override
        public void popSignSuccess(String msg) {
            AllChampionDialog.Builder.singleDialog(mContext)
                    .setBackground(R.drawable.signpopbg)
                    .setText(R.id.text, msg)
                    .singeAction()
                    .onDismiss((dialog) -> {
                        // Asks the presenter to update tasks once the success dialog is dismissed.
                        presenter.updateTask();
                    })
                    .viewBackground(R.id.singlebtn, R.drawable.corfrimbtn1)
                    .build()
                    .popShow();
        }

        @Override
        public void setSignGifts(SignDetialBean signDetailBean) {
            if (!isPop) {
                // The bitmap has no view target and onResourceReady posts the background to the view.
                // Returning false from both callbacks leaves Glide's normal handling in place.
                Glide.with(mContext.getApplicationContext()).asBitmap().load(MyApplication.archiveUrl() + signDetailBean.getBgImgPath()).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        contentView.post(() -> contentView.setBackgroundDrawable(new BitmapDrawable(resource)));
                        return false;
                    }
                }).submit();
            }

            // todaySign is today's day number in the cycle, lastSign selects the cover for today's
            // cell, and sign tells whether today is already signed.
            int todaySign = signDetailBean.getTodaySign();
            int lastSign = signDetailBean.getLastSign();
            boolean sign = signDetailBean.isSign();
            List<SignDetialBean.ListBean> list = signDetailBean.getList();
            // Values above 7 wrap round the seven-day cycle, so 9 becomes 2 and 14 becomes 7. After
            // that, only 1 to 7 is accepted, the list must hold exactly seven entries, and otherwise
            // no cell is set up.
            if (todaySign > 7) {
                todaySign = (todaySign - 1) % 7 + 1;
            }
            if (!(todaySign > 0 && todaySign <= 7) || !(list != null && list.size() == 7)) {
                ErrorDialogUtils.showError("签到信息配置");
                return;
            }
            // Example: todaySign 3, sign true, referSign holding 1. Day 1 gets the done cover and
            // is disabled. Day 2 shows its make-up cover and is enabled. Day 3 is labelled as
            // today, disabled and covered. Days 4 to 7 are disabled.
            for (int i = 0; i < imageViews.size(); i++) {
                SignDetialBean.ListBean bean = list.get(i);
                Glide.with(mContext.getApplicationContext()).load(MyApplication.archiveUrl() + bean.getImgPath()).into(imageViews.get(i));
                // The bean id becomes the cell's tag; the click listener compares it with today's
                // id, which is stored on contentView.
                groups.get(i).setTag(bean.getId());
                groups.get(i).setOnClickListener(signClickListener);
                ((TextView) groups.get(i).getChildAt(2)).setText(bean.getName());
                // Today's cell can be clicked only while it is unsigned. Its id goes on
                // contentView so that any click can tell today's sign from a make-up sign.
                if (todaySign == i + 1) {
                    groups.get(i).setEnabled(!sign);
                    groups.get(i).setFocusable(!sign);
                    ((TextView) groups.get(i).getChildAt(2)).setText("今天");
                    contentView.setTag(bean.getId());
                    // Signed today: the cover is over7 when lastSign is 7 and over3 otherwise. Not
                    // signed: the cell takes focus.
                    if (sign) {
                        //签到
                        Glide.with(mContext.getApplicationContext()).load(lastSign == 7 ? R.drawable.over7 : R.drawable.over3).into(coverImageViews.get(i));
                    } else {
                        groups.get(i).requestFocus();
                    }
                } else if (i + 1 < todaySign) {//来在今天之前
                    // Earlier days whose day number appears in referSign are already signed, so
                    // they get a done cover and are locked.
                    if (signDetailBean.getReferSign() != null && signDetailBean.getReferSign().contains(i + 1)) {
                        //签到
                        ViewGroup viewGroup = groups.get(i);
                        Glide.with(mContext.getApplicationContext()).load(i == 7 ? R.drawable.over7 : R.drawable.over3).into(coverImageViews.get(i));
                        viewGroup.setEnabled(false);
                        viewGroup.setFocusable(false);
                    } else {//补签
                        // Unsigned earlier days show the make-up cover and are enabled only once
                        // today is signed, so a make-up sign needs today's sign first.
                        Glide.with(mContext.getApplicationContext()).load(MyApplication.archiveUrl() + bean.getXzImgPath()).into(coverImageViews.get(i));
                        groups.get(i).setEnabled(sign);
                        groups.get(i).setFocusable(sign);
                    }

                } else {//其他
                    // Days after today stay disabled.
                    groups.get(i).setEnabled(false);
                    groups.get(i).setFocusable(false);
                }
            }
        }

        private View.OnClickListener signClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids are needed. A missing cell tag or a missing today id on contentView
                // shows an error and sends nothing.
                if (v.getTag() == null || contentView.getTag() == null) {
                    ErrorDialogUtils.showError("签到信息本地错误");
                    return;
                }
                // Both tags hold ids set in setSignGifts. Clicking today's cell signs it; any
                // other enabled cell sends a make-up sign with the clicked id and today's id.
                int tag = (int) contentView.getTag();
                int posId = (int) v.getTag();
                if (tag == posId) {
                    presenter.sign(posId);
                } else {
                    presenter.lostSign(posId, tag);
                }
            }
        };

        @Override
        public void setPresenter(SignConstract.Presenter presenter) {
            this.presenter = presenter;
        }

        /**
         * These three methods forward to the ITaskAndMedalView given at construction or later
         * through setTaskAndMedalView.
         */
        @Override
        public void showTaskPop(List<String> aicoinList) {
            mTaskAndMedalView.showTaskPop(aicoinList);
        }

        @Override
        public void showMedialPop(List<TaskAndMedalPresenter.MediaBean> aicoinList) {
            mTaskAndMedalView.showMedialPop(aicoinList);
        }

        @Override
        public void setTaskAndMedalPresenter(TaskAndMedalPresenter presenter) {
            mTaskAndMedalView.setTaskAndMedalPresenter(presenter);
        }
    }
}
