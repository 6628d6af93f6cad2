/*
 * Shows a PlayBillView with three programmes and checks the adapter it picks for each
 * PlayBillType. It also checks the playing position, that clicking the playing programme closes
 * the bill, and that an activity-live bill starts in live-room mode and hides on Back.
 */
package com.cyvenor.tv.live.ui.playbillview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppContextHolder;

import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.data.model.PlayBillModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The play bill shows the items of its model through the adapter of the model's type, the
 * playing item known by the playing id or, for a carousel, by its play status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayBillViewTest {

    /**
     * Builds programmes p0 to p2, each an hour long starting at 10, 11 and 12 o'clock. Items
     * before playing are ended, the playing one is playing, and later ones have not started, and
     * the playing id is "p" + playing. For playing = 1 that gives p0 ended, p1 playing, p2 not
     * started.
     */
    private static PlayBillModel model(PlayBillModel.PlayBillType type, int playing) {
        PlayBillModel model = new PlayBillModel();
        model.setType(type);
        model.setTitle("CCTV");
        List<PlayBillModel.PlayBillItemModel> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            PlayBillModel.PlayBillItemModel item = new PlayBillModel.PlayBillItemModel();
            item.setId("p" + i);
            item.setProgramText("program " + i);
            item.setCarouselBeginTime("2026-12-16 1" + i + ":00:00");
            item.setCarouselEndTime("2026-12-16 1" + (i + 1) + ":00:00");
            item.setCarouselPlayStatus(i < playing ? PlayBillModel.STATUS_END
                    : i == playing ? PlayBillModel.STATUS_PLAYING : PlayBillModel.STATUS_NOT_START);
            items.add(item);
        }
        model.setItemList(items);
        model.setPlayingId("p" + playing);
        return model;
    }

    /**
     * The view is added at 1920×400 and the looper idled, so its list is laid out and its view
     * holders can be found.
     */
    private PlayBillView show(PlayBillModel model) {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayBillView view = new PlayBillView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view,
                new ViewGroup.LayoutParams(1920, 400));
        view.setData(model);
        view.show();
        ShadowLooper.idleMainLooper();
        return view;
    }

    @Test
    public void tvLiveBillShowsItsPrograms() {
        PlayBillView view = show(model(PlayBillModel.PlayBillType.TYPE_TV_LIVE, 1));
        assertTrue(view.isShowing());
        RecyclerView list = view.findViewById(R.id.ottlive_playbill_recycler_view);
        BasePlayBillAdapter adapter = (BasePlayBillAdapter) list.getAdapter();
        assertTrue(adapter instanceof TvLivePlayBillAdapter);
        assertEquals(3, adapter.getItemCount());
        // Position 1 is p1, the playing id.
        assertEquals(1, adapter.getPlayingPosition());
        // Focus alone chooses nothing; a click on the program already playing only closes the bill.
        assertTrue(view.isShowing());
        // Position 1 is the programme already playing, so the click only closes the bill.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(view.isShowing());
    }

    @Test
    public void carouselBillFindsThePlayingProgramByStatus() {
        PlayBillView view = show(model(PlayBillModel.PlayBillType.TYPE_CAROUSEL, 2));
        RecyclerView list = view.findViewById(R.id.ottlive_playbill_recycler_view);
        BasePlayBillAdapter adapter = (BasePlayBillAdapter) list.getAdapter();
        assertTrue(adapter instanceof CarouselPlayBillAdapter);
        // Item 2 is the one marked as playing, and its id matches the playing id.
        assertEquals(2, adapter.getPlayingPosition());
    }

    @Test
    public void activityBillStartsInLiveRoomModeAndBackHidesIt() {
        PlayBillView view = show(model(PlayBillModel.PlayBillType.TYPE_ACTIVITY_LIVE, 0));
        RecyclerView list = view.findViewById(R.id.ottlive_playbill_recycler_view);
        ActivityLivePlayBillAdapter adapter = (ActivityLivePlayBillAdapter) list.getAdapter();
        assertEquals(LivePlayBillItem.LiveShowMode.MODE_LIVE_ROOM, adapter.getShowMode());
        // Back is consumed by the bill itself.
        assertTrue(view.hideOnBack());
        // The hide is finished on the main looper, so the checks wait for it to idle; after that
        // the view is GONE.
        ShadowLooper.idleMainLooper();
        assertFalse(view.isShowing());
        assertEquals(View.GONE, view.getVisibility());
    }
}
