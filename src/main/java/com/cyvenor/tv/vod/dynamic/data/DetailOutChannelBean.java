/*
 * Holds how a channel is to be shown on a detail page: the channel id, its style, the position of
 * that style and how many related videos to attach. It is a plain bean with no checks, and both
 * ints read as 0 until they are set.
 */
package com.cyvenor.tv.vod.dynamic.data;

public class DetailOutChannelBean {
        private String mVclassID;  //频道ID
        private String mModelType; //频道样式
        private int mModelNum;  //样式位置
        private int mAddCount;  //需要关联的视频条数

        public int getAddCount() {
            return mAddCount;
        }

        public int getModelNum() {
            return mModelNum;
        }

        public String getModelType() {
            return mModelType;
        }

        public String getVclassID() {
            return mVclassID;
        }

        public void setAddCount(int mAddCount) {
            this.mAddCount = mAddCount;
        }

        public void setModelNum(int mModelNum) {
            this.mModelNum = mModelNum;
        }

        public void setModelType(String mModelType) {
            this.mModelType = mModelType;
        }

        public void setVclassID(String mVclassID) {
            this.mVclassID = mVclassID;
        }

        @Override
        public String toString() {
            // mAddCount is left out of this text, so logs show only the id, style and position.
            StringBuilder sb = new StringBuilder("DetailOutChannelBean [");
            sb.append("mVclassID = " + mVclassID);
            sb.append(", mModelType = " + mModelType);
            sb.append(", mModelNum = " + mModelNum);
            sb.append("]");
            return sb.toString();
        }
}
