/*
 * Ties each screen to shared managers for its lifetime. onCreate registers the screen with the
 * activity stack and the title refresher before building its views. onDestroy cancels its requests
 * and undoes both registrations. Requests are tracked as Reactive Streams subscriptions in a list
 * the screen owns. The popups come from ITaskAndMedalView callbacks and are built with
 * AllChampionDialog builders.
 */
package com.altavio.allchampion.frame;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.HomePageinfoResponse;
import com.altavio.allchampion.entity.UserTitleInfoBean;
import com.altavio.allchampion.ui.IBinderRxHttpPresenter;
import com.altavio.allchampion.ui.ITaskAndMedalView;
import com.altavio.allchampion.ui.TaskAndMedalPresenter;
import com.altavio.allchampion.ui.pop.AllChampionDialog;
import com.altavio.allchampion.util.AppActivityStackManger;
import com.altavio.allchampion.util.UserTitleRefresherManger;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

/**
 * Base of the module's screens: setRootView sets the layout, then initWidget binds the views.
 * Requests started with this screen as owner are cancelled when it is destroyed, and a title bar
 * bound by bindUserInfo is bound again whenever the user's title info is refreshed. Rewards of
 * finished tasks and new medals show in popups over the screen.
 */
public abstract class MyBaseActivity extends Activity implements IBinderRxHttpPresenter,
        ITaskAndMedalView, UserTitleRefresherManger.UserTitleRefresher {

    /**
     * This list is filled by addSubscriptions and emptied by cancelSubscriptions.
     */
    private final List<Subscription> subscriptions = new ArrayList<>();
    /**
     * Null until bindUserInfo gets a non-null title and bean; while it is null, refreshUserTitle
     * does nothing.
     */
    private View userTitleBar;
    /**
     * Null until setTaskAndMedalPresenter runs; subclasses read it directly.
     */
    protected TaskAndMedalPresenter taskAndMedalPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActivityStackManger.getInstance().addActivity(this);
        // Registration comes before setRootView, so a refresh can arrive before any view exists;
        // refreshUserTitle then finds userTitleBar null and skips it.
        UserTitleRefresherManger.getInstance().register(this);
        // setRootView must run first so the views exist when initWidget binds them; the base
        // initWidget does nothing.
        setRootView();
        initWidget();
    }

    public abstract void setRootView();

    protected void initWidget() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in onCreate, in reverse order, after cancelling this
        // screen's requests.
        cancelSubscriptions();
        UserTitleRefresherManger.getInstance().unregister(this);
        AppActivityStackManger.getInstance().removeActivity(this);
    }

    @Override
    public void addSubscriptions(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void cancelSubscriptions() {
        while (subscriptions.size() > 0) {
            // Each subscription is removed from the head before it is cancelled, so each is
            // cancelled once and the list ends empty; a second call finds nothing to do.
            subscriptions.remove(0).cancel();
        }
    }

    /**
     * Fills the user title bar: head image, level name, diamonds and gold, and the VIP grade icon.
     */
    public void bindUserInfo(View title, HomePageinfoResponse.HomePageBean.UsersInfoDTOBean bean) {
        // A null view or record returns before userTitleBar changes, so an earlier bar stays the
        // refresh target.
        if (title == null || bean == null) {
            return;
        }
        userTitleBar = title;
        // findViewById returns null for ids the layout lacks, and each field below is set only
        // when its view exists, so a bar may carry any subset of them.
        ImageView head = title.findViewById(R.id.titleiv);
        ImageView vipIcon = title.findViewById(R.id.titleliv);
        TextView levelName = title.findViewById(R.id.titlelname);
        TextView diamond = title.findViewById(R.id.dtv);
        TextView gold = title.findViewById(R.id.gtv);
        if (head != null && bean.getHeadImg() != null) {
            // Loading with the application context ties the Glide request to the application's
            // lifecycle rather than to this activity's.
            Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() + bean.getHeadImg()).into(head);
        }
        if (vipIcon != null) {
            setVipGradeIcon(vipIcon, bean.getVipName(), "VIP".equals(bean.getVip()));
        }
        if (levelName != null) {
            levelName.setText(bean.getLevelName());
        }
        if (diamond != null) {
            diamond.setText(bean.getDiamond());
        }
        if (gold != null) {
            gold.setText(bean.getGold());
        }
    }

    /**
     * Shows the icon of the VIP grade ("VIP1" to "VIP6") when isShow; otherwise, or for any other
     * name, hides it.
     */
    public void setVipGradeIcon(ImageView iv, String vipName, boolean isShow) {
        // 0 stands for no icon; Android resource ids are never 0, so no real drawable is mistaken
        // for it.
        int icon = 0;
        if (isShow && vipName != null) {
            switch (vipName) {
                case "VIP1":
                    icon = R.drawable.vip1icon;
                    break;
                case "VIP2":
                    icon = R.drawable.vip2icon;
                    break;
                case "VIP3":
                    icon = R.drawable.vip3icon;
                    break;
                case "VIP4":
                    icon = R.drawable.vip4icon;
                    break;
                case "VIP5":
                    icon = R.drawable.vip5icon;
                    break;
                case "VIP6":
                    icon = R.drawable.vip6cion;
                    break;
                default:
                    break;
            }
        }
        // INVISIBLE hides the icon but keeps its space in the layout; for example, isShow true
        // with "VIP7" leaves icon at 0 and hides it, while "VIP2" shows vip2icon.
        if (icon == 0) {
            iv.setVisibility(View.INVISIBLE);
        } else {
            iv.setImageResource(icon);
            iv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshUserTitle(UserTitleInfoBean bean) {
        if (userTitleBar != null) {
            // A null usersInfoDTO makes bindUserInfo return without change.
            bindUserInfo(userTitleBar, bean.getUsersInfoDTO());
        }
    }

    @Override
    public void showTaskPop(List<String> aicoinList) {
        // All entries are joined, one per line, into the text of a single dialog.
        AllChampionDialog.Builder.singleDialog(this)
                .setText(TextUtils.join("\n", aicoinList))
                .singeAction()
                .build()
                .popShow();
    }

    @Override
    public void showMedialPop(List<TaskAndMedalPresenter.MediaBean> aicoinList) {
        // Builds and shows one dialog per medal, in list order, and an empty list shows none; each
        // image URL is archiveUrl() followed directly by the medal's imgPath.
        for (TaskAndMedalPresenter.MediaBean medal : aicoinList) {
            AllChampionDialog.Builder.mediaGetDialog(this)
                    .imageView(R.id.iv, MyApplication.archiveUrl() + medal.getImgPath())
                    .setText(medal.getName())
                    .singeAction()
                    .build()
                    .popShow();
        }
    }

    @Override
    public void setTaskAndMedalPresenter(TaskAndMedalPresenter presenter) {
        taskAndMedalPresenter = presenter;
    }
}
