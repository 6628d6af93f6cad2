package com.cyvenor.tv.live.player;

import android.content.Context;

import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.ui.HollowStationView;
import com.cyvenor.tv.live.util.LiveDataUtils;

/**
 * 台标
 * Shows the station of the channel now playing over the player: its number cut out of the badge
 * with the name beside it, or for a channel without number the live label and the name; an
 * online count goes after the name.
 */
public class StationView {

    private final Context context;
    private final HollowStationView view;
    private String stationName;

    public StationView(Context context) {
        this.context = context;
        view = new HollowStationView(context);
    }

    public HollowStationView getView() {
        return view;
    }

    public void showStation(String number, String name) {
        stationName = name;
        view.showWithTitle(number, name);
    }

    public void showStationName(String name) {
        stationName = name;
        view.show(name);
    }

    public void setOnLineCount(int count) {
        if (count <= 0) {
            return;
        }
        view.setText(context.getString(R.string.ottlive_online_count, LiveDataUtils.safeText(stationName), count));
    }

    /**
     * Back to the name alone.
     */
    public void reset() {
        view.setText(LiveDataUtils.safeText(stationName));
    }

    public void clear() {
        stationName = null;
        view.setText("");
        view.hide();
    }
}
