/*
 * Checks ChannelPresenter against a ChannelPageCache filled by hand. Pages are built by page() and
 * handed on through a RecordingPage, which keeps the last onModulesLoaded arguments. The cache is
 * a singleton, so it is cleared and reset after each test to keep entries and load times from
 * leaking into the next test.
 */
package com.cyvenor.tv.channel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import com.cyvenor.tv.channel.cache.page.ChannelPageCache;
import com.cyvenor.tv.channel.data.bean.ChannelDataModel;
import com.cyvenor.tv.channel.data.bean.ChannelModuleListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * A channel page already held in ChannelPageCache reaches its page without a request, and a
 * released presenter hands nothing on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelPresenterTest {

    @After
    public void tearDown() {
        // clear and reset are both called: reset drops the load times, as resetDropsLoadTimes
        // shows, and clear is called as well.
        ChannelPageCache.getInstance().clear();
        ChannelPageCache.getInstance().reset();
    }

    @Test
    public void cachedPageIsDelivered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The third argument is the load time stored for key "100". The test relies on requestData
        // taking the cached page for that key.
        ChannelPageCache.getInstance().putPage("100", page("m1", "m2"), 1L);

        RecordingPage page = new RecordingPage();
        // Delivery is expected to be synchronous: the assertions follow at once, with no looper
        // idling.
        new ChannelPresenter(activity, page).requestData("100");

        // Two modules go in and two come out, in the same order, with the background URL that
        // page() sets.
        assertEquals(2, page.modules.size());
        assertEquals("m1", page.modules.get(0).getModuleId());
        assertEquals("http://img/bg.png", page.backImageUrl);
    }

    @Test
    public void releasedPresenterDeliversNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelPageCache.getInstance().putPage("100", page("m1"), 1L);

        RecordingPage page = new RecordingPage();
        ChannelPresenter presenter = new ChannelPresenter(activity, page);
        // release comes before requestData, so modules stays null even though the cache holds a
        // page for "100".
        presenter.release();
        presenter.requestData("100");

        assertNull(page.modules);
    }

    @Test
    public void resetDropsLoadTimes() {
        ChannelPageCache.getInstance().putPage("7", page("m1"), 5L);
        // getTimeStamp returns the value given to putPage (5) until reset, and -1 for the same key
        // after it.
        assertEquals(5L, ChannelPageCache.getInstance().getTimeStamp("7"));
        ChannelPageCache.getInstance().reset();
        assertEquals(-1L, ChannelPageCache.getInstance().getTimeStamp("7"));
    }

    /**
     * Builds a ChannelDataModel with one ChannelModuleListBean per id, in argument order, plus a
     * fixed background URL. With no ids, the module list is empty.
     */
    private static ChannelDataModel page(String... moduleIds) {
        ArrayList<ChannelModuleListBean> modules = new ArrayList<>();
        for (String id : moduleIds) {
            ChannelModuleListBean module = new ChannelModuleListBean();
            module.setModuleId(id);
            modules.add(module);
        }
        ChannelDataModel data = new ChannelDataModel();
        data.setModuleList(modules);
        data.setBgImgUrl("http://img/bg.png");
        return data;
    }

    /**
     * Records only the arguments of onModulesLoaded; both fields stay null until that call, which
     * is what releasedPresenterDeliversNothing checks. The tab position is always 0, and the other
     * callbacks do nothing.
     */
    private static class RecordingPage implements ChannelPage {
        ArrayList<ChannelModuleListBean> modules;
        String backImageUrl;

        @Override
        public int getTabPosition() {
            return 0;
        }

        @Override
        public void onSkipFirstLoad() {
        }

        @Override
        public void onModulesLoaded(ArrayList<ChannelModuleListBean> list, String backImageUrl) {
            this.modules = list;
            this.backImageUrl = backImageUrl;
        }

        @Override
        public void onLoadFailed(String errorMsg) {
        }

        @Override
        public void onItemUpdated(ChannelModuleListBean entity, int position) {
        }
    }
}
