/*
 * Models a channel's carousel programme schedule as a three-level tree: the model holds a channel
 * id, a timezone string and a list of DayBean. Each DayBean holds a day label and a list of
 * ItemBean, and each ItemBean may point to one ArgListBean with further video details. Reading a
 * programme means walking from day to item to arg_list, checking each level for null, since
 * nothing here initialises the lists or the nested object. Every leaf value is a String, times and
 * lengths included, and none of the classes overrides equals, hashCode or toString, so instances
 * compare by identity.
 */
package com.cyvenor.tv.live.data.model;

import java.util.List;

public class CarouselPlayBillModel {

    private String channel_id;
    /**
     * timezone is kept only as text; no code in these classes applies it to the begin values of
     * the items.
     */
    private String timezone;
    /**
     * Replaced and returned by reference through setDay and getDay; no copy is made.
     */
    private List<DayBean> day;

    public String getChannel_id() {
        return channel_id;
    }

    public List<DayBean> getDay() {
        return day;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setDay(List<DayBean> day) {
        this.day = day;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * One schedule day. The day field is a label String whose format is not checked here, and item
     * holds that day's entries in whatever order the list was given.
     */
    public static class DayBean {
        private String day;
        private List<ItemBean> item;

        public String getDay() {
            return day;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        /**
         * One scheduled entry within a day. begin and time_len are Strings, so working out when an
         * entry ends means parsing both at the call site; this class offers no helper for it.
         */
        public static class ItemBean {

            private String id;
            private String part_id;
            /**
             * can_play, payicon and awards are free-form Strings; no set of allowed values is
             * enforced, and an absent value is null.
             */
            private String can_play;
            private String time_len;
            private String begin;
            private String img;
            private String payicon;
            private String awards;
            private String text;
            /**
             * Holds one ArgListBean object, not a list. It stays null until setArg_list is called,
             * so readers must check it before use.
             */
            private ArgListBean arg_list;

            public ArgListBean getArg_list() {
                return arg_list;
            }

            public String getAwards() {
                return awards;
            }

            public String getBegin() {
                return begin;
            }

            public String getCan_play() {
                return can_play;
            }

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getPart_id() {
                return part_id;
            }

            public String getPayicon() {
                return payicon;
            }

            public String getText() {
                return text;
            }

            public String getTime_len() {
                return time_len;
            }

            public void setArg_list(ArgListBean arg_list) {
                this.arg_list = arg_list;
            }

            public void setAwards(String awards) {
                this.awards = awards;
            }

            public void setBegin(String begin) {
                this.begin = begin;
            }

            public void setCan_play(String can_play) {
                this.can_play = can_play;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setPart_id(String part_id) {
                this.part_id = part_id;
            }

            public void setPayicon(String payicon) {
                this.payicon = payicon;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setTime_len(String time_len) {
                this.time_len = time_len;
            }

            /**
             * Video details for one schedule entry, all held as Strings. It carries ids for the
             * asset, category, video and index, image references and display attributes, but links
             * none of them to other models in this package.
             */
            public static class ArgListBean {

                private String video_name;
                private String media_asset_id;
                private String category_id;
                /**
                 * video_online_time is stored as given; no parsing or timezone handling happens
                 * here.
                 */
                private String video_online_time;
                private String video_id;
                private String video_import_id;
                private String index_import_id;
                private String index_img_h;
                private String index_id;
                private String view_type;
                /**
                 * video_index is a String, so ordering entries by it compares text unless the
                 * caller converts it first; for example "10" sorts before "9".
                 */
                private String video_index;
                private String video_img_v;
                private String quality;

                public String getCategory_id() {
                    return category_id;
                }

                public String getIndex_id() {
                    return index_id;
                }

                public String getIndex_img_h() {
                    return index_img_h;
                }

                public String getIndex_import_id() {
                    return index_import_id;
                }

                public String getMedia_asset_id() {
                    return media_asset_id;
                }

                public String getQuality() {
                    return quality;
                }

                public String getVideo_id() {
                    return video_id;
                }

                public String getVideo_img_v() {
                    return video_img_v;
                }

                public String getVideo_import_id() {
                    return video_import_id;
                }

                public String getVideo_index() {
                    return video_index;
                }

                public String getVideo_name() {
                    return video_name;
                }

                public String getVideo_online_time() {
                    return video_online_time;
                }

                public String getView_type() {
                    return view_type;
                }

                public void setCategory_id(String category_id) {
                    this.category_id = category_id;
                }

                public void setIndex_id(String index_id) {
                    this.index_id = index_id;
                }

                public void setIndex_img_h(String index_img_h) {
                    this.index_img_h = index_img_h;
                }

                public void setIndex_import_id(String index_import_id) {
                    this.index_import_id = index_import_id;
                }

                public void setMedia_asset_id(String media_asset_id) {
                    this.media_asset_id = media_asset_id;
                }

                public void setQuality(String quality) {
                    this.quality = quality;
                }

                public void setVideo_id(String video_id) {
                    this.video_id = video_id;
                }

                public void setVideo_img_v(String video_img_v) {
                    this.video_img_v = video_img_v;
                }

                public void setVideo_import_id(String video_import_id) {
                    this.video_import_id = video_import_id;
                }

                public void setVideo_index(String video_index) {
                    this.video_index = video_index;
                }

                public void setVideo_name(String video_name) {
                    this.video_name = video_name;
                }

                public void setVideo_online_time(String video_online_time) {
                    this.video_online_time = video_online_time;
                }

                public void setView_type(String view_type) {
                    this.view_type = view_type;
                }
            }
        }
    }
}
