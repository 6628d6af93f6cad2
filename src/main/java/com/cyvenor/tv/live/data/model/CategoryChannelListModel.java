/*
 * Models a media asset's channel catalogue as nested lists: the model holds categories, each
 * category holds channels, and each channel holds a list of programmes. Two different equality
 * rules apply. The outer model compares the full text built by the chain of toString methods down
 * through every category, channel and programme, while a ChannelsBean compares by id alone. clone
 * copies only the outer object, so the clone and the original share the same category list and
 * everything below it.
 */
package com.cyvenor.tv.live.data.model;

import app.util2.StringUtils;

import java.util.List;

public class CategoryChannelListModel implements Cloneable {

    private String media_asset_id;
    private String name;
    // 包含的所有分类
    private List<CategoryBean> category;

    /**
     * Two models are equal when their toString texts match, which covers media_asset_id, name and
     * the whole category tree as printed by the nested toString methods. Fields those methods
     * leave out, such as a channel's categoryId, do not affect the result. The argument's own
     * toString is used, so the check does not test the argument's class.
     */
    @Override
    public boolean equals(Object o) {
        // Guards the o.toString() call below, which would throw on null.
        if (o == null) {
            return false;
        } else {
            return toString().equals(o.toString());
        }
    }

    /**
     * Built from the same toString text as equals, so equal models always give equal hash codes.
     * Both methods rebuild the full string on every call, so the cost grows with the size of the
     * whole tree.
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public String getMedia_asset_id() {
        return media_asset_id;
    }

    public String getName() {
        return name;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public void setMedia_asset_id(String media_asset_id) {
        this.media_asset_id = media_asset_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A null category prints as null and an empty list prints as [], so a model with no category
     * list and one with an empty list are not equal.
     */
    @Override
    public String toString() {
        return "CategoryChannelListModel{" +
                "media_asset_id='" + media_asset_id + '\'' +
                ", name='" + name + '\'' +
                ", category=" + category +
                '}';
    }

    /**
     * Object.clone makes a shallow copy: the clone gets the same category list reference, so
     * adding or editing a category or channel through either object shows in both. Because the
     * class implements Cloneable, the exception is not thrown here; if it were, the method would
     * print the stack trace and return null.
     */
    @Override
    public CategoryChannelListModel clone() {
        CategoryChannelListModel o = null;
        try {
            o = (CategoryChannelListModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * A named category with its channels. It does not override equals or hashCode, so it compares
     * by identity, but its toString feeds the outer model's equality.
     */
    public static class CategoryBean {

        private String category_id;
        private String name;
        private List<ChannelsBean> channels;

        public String getCategory_id() {
            return category_id;
        }

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public String getName() {
            return name;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "CategoryBean{" +
                    "category_id='" + category_id + '\'' +
                    ", name='" + name + '\'' +
                    ", channels=" + channels +
                    '}';
        }

        /**
         * A channel entry. Schedule and pricing values such as curr_begin_time, charge_info and
         * orderno are kept as raw Strings with no parsing.
         */
        public static class ChannelsBean {

            private String id;
            private String name;
            private String channel_flag;
            private String channel_type;
            private String channel_number;
            private String channel_image;
            private String type;
            private String part_id;
            private String charge_info;
            private String payicon;
            private String mpp_charge_info;
            private String mpp_payicon;
            private String is_all_day;
            private String actor_uid;
            private String orderno;
            private String curr_program;
            private String stream_begin_time;
            private String curr_begin_time;
            private String curr_end_time;
            /**
             * categoryId is not part of toString, so it plays no part in
             * CategoryChannelListModel.equals or hashCode.
             */
            private String categoryId;
            private List<ProgromsBean> progroms;

            /**
             * Channels match on id only: two entries with the same non-empty id are equal even if
             * their names, numbers or programmes differ. When StringUtils.isEmpty reports this id
             * as empty, the result is false for any argument, including this object itself, so
             * such a channel is never found by list lookups like contains or indexOf. A subclass
             * instance can match, since instanceof accepts it.
             */
            @Override
            public boolean equals(Object o) {
                if (!(o instanceof ChannelsBean)) {
                    return false;
                } else {
                    return !StringUtils.isEmpty(this.id) && this.id.equals(((ChannelsBean) o).getId());
                }
            }

            public String getActor_uid() {
                return actor_uid;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public String getChannel_flag() {
                return channel_flag;
            }

            public String getChannel_image() {
                return channel_image;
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

            public String getCurr_begin_time() {
                return curr_begin_time;
            }

            public String getCurr_end_time() {
                return curr_end_time;
            }

            public String getCurr_program() {
                return curr_program;
            }

            public String getId() {
                return id;
            }

            public String getIs_all_day() {
                return is_all_day;
            }

            public String getMpp_charge_info() {
                return mpp_charge_info;
            }

            public String getMpp_payicon() {
                return mpp_payicon;
            }

            public String getName() {
                return name;
            }

            public String getOrderno() {
                return orderno;
            }

            public String getPart_id() {
                return part_id;
            }

            public String getPayicon() {
                return payicon;
            }

            public List<ProgromsBean> getProgroms() {
                return progroms;
            }

            public String getStream_begin_time() {
                return stream_begin_time;
            }

            public String getType() {
                return type;
            }

            /**
             * Agrees with equals: equal channels share a non-empty id and so the same
             * id.hashCode(). Channels with an empty id all hash to 0, which causes no conflict
             * because they never compare equal.
             */
            @Override
            public int hashCode() {
                return StringUtils.isEmpty(this.id)
                        ? 0
                        : this.id.hashCode();
            }

            public void setActor_uid(String actor_uid) {
                this.actor_uid = actor_uid;
            }

            /**
             * The setter is spelled setCategotyId while the getter is getCategoryId; callers and
             * any name-based property mapping must use these exact spellings.
             */
            public void setCategotyId(String categoryId) {
                this.categoryId = categoryId;
            }

            public void setChannel_flag(String channel_flag) {
                this.channel_flag = channel_flag;
            }

            public void setChannel_image(String channel_image) {
                this.channel_image = channel_image;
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

            public void setCurr_begin_time(String curr_begin_time) {
                this.curr_begin_time = curr_begin_time;
            }

            public void setCurr_end_time(String curr_end_time) {
                this.curr_end_time = curr_end_time;
            }

            public void setCurr_program(String curr_program) {
                this.curr_program = curr_program;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_all_day(String is_all_day) {
                this.is_all_day = is_all_day;
            }

            public void setMpp_charge_info(String mpp_charge_info) {
                this.mpp_charge_info = mpp_charge_info;
            }

            public void setMpp_payicon(String mpp_payicon) {
                this.mpp_payicon = mpp_payicon;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrderno(String orderno) {
                this.orderno = orderno;
            }

            public void setPart_id(String part_id) {
                this.part_id = part_id;
            }

            public void setPayicon(String payicon) {
                this.payicon = payicon;
            }

            public void setProgroms(List<ProgromsBean> progroms) {
                this.progroms = progroms;
            }

            public void setStream_begin_time(String stream_begin_time) {
                this.stream_begin_time = stream_begin_time;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Prints every field except categoryId, with progroms printed through
             * ProgromsBean.toString; this text is what the outer model's equals and hashCode
             * compare.
             */
            @Override
            public String toString() {
                return "ChannelsBean{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", channel_flag='" + channel_flag + '\'' +
                        ", channel_type='" + channel_type + '\'' +
                        ", channel_number='" + channel_number + '\'' +
                        ", channel_image='" + channel_image + '\'' +
                        ", type='" + type + '\'' +
                        ", part_id='" + part_id + '\'' +
                        ", charge_info='" + charge_info + '\'' +
                        ", payicon='" + payicon + '\'' +
                        ", mpp_charge_info='" + mpp_charge_info + '\'' +
                        ", mpp_payicon='" + mpp_payicon + '\'' +
                        ", is_all_day='" + is_all_day + '\'' +
                        ", actor_uid='" + actor_uid + '\'' +
                        ", orderno='" + orderno + '\'' +
                        ", curr_program='" + curr_program + '\'' +
                        ", stream_begin_time='" + stream_begin_time + '\'' +
                        ", curr_begin_time='" + curr_begin_time + '\'' +
                        ", curr_end_time='" + curr_end_time + '\'' +
                        ", progroms=" + progroms +
                        '}';
            }

            /**
             * One programme on a channel, with begin_time and end_time as unparsed Strings. Its
             * toString is included in the channel's printed form and so in the outer model's
             * equality.
             */
            public static class ProgromsBean {

                private String name;
                private String begin_time;
                private String end_time;

                public String getBegin_time() {
                    return begin_time;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public String getName() {
                    return name;
                }

                public void setBegin_time(String begin_time) {
                    this.begin_time = begin_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }

                public void setName(String name) {
                    this.name = name;
                }

                @Override
                public String toString() {
                    return "ProgromsBean{" +
                            "name='" + name + '\'' +
                            ", begin_time='" + begin_time + '\'' +
                            ", end_time='" + end_time + '\'' +
                            '}';
                }
            }
        }
    }
}
