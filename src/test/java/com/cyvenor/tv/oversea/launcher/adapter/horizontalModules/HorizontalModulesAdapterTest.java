package com.cyvenor.tv.oversea.launcher.adapter.horizontalModules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.oversea.launcher.R;
import com.cyvenor.tv.oversea.launcher.entity.ChannelModuleEntity.ModulesBean;
import com.cyvenor.tv.oversea.launcher.entity.ChannelModuleEntity.ModulesBean.VideoListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppContextHolder;

/**
 * A module's row: a horizontal list fed by the adapter shows one item per video of the module,
 * titled with the video's title, in list order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HorizontalModulesAdapterTest {

    @Test
    public void rowShowsOneItemPerVideoOfTheModule() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<VideoListBean> videos = new ArrayList<>();
        for (String title : new String[]{"First", "Second"}) {
            VideoListBean video = new VideoListBean();
            video.setVideoTitle(title);
            videos.add(video);
        }
        ModulesBean module = new ModulesBean();
        module.setVideoList(videos);

        RecyclerView row = new RecyclerView(activity);
        row.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        row.setAdapter(new HorizontalModulesAdapter(activity, module));
        FrameLayout root = new FrameLayout(activity);
        root.addView(row, new FrameLayout.LayoutParams(1920, 400));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, row.getChildCount());
        assertEquals("First", ((TextView) row.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Second", ((TextView) row.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
    }
}
