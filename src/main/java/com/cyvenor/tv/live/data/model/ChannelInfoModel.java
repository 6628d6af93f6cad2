/*
 * Holds one channel's playback information as mutable fields: identity and display values, a time
 * window, pricing strings, a room id and a p2p flag. It also holds two lists: assets, pairing
 * asset and category ids, and sources, describing the available streams by definition and file
 * type. Nothing is computed or validated, and getters return the stored values and list references
 * exactly as set. toString prints every field and recurses into both lists through the AssetsBean
 * and SourcesBean toString methods, giving a full dump of the model; equals and hashCode are not
 * overridden, so instances compare by identity.
 */
package com.cyvenor.tv.live.data.model;

import java.util.List;

/**
 * 频道播放信息的model
 */
public class ChannelInfoModel {

    private String channel_id;  //频道id
    private String channel_name;    //频道频道名称
    /**
     * live_type_id and live_type_name are kept as separate Strings; nothing here keeps them
     * consistent with each other.
     */
    private String live_type_id;
    private String live_type_name;
    private String channel_flag;
    private String channel_type;
    private String channel_number;  //频道号
    private String channel_image;  //频道封面图
    private String order_no;
    private String activity_id;
    private String sub_name;
    private String channel_image_pc;
    /**
     * begin_time and end_time are raw Strings; no format is enforced and nothing checks that begin
     * comes before end.
     */
    private String begin_time;
    private String end_time;
    private String part_id;
    /**
     * charge_info and payicon are stored as given; this model makes no pricing or access decision
     * from them.
     */
    private String charge_info;
    private String payicon;
    private String room_id;     //直播的房间号
    /**
     * is_p2p is a String rather than a boolean, so callers must compare its text; an unset value
     * is null.
     */
    private String is_p2p;
    /**
     * Both lists are stored and returned by reference, so edits made through getAssets or
     * getSources change this model.
     */
    private List<AssetsBean> assets;
    /**
     * sources is independent of assets; no field links a source to a particular asset entry.
     */
    private List<SourcesBean> sources;

    public String getActivity_id() {
        return activity_id;
    }

    public List<AssetsBean> getAssets() {
        return assets;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getChannel_flag() {
        return channel_flag;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_image() {
        return channel_image;
    }

    public String getChannel_image_pc() {
        return channel_image_pc;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getChannel_number() {
        return channel_number;
    }

    public String getChannel_type() {
        return channel_type;
    }

    public String getCharge_info() {
        return charge_info;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getIs_p2p() {
        return is_p2p;
    }

    public String getLive_type_id() {
        return live_type_id;
    }

    public String getLive_type_name() {
        return live_type_name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPart_id() {
        return part_id;
    }

    public String getPayicon() {
        return payicon;
    }

    public String getRoom_id() {
        return room_id;
    }

    public List<SourcesBean> getSources() {
        return sources;
    }

    public String getSub_name() {
        return sub_name;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setAssets(List<AssetsBean> assets) {
        this.assets = assets;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setChannel_flag(String channel_flag) {
        this.channel_flag = channel_flag;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannel_image(String channel_image) {
        this.channel_image = channel_image;
    }

    public void setChannel_image_pc(String channel_image_pc) {
        this.channel_image_pc = channel_image_pc;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setChannel_number(String channel_number) {
        this.channel_number = channel_number;
    }

    public void setChannel_type(String channel_type) {
        this.channel_type = channel_type;
    }

    public void setCharge_info(String charge_info) {
        this.charge_info = charge_info;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setIs_p2p(String is_p2p) {
        this.is_p2p = is_p2p;
    }

    public void setLive_type_id(String live_type_id) {
        this.live_type_id = live_type_id;
    }

    public void setLive_type_name(String live_type_name) {
        this.live_type_name = live_type_name;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPart_id(String part_id) {
        this.part_id = part_id;
    }

    public void setPayicon(String payicon) {
        this.payicon = payicon;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setSources(List<SourcesBean> sources) {
        this.sources = sources;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    /**
     * Debugging text that covers every field. Nested lists print through their elements' toString,
     * and a null list prints as null rather than [].
     */
    @Override
    public String toString() {
        return "ChannelInfoModel{" +
                "channel_id='" + channel_id + '\'' +
                ", channel_name='" + channel_name + '\'' +
                ", live_type_id='" + live_type_id + '\'' +
                ", live_type_name='" + live_type_name + '\'' +
                ", channel_flag='" + channel_flag + '\'' +
                ", channel_type='" + channel_type + '\'' +
                ", channel_number='" + channel_number + '\'' +
                ", channel_image='" + channel_image + '\'' +
                ", order_no='" + order_no + '\'' +
                ", activity_id='" + activity_id + '\'' +
                ", sub_name='" + sub_name + '\'' +
                ", channel_image_pc='" + channel_image_pc + '\'' +
                ", begin_time='" + begin_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", part_id='" + part_id + '\'' +
                ", charge_info='" + charge_info + '\'' +
                ", payicon='" + payicon + '\'' +
                ", room_id='" + room_id + '\'' +
                ", is_p2p='" + is_p2p + '\'' +
                ", assets=" + assets +
                ", sources=" + sources +
                '}';
    }

    /**
     * Pairs an asset id with a category id; a channel can carry several such pairs in assets.
     */
    public static class AssetsBean {

        private String asset_id;
        private String category_id;

        public String getAsset_id() {
            return asset_id;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setAsset_id(String asset_id) {
            this.asset_id = asset_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        /**
         * Prints both ids; used inside ChannelInfoModel.toString when assets is printed.
         */
        @Override
        public String toString() {
            return "AssetsBean{" +
                    "asset_id='" + asset_id + '\'' +
                    ", category_id='" + category_id + '\'' +
                    '}';
        }
    }

    /**
     * One stream option for the channel. is_default is a String flag, so picking the default
     * source means scanning the list and comparing text. Nothing here enforces a single default,
     * so more than one entry, or none, may be marked.
     */
    public static class SourcesBean {

        private String source_id;
        private String definition;
        private String definition_desc;
        /**
         * source_file_type and definition are free-form text; definition_desc is kept separately
         * from definition and is not derived from it.
         */
        private String source_file_type;
        private String is_default;

        public String getDefinition() {
            return definition;
        }

        public String getDefinition_desc() {
            return definition_desc;
        }

        public String getIs_default() {
            return is_default;
        }

        public String getSource_file_type() {
            return source_file_type;
        }

        public String getSource_id() {
            return source_id;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public void setDefinition_desc(String definition_desc) {
            this.definition_desc = definition_desc;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public void setSource_file_type(String source_file_type) {
            this.source_file_type = source_file_type;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        /**
         * Lists every field; used when the parent ChannelInfoModel prints its sources list.
         */
        @Override
        public String toString() {
            return "SourcesBean{" +
                    "source_id='" + source_id + '\'' +
                    ", definition='" + definition + '\'' +
                    ", definition_desc='" + definition_desc + '\'' +
                    ", source_file_type='" + source_file_type + '\'' +
                    ", is_default='" + is_default + '\'' +
                    '}';
        }
    }
}
