/*
 * Holds a two-level feedback menu: a list of categories, each with an id, a type name and a list
 * of questions, each question with its own id and name. The outer holder is a plain bean filled
 * and read through its setters and getters. The two nested beans implement Parcelable, so
 * categories and questions can travel in an Android Parcel. Each write method and its matching
 * Parcel constructor must keep the same field order.
 */
package com.cyvenor.tv.ott.feedback.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OttFeedbackInfo {

    /**
     * Null until set; getters hand back the stored reference as it is.
     */
    private List<FeedBackAllListBean> feedBackAllList;

    public List<FeedBackAllListBean> getFeedBackAllList() {
        return feedBackAllList;
    }

    public void setFeedBackAllList(List<FeedBackAllListBean> feedBackAllList) {
        this.feedBackAllList = feedBackAllList;
    }

    public static class FeedBackAllListBean implements Parcelable {
        private String feedBackId;
        private String typeName;
        private List<FeedBackListBean> feedBackList;

        public FeedBackAllListBean() {
        }

        public String getFeedBackId() {
            return feedBackId;
        }

        public List<FeedBackListBean> getFeedBackList() {
            return feedBackList;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setFeedBackId(String feedBackId) {
            this.feedBackId = feedBackId;
        }

        public void setFeedBackList(List<FeedBackListBean> feedBackList) {
            this.feedBackList = feedBackList;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * One question inside a category. It is flattened to two strings in a Parcel.
         */
        public static class FeedBackListBean implements Parcelable {

            private String feedBackId;
            private String questionName;

            public FeedBackListBean() {
            }

            public String getFeedBackId() {
                return feedBackId;
            }

            public String getQuestionName() {
                return questionName;
            }

            public void setFeedBackId(String feedBackId) {
                this.feedBackId = feedBackId;
            }

            public void setQuestionName(String questionName) {
                this.questionName = questionName;
            }

            /**
             * Reads feedBackId and then questionName, the same order writeToParcel writes them;
             * reordering one side alone would swap the two values.
             */
            protected FeedBackListBean(Parcel in) {
                feedBackId = in.readString();
                questionName = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(feedBackId);
                dest.writeString(questionName);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks up this static CREATOR by name to rebuild instances; the outer bean
             * uses it to rebuild each list element.
             */
            public static final Creator<FeedBackListBean> CREATOR = new Creator<FeedBackListBean>() {
                @Override
                public FeedBackListBean createFromParcel(Parcel in) {
                    return new FeedBackListBean(in);
                }

                @Override
                public FeedBackListBean[] newArray(int size) {
                    return new FeedBackListBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes typeName before feedBackId, which is the reverse of declaration order; the
         * constructor below reads them in that same order. writeTypedList writes a null marker for
         * a null list, and createTypedArrayList turns it back into null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(typeName);
            dest.writeString(feedBackId);
            dest.writeTypedList(feedBackList);
        }

        protected FeedBackAllListBean(Parcel in) {
            typeName = in.readString();
            feedBackId = in.readString();
            // Rebuilds each element through the nested CREATOR, giving an ArrayList of fresh
            // question objects.
            feedBackList = in.createTypedArrayList(FeedBackListBean.CREATOR);
        }

        public static final Creator<FeedBackAllListBean> CREATOR = new Creator<FeedBackAllListBean>() {
            @Override
            public FeedBackAllListBean createFromParcel(Parcel in) {
                return new FeedBackAllListBean(in);
            }

            @Override
            public FeedBackAllListBean[] newArray(int size) {
                return new FeedBackAllListBean[size];
            }
        };
    }
}
