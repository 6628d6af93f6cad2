/*
 * Describes which control icons are hidden and which are shown; each hidden icon carries a
 * description string, while shown icons are held with an unspecified element type.
 */
package com.cyvenor.tv.live.data.model.barragemodel;

import java.util.List;

public class LiveControlConfigModel {


    private List<HiddenIconsBean> hiddenIcons;
    /**
     * With the wildcard type, callers can read elements only as Object and cannot add to the list
     * through it.
     */
    private List<?> showIcons;

    public List<HiddenIconsBean> getHiddenIcons() {
        return hiddenIcons;
    }

    public List<?> getShowIcons() {
        return showIcons;
    }

    public void setHiddenIcons(List<HiddenIconsBean> hiddenIcons) {
        this.hiddenIcons = hiddenIcons;
    }

    public void setShowIcons(List<?> showIcons) {
        this.showIcons = showIcons;
    }

    /**
     * One hidden icon, described only by its icon_desc text.
     */
    public static class HiddenIconsBean {

        private String icon_desc;

        public String getIcon_desc() {
            return icon_desc;
        }

        public void setIcon_desc(String icon_desc) {
            this.icon_desc = icon_desc;
        }
    }
}
