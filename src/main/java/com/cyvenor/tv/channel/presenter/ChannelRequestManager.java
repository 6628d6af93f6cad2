/*
 * Drives the channel home from one shared instance that keeps the tab titles, the selected index
 * and the views between calls. initView binds the views and the pager adapter, shows the cached
 * titles at once and then asks the server; each title list that arrives replaces the tabs in
 * setTitles. Tab changes go through onChannelSelected, which pauses the old page and resumes the
 * new one. The host forwards keys, pause, resume and window focus, which reach the selected page.
 * Pages report loading, focus borders and live window mode back through PageListener, and release
 * drops the views until initView runs again.
 */
package com.cyvenor.tv.channel.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvenor.lib.tv.imageloader.ImageLoader;
import com.cyvenor.tv.base.core.BaseConfig;
import com.cyvenor.tv.base.core.fragment.ChannelBaseFragment;
import com.cyvenor.tv.base.core.fragment.FragmentBorderListener;
import com.cyvenor.tv.base.core.fragment.FragmentLoadingListener;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.cache.page.ChannelHomeCache;
import com.cyvenor.tv.channel.data.bean.TitleDataModel;
import com.cyvenor.tv.channel.data.params.ChannelTitleParams;
import com.cyvenor.tv.channel.data.request.ChannelTitleRequest;
import com.cyvenor.tv.channel.fragment.ChannelFragment;
import com.cyvenor.tv.channel.fragment.MineFragment;
import com.cyvenor.tv.channel.fragment.NullFragment;
import com.cyvenor.tv.live.activity.MGTVFragment;
import com.cyvenor.tv.live.activity.PlayModeListener;
import com.cyvenor.tv.channel.helper.ChannelInfoProvider;
import com.cyvenor.tv.channel.views.ChannelLoadingView;
import com.cyvenor.tv.channel.views.ChannelViewPager;
import com.cyvenor.tv.channel.views.HomeNavigateTabView;

import java.util.ArrayList;
import java.util.List;

import app.util2.StringUtils;
import log.Logger;

/**
 * The channel home: the tab row of channels and the pager of their pages. It asks for the
 * channel tabs (the last ones loaded show at once), opens on the initial channel, passes the
 * keys to the page that holds focus and shows and hides the pages as the tabs change.
 */
public class ChannelRequestManager {

    private static final String TAG = "ChannelRequestManager";

    /**
     * Compared with a tab's vclassId in getItem to pick the page kind; these two ids get a
     * MineFragment and an MGTVFragment instead of a ChannelFragment.
     */
    private static final String MINE_PAGE_ID = "55";
    private static final String LIVE_PAGE_ID = "58";

    /**
     * Lazily made in getInstance and never reset: release clears the state but keeps this object,
     * so the next initView reuses it.
     */
    private static ChannelRequestManager instance;

    /**
     * The adapter reads this list for its count, its pages and its titles, so it is replaced only
     * in setTitles, just before the adapter is notified, and emptied in release.
     */
    private final List<TitleDataModel> titles = new ArrayList<>();

    private Activity activity;
    private HomeNavigateTabView tabView;
    private ChannelViewPager viewPager;
    private ImageView backgroundView;
    private ChannelLoadingView loadingView;
    private ChannelPagerAdapter pagerAdapter;
    private HomeTips homeTips;
    private String initChannelId;
    private String backImageUrl;
    /**
     * -1 means no tab is selected yet; getCurrentPage then finds no page, so the lifecycle and key
     * calls do nothing.
     */
    private int currentIndex = -1;
    /**
     * Index of initChannelId in the current titles, 0 when that id is unset or not among them;
     * back on the tabs returns here.
     */
    private int initIndex;

    public static synchronized ChannelRequestManager getInstance() {
        if (instance == null) {
            instance = new ChannelRequestManager();
        }
        return instance;
    }

    public void setInitChannelId(String vclassId) {
        initChannelId = vclassId;
    }

    /**
     * contentView must be a ViewGroup, since the loading view is added to it directly; every other
     * public method does nothing, or returns null or false, until this has run.
     */
    public void initView(Activity activity, View contentView, FragmentManager fragmentManager) {
        this.activity = activity;
        tabView = contentView.findViewById(R.id.channel_home_navigate_tab);
        viewPager = contentView.findViewById(R.id.channel_home_view_pager);
        backgroundView = contentView.findViewById(R.id.channel_home_background);
        homeTips = new HomeTips(contentView.findViewById(R.id.channel_home_tips));
        loadingView = new ChannelLoadingView(activity);
        // Added after the other children, so it draws over the pager; it stays hidden until a page
        // calls showLoading.
        loadingView.setVisibility(View.GONE);
        ((ViewGroup) contentView).addView(loadingView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        pagerAdapter = new ChannelPagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        // The page of the selected tab may be made only after its tab was selected: it is shown
        // once it is set up.
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                if (f == getCurrentPage()) {
                    ((ChannelBaseFragment) f).resumeFragment(currentIndex, currentIndex);
                }
            }
        }, false);
        // Every tab change, made by the user or through selectPosition, comes here;
        // onChannelSelected ignores repeats of the selected index.
        tabView.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onChannelSelected(position);
            }
        });

        // The cached titles let the home show tabs before the request answers; the answer then
        // replaces them but keeps the selected channel when it is still listed.
        List<TitleDataModel> cached = ChannelHomeCache.getInstance().getTitles();
        if (!cached.isEmpty()) {
            setTitles(cached);
        }
        requestTitles();
    }

    /**
     * Asks for the channel tabs again when the home has none yet.
     */
    public void refresh() {
        // viewPager is null before initView and after release, so no request is made then.
        if (viewPager != null && titles.isEmpty()) {
            requestTitles();
        }
    }

    public void switchChannel(String vclassId) {
        int index = indexOf(vclassId);
        // An id not among the titles, an empty id, or no views yet leaves the selection as it is.
        if (index < 0 || viewPager == null) {
            return;
        }
        // The pager and the tab row are moved together without animation.
        viewPager.setCurrentItem(index, false);
        tabView.selectPosition(index);
    }

    /**
     * Keys reach the page that holds focus. Back in a page returns focus to its tab; back on the
     * tabs returns to the initial channel first.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        ChannelBaseFragment page = getCurrentPage();
        if (page == null || page.getView() == null) {
            return false;
        }
        // Focus inside the page's view means the page gets the key; otherwise focus is on the tab
        // row.
        boolean inPage = page.getView().hasFocus();
        boolean backDown = event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
        if (inPage) {
            if (backDown) {
                // The page sees back first, but its answer is ignored: the event is always
                // consumed and focus returns to the selected tab.
                page.handleKeyEvent(event, false);
                View tab = getView(currentIndex);
                if (tab != null) {
                    tab.requestFocus();
                }
                return true;
            }
            return page.handleKeyEvent(event, false);
        }
        // The size check keeps an empty title list from moving the pager to a tab that doesn't
        // exist.
        if (backDown && currentIndex != initIndex && initIndex < titles.size()) {
            viewPager.setCurrentItem(initIndex, false);
            tabView.selectPosition(initIndex);
            return true;
        }
        return false;
    }

    public void onPause() {
        ChannelBaseFragment page = getCurrentPage();
        if (page != null) {
            // The same index is passed as both the old and the new position, since the channel
            // itself does not change.
            page.pauseFragment(currentIndex, currentIndex);
        }
    }

    public void onResume() {
        ChannelBaseFragment page = getCurrentPage();
        if (page != null) {
            page.resumeFragment(currentIndex, currentIndex);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        ChannelBaseFragment page = getCurrentPage();
        if (page != null) {
            page.onVisibleChanged(hasFocus);
        }
    }

    public BaseConfig.PageInfo getPageInfo() {
        ChannelBaseFragment page = getCurrentPage();
        return page == null ? null : page.getPageInfo();
    }

    public HomeTips getHomeTips() {
        return homeTips;
    }

    /**
     * Shows the back image of the page now shown behind the home; null or empty leaves the
     * window background.
     */
    public void setBackImageUrl(String url) {
        // An unchanged url returns at once, so the same image is not loaded again on each call.
        if (StringUtils.equals(backImageUrl, url)) {
            return;
        }
        backImageUrl = url;
        if (backgroundView == null || activity == null) {
            return;
        }
        if (StringUtils.isEmpty(url)) {
            // An empty url clears the image, so the window background shows through.
            backgroundView.setImageDrawable(null);
        } else {
            ImageLoader.getInstance().loadImage(activity, url, backgroundView);
        }
    }

    /**
     * The tab view of a channel, null when that tab is not laid out.
     */
    public View getView(int tabPosition) {
        return tabView == null ? null : tabView.getViewAtPosition(tabPosition);
    }

    /**
     * The root view of the page at a pager index, null when that page has no view.
     */
    public View getPageView(int index) {
        Fragment page = pagerAdapter == null ? null : pagerAdapter.getPage(index);
        return page == null ? null : page.getView();
    }

    public void release() {
        // Only the views and the state are dropped; the cache keeps its titles, so a later
        // initView shows them again at once.
        titles.clear();
        activity = null;
        tabView = null;
        viewPager = null;
        backgroundView = null;
        loadingView = null;
        pagerAdapter = null;
        homeTips = null;
        initChannelId = null;
        backImageUrl = null;
        currentIndex = -1;
        initIndex = 0;
    }

    private void requestTitles() {
        new ChannelTitleRequest(new ResponseCallback<List<TitleDataModel>>() {
            @Override
            public void onSuccess(NetworkResult<List<TitleDataModel>> result) {
                // A null result and a null or empty list are treated alike: logged, and the tabs
                // already shown stay.
                List<TitleDataModel> list = result == null ? null : result.getData();
                if (list == null || list.isEmpty()) {
                    Logger.error(TAG, "requestTitles: no channel");
                    return;
                }
                // The list is cached even after release, so the next initView starts from it.
                ChannelHomeCache.getInstance().setTitles(list);
                // viewPager is null once release has run, so a late answer updates only the cache.
                if (viewPager != null) {
                    setTitles(list);
                }
            }

            @Override
            public void onFailure(ErrorObject error, String msg) {
                // Nothing changes on failure; refresh asks again while the home still has no
                // titles.
                Logger.error(TAG, "requestTitles onFailure : " + msg);
            }
        }, new ChannelTitleParams()).execute();
    }

    private void setTitles(List<TitleDataModel> list) {
        // The selected channel is kept by vclassId, not by index, because the new list may order
        // the tabs differently.
        String selectedId = currentIndex >= 0 && currentIndex < titles.size()
                ? titles.get(currentIndex).getVclassId() : null;
        titles.clear();
        titles.addAll(list);
        // notifyDataSetChanged makes the adapter call getItemPosition on each page, which drops
        // any page whose tab now holds another channel.
        pagerAdapter.notifyDataSetChanged();
        tabView.setupWithViewPager(viewPager, titles);

        // initIndex is worked out again for every list, so initChannelId must be set before the
        // titles arrive to take effect on this one.
        int index = indexOf(initChannelId);
        initIndex = index < 0 ? 0 : index;
        // With tabs A, B, C, B selected, and a new list X, B, C, D, B is found at index 1 and
        // stays selected; if B is gone the selection falls back to initIndex.
        int selected = indexOf(selectedId);
        if (selected < 0) {
            selected = initIndex;
        }
        viewPager.setCurrentItem(selected, false);
        tabView.selectPosition(selected);
        // Called directly so the page and the channel info follow even when no page-change
        // callback comes; when the index is unchanged the guard inside makes this do nothing.
        onChannelSelected(selected);
    }

    private void onChannelSelected(int position) {
        // A repeat of the selected index or a position outside the titles changes nothing, so
        // pages are not paused and resumed twice.
        if (position == currentIndex || position < 0 || position >= titles.size()) {
            return;
        }
        int previous = currentIndex;
        ChannelBaseFragment old = getCurrentPage();
        if (old != null) {
            // The old page is told both the index it leaves and the one chosen, before
            // currentIndex moves on.
            old.pauseFragment(previous, position);
        }
        currentIndex = position;
        TitleDataModel title = titles.get(position);
        // The channel info is set before the new page's resumeFragment runs.
        ChannelInfoProvider.INSTANCE.setChannelInfo(new ChannelInfoProvider.ChannelInfo(
                title.getVclassId(), title.getVclassType(), title.getTitle()));
        ChannelBaseFragment page = getCurrentPage();
        // The new page may not be built yet; the lifecycle callback in initView resumes it once
        // its activity is created.
        if (page != null) {
            page.resumeFragment(previous, position);
        }
    }

    private ChannelBaseFragment getCurrentPage() {
        if (pagerAdapter == null) {
            return null;
        }
        // Only pages the adapter has instantiated are stored, so an index of -1 or one without a
        // live page gives null.
        Fragment page = pagerAdapter.getPage(currentIndex);
        return page instanceof ChannelBaseFragment ? (ChannelBaseFragment) page : null;
    }

    /**
     * A null or empty id is never matched; with duplicate ids the first tab wins.
     */
    private int indexOf(String vclassId) {
        if (StringUtils.isEmpty(vclassId)) {
            return -1;
        }
        for (int i = 0; i < titles.size(); i++) {
            if (vclassId.equals(titles.get(i).getVclassId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The home's side of its pages: their loading shows over the home; focus leaving a page at the
     * top goes to its tab, at the sides to the channel beside it.
     */
    private final PageListener pageListener = new PageListener();

    /**
     * One instance serves every page, so each callback acts on the selected channel found through
     * currentIndex.
     */
    private class PageListener implements FragmentLoadingListener, FragmentBorderListener, PlayModeListener {

        @Override
        public void showLoading() {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void hideLoading() {
            if (loadingView != null) {
                loadingView.hide();
            }
        }

        @Override
        public void onTopBorder(View... views) {
            // Focus leaving a page at its top goes to the tab of the selected channel.
            View tab = getView(currentIndex);
            if (tab != null) {
                tab.requestFocus();
            }
        }

        @Override
        public void onBottomBorder(View... views) {
        }

        @Override
        public void onLeftBorder(View... views) {
            // On the first channel this is -1, which moveTo ignores, so focus stays on the page;
            // the right border on the last channel does the same.
            moveTo(currentIndex - 1);
        }

        @Override
        public void onRightBorder(View... views) {
            moveTo(currentIndex + 1);
        }

        /**
         * The live page's full window covers the home, so the tabs step aside until it is little
         * again.
         */
        @Override
        public void onFullWindow() {
            if (tabView != null) {
                tabView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLittleWindow() {
            if (tabView != null) {
                tabView.setVisibility(View.VISIBLE);
            }
        }

        private void moveTo(int index) {
            // Guards the ends of the tab row and calls after release; the pager and the tabs move
            // together without animation.
            if (viewPager == null || index < 0 || index >= titles.size()) {
                return;
            }
            viewPager.setCurrentItem(index, false);
            tabView.selectPosition(index);
        }
    }

    /**
     * The tip on the home that leads to the VIP message; hidden once there is no message.
     */
    public static class HomeTips {

        private final View view;

        HomeTips(View view) {
            this.view = view;
        }

        public void setHidden(boolean hidden) {
            // A null view makes setHidden do nothing.
            if (view != null) {
                view.setVisibility(hidden ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * One page per channel tab: the user's own page for the tab of MineFragment's page id, the live
     * page for MGTVFragment's, an
     * empty page for a tab without vclassId, else a ChannelFragment made from its vclassId and
     * tab position.
     */
    private class ChannelPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Pages by pager position, filled in instantiateItem and emptied in destroyItem; getPage
         * and getCurrentPage read from here.
         */
        private final SparseArray<Fragment> pages = new SparseArray<>();
        /**
         * The vclassId each page was made for, kept so getItemPosition can tell when its tab now
         * holds another channel.
         */
        private final SparseArray<String> pageIds = new SparseArray<>();

        ChannelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            TitleDataModel title = titles.get(position);
            // The checks run in this order, so an empty vclassId gets the empty page before the
            // two fixed ids are compared.
            if (StringUtils.isEmpty(title.getVclassId())) {
                return new NullFragment();
            }
            if (MINE_PAGE_ID.equals(title.getVclassId())) {
                return new MineFragment();
            }
            if (LIVE_PAGE_ID.equals(title.getVclassId())) {
                return new MGTVFragment();
            }
            Bundle bundle = new Bundle();
            // The new page reads its channel, tab position and page type from these keys.
            bundle.putString("vclassId", title.getVclassId());
            bundle.putInt("position", position);
            bundle.putString("pagetype", title.getPageType());
            return ChannelFragment.newInstance(bundle);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object page = super.instantiateItem(container, position);
            if (page instanceof Fragment) {
                // The tab's id is recorded now, at creation, not read again later.
                pages.put(position, (Fragment) page);
                pageIds.put(position, titles.get(position).getVclassId());
            }
            // Every page the pager builds gets the same listener, so the home sees its loading,
            // its borders and, for the live page, its window mode.
            if (page instanceof ChannelBaseFragment) {
                ((ChannelBaseFragment) page).setLoadingListener(pageListener);
                ((ChannelBaseFragment) page).setBorderListener(pageListener);
            }
            if (page instanceof MGTVFragment) {
                ((MGTVFragment) page).setPlayModeListener(pageListener);
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Forgotten before the superclass destroys the page, so getPage never returns a page
            // that is gone.
            pages.remove(position);
            pageIds.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // A page stays only while its tab still holds the channel it was made for.
            int index = pages.indexOfValue((Fragment) object);
            // A page not found among the stored pages gets -1 and is dropped.
            int position = index < 0 ? -1 : pages.keyAt(index);
            // If tab 2 held channel 100 when its page was made and the new list puts 200 at tab 2,
            // the ids differ and the page is destroyed and rebuilt; a matching id keeps the page
            // where it is.
            return position >= 0 && position < titles.size()
                    && StringUtils.equals(pageIds.get(position), titles.get(position).getVclassId())
                    ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position).getTitle();
        }

        Fragment getPage(int position) {
            return pages.get(position);
        }
    }
}
