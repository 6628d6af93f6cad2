/*
 * Holds the parameters handed to the S2 feedback page: a feedback id, a feedback type and a list
 * of question details, each made of a sub id and a sub type. Every field stays null until its
 * setter is called. The list reference is stored and returned as given, so later changes to the
 * caller's list show through.
 */
package com.cyvenor.tv.ott.feedback.jump;

import java.util.List;

import app.jump4.PageJumpParams;

public class OttFeedbackS2JumpParams extends PageJumpParams {

    private String mFeedbackId;
    private List<QuestionDetail> mQuestionDetailList;
    private String mFeedbackType;


    public String getFeedbackId() {
        return mFeedbackId;
    }

    public String getFeedbackType() {
        return mFeedbackType;
    }

    public List<QuestionDetail> getQuestionDetailList() {
        return mQuestionDetailList;
    }

    public void setFeedbackId(String mFeedbackId) {
        this.mFeedbackId = mFeedbackId;
    }

    public void setFeedbackType(String mFeedbackType) {
        this.mFeedbackType = mFeedbackType;
    }

    public void setQuestionDetailList(List<QuestionDetail> mQuestionDetailList) {
        this.mQuestionDetailList = mQuestionDetailList;
    }

    /**
     * One picked question as two strings. Unlike the feedback beans it does not implement
     * Parcelable.
     */
    public static class QuestionDetail {
        private String subId;
        private String subType;

        public String getSubId() {
            return subId;
        }

        public String getSubType()  {
            return subType;
        }

        public void setSubId(String subId) {
            this.subId = subId;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }
    }
}
