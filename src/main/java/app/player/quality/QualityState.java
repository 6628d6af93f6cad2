/*
 * Holds the quality and position state for one playback. The player side fills it through the two
 * callback objects handed out by getQualityListener and getIndexListener, and other code reads it
 * back through the getters. The quality callback stores the chosen QualityInfo and the quality
 * list, adding a VIP entry when the list has none, while the index callback stores three ints.
 * reset returns every field to its starting value between plays.
 */
package app.player.quality;

import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;

import java.util.List;

import player.callback.IntParamCallback;
import player.callback.QualityCallback;

public class QualityState {
    private String playUrl;
    private QualityInfo quality;
    private List qualityList;
    private int previousIndex = -1;
    private int currentIndex = -1;
    private int nextIndex = -1;
    private int vipIndex = -1;
    private float speed = 1.0F;

    /**
     * Stores whatever is passed in, including null, in which case getQuality falls back to a new
     * QualityInfo(2).
     */
    private final QualityCallback qualityListener = new QualityCallback() {
        public void onQualityChanged(QualityInfo info) {
            quality = info;
        }

        public void onQualityListChanged(List list) {
            // The list is changed in place, so it must support add. For example, streams [1, 2, 3]
            // become [VIP 4, 1, 2, 3] with vipIndex 0 and every original entry shifted up by one,
            // while a list already holding stream 4 keeps vipIndex -1.
            vipIndex = -1;
            if (list != null) {
                boolean hasVip = false;
                for (Object item : list) {
                    QualityInfo qualityInfo = (QualityInfo) item;
                    if (qualityInfo != null && qualityInfo.getStream() == 4) {
                        hasVip = true;
                        break;
                    }
                }
                
                // Put a VIP entry at the top when the list has no stream 4
                if (!hasVip) {
                    QualityInfo vipInfo = new QualityInfo(4);
                    vipInfo.setVip(true);
                    vipIndex = 0;
                    list.add(vipIndex, vipInfo);
                }
            }
            qualityList = list;
        }
    };

    /**
     * Maps status to previousIndex, mode to nextIndex and index to currentIndex; each stays -1
     * until its callback fires.
     */
    private final IntParamCallback indexListener = new IntParamCallback() {
        public void onStatusChanged(int status) {
            previousIndex = status;
        }

        public void onModeChanged(int mode) {
            nextIndex = mode;
        }

        public void onIndexChanged(int index) {
            currentIndex = index;
        }
    };

    public List getQualityList() {
        return qualityList;
    }

    public QualityInfo getQuality() {
        if (quality == null) {
            return new QualityInfo(2);
        }
        return quality;
    }

    public float getSpeed() {
        return speed;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public QualityCallback getQualityListener() {
        return qualityListener;
    }

    public int getPreviousIndex() {
        return previousIndex;
    }

    public IntParamCallback getIndexListener() {
        return indexListener;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getNextIndex() {
        return nextIndex;
    }

    public int getVipIndex() {
        return vipIndex;
    }

    public void reset() {
        currentIndex = -1;
        previousIndex = -1;
        nextIndex = -1;
        quality = null;
        vipIndex = -1;
        if (qualityList != null) {
            // Clears the stored list itself, which also empties it for any caller still holding
            // that same list object.
            qualityList.clear();
            qualityList = null;
        }
        playUrl = null;
        speed = 1.0F;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
