/*
 * Supplies the resource ids and display switches for the player UI, with defaults a subclass
 * overrides only where it needs to. The id getters return 0, and the two array getters return
 * null. Among the flags, playback progress and the tips view default to shown, while quality,
 * title and speed play default to hidden.
 */
package app.function;

/**
 * <pre>
 *     desc   : 资源相关
 * </pre>
 */
public abstract class ResourcesFunction implements PlayerFunction {

    /**
     * 获得tab ids
     * @return
     */
    public int getMenuTabViewIds() {
        // Returns 0, which Android never assigns as a resource id, so the default means no id is
        // supplied.
        return 0;
    }

    /**
     * 获得MenuItem Views ids
     * @return
     */
    public int getMenuItemViewIds() {
        return 0;
    }

    /**
     * 获得MenuItem选中状态下的提示字颜色
     * @return
     */
    public int[] getMenuItemTextColorIds() {
        // Defaults to null rather than an empty array, so a caller must handle null before
        // indexing.
        return null;
    }

    /**
     * 获得MenuItem[选中/确认]图标
     * @return
     */
    public int[] getMenuItemSelectIconIds() {
        return null;
    }

    /**
     * 是否显示播放界面播放进度
     * @return
     */
    public boolean isPlaybackDealStateView() {
        // Defaults to true; the only other flag here that defaults to true is isShowTipsView.
        return true;
    }

    /**
     * The view ids from here down also default to 0, meaning none is supplied.
     */
    public int getLoadingViewId() {
        return 0;
    }

    public int getBufferViewId() {
        return 0;
    }

    public int getForwardId() {
        return 0;
    }

    public int getRewindId() {
        return 0;
    }

    public int getPauseId() {
        return 0;
    }


    public int getPlaybackCurTimeTipViewId() {
        return 0;
    }

    public boolean isShowPlaybackQuality() {
        return false;
    }

    public int getPlaybackTitleViewId() {
        return 0;
    }

    public boolean isShowPlaybackTitle() {
        return false;
    }

    public boolean isShowTipsView() {
        return true;
    }

    public boolean isShowPlaybackSpeedPlay() {
        return false;
    }
}
