/*
 * Carries the list of daily check-in events and, for each, its configuration: key, front-end mode,
 * extra attributes, whether it pops up automatically, priority, how days are shown, an H5 page and
 * the home tab it belongs to. The outer class only wraps the list; the one piece of logic is the
 * auto-show test in Event.
 */
package com.cyvenor.tv.channel.data.dailytasks.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 每日签到主体类
 */
@Keep
public class DailyTaskEventBean {

    /**
     * Values for Event.showType: 0 lays days out by index, 1 by date; an unset showType reads as
     * 0.
     */
    public static final int SHOW_TYPE_BY_INDEX = 0;
    public static final int SHOW_TYPE_BY_DATE = 1;
    /**
     * Event type names kept as string constants; nothing in this class reads them, so compare them
     * with equals where used.
     */
    public static final String EVENT_TYPE_CHANNEL_SIGN = "channel_sign";
    public static final String EVENT_TYPE_HOME_SIGN = "home_sign";

    /**
     * The only value of autoShow that counts as auto-show.
     */
    private static final String AUTO_SHOW = "1";

    /**
     * Null until set, so callers must handle a missing list as well as an empty one.
     */
    private List<Event> event;

    public List<Event> getEvent() {
        return event;
    }

    public void setEvent(List<Event> event) {
        this.event = event;
    }


    @Keep
    public static class Event {
        /**
         * 系统配置中data.conf_key 字段
         * 打底数据的key
         */
        private String confKey;

        /**
         * 系统配置中data.front_process_mode 字段
         */
        private String frontProcessMode;

        /**
         * 接口附属属性
         */
        private String attach;

        /**
         * 是否自动弹出
         */
        private String autoShow;

        /**
         * 权重
         */
        private int priority;

        /**
         * 显示逻辑
         * 0 按照下标
         * 1 按照日期
         */
        private int showType;

        /**
         * 活动H5 页面
         */
        private String jumpUrl;

        /**
         * 首页对应Tab栏ID
         */
        private String channelId;

        /**
         * Compares from the constant side, so a null autoShow gives false instead of throwing; "1"
         * gives true, while "true", "01" or " 1" give false.
         */
        public boolean isAutoShow() {
            return AUTO_SHOW.equals(autoShow);
        }

        public String getConfKey() {
            return confKey;
        }

        public void setConfKey(String confKey) {
            this.confKey = confKey;
        }

        public String getFrontProcessMode() {
            return frontProcessMode;
        }

        public void setFrontProcessMode(String frontProcessMode) {
            this.frontProcessMode = frontProcessMode;
        }

        public String getAttach() {
            return attach;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public String getAutoShow() {
            return autoShow;
        }

        public void setAutoShow(String autoShow) {
            this.autoShow = autoShow;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        /**
         * Leaves out jumpUrl and channelId, so the text for two events that differ only in those
         * fields is identical.
         */
        @Override
        public String toString() {
            return "Event{" +
                    "confKey='" + confKey + '\'' +
                    ", frontProcessMode='" + frontProcessMode + '\'' +
                    ", attach='" + attach + '\'' +
                    ", autoShow='" + autoShow + '\'' +
                    ", priority=" + priority +
                    ", showType=" + showType +
                    '}';
        }
    }
}
