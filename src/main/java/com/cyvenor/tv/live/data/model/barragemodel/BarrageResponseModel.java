/*
 * Holds one response's barrage messages, split by kind into six lists: text, big gift, little
 * gift, call, entrance and online messages. Each list is read and replaced only through its own
 * getter and setter pair. Each setter stores the reference it is given, so the model and the
 * caller share that same list object.
 */
package com.cyvenor.tv.live.data.model.barragemodel;

import java.util.List;

public class BarrageResponseModel {

    /**
     * Null until setTxtMsgBarrageModels is called, as is every list field below, so callers must
     * null-check a returned list before iterating it.
     */
    private List<TxtMsgBarrageModel> mTxtMsgBarrageModels;

    private List<BigGiftBarrageModel> mBigGiftBarrageModels;

    private List<LittleGiftBarrageModel> mLittleGiftBarrageModels;

    private List<CallMsgBarrageModel> mCallMsgBarrageModels;

    private List<EntranceMsgBarrageModel> mEntranceMsgBarrageModels;

    private List<OnlineMsgBarrageModel> mOnlineMsgBarrageModels;

    /**
     * Returns the stored list itself, so changes made through the returned list show in this
     * model.
     */
    public List<TxtMsgBarrageModel> getTxtMsgBarrageModels() {
        return mTxtMsgBarrageModels;
    }

    public void setTxtMsgBarrageModels(List<TxtMsgBarrageModel> txtMsgBarrageModels) {
        mTxtMsgBarrageModels = txtMsgBarrageModels;
    }

    public List<BigGiftBarrageModel> getBigGiftBarrageModels() {
        return mBigGiftBarrageModels;
    }

    public void setBigGiftBarrageModels(List<BigGiftBarrageModel> bigGiftBarrageModels) {
        mBigGiftBarrageModels = bigGiftBarrageModels;
    }

    public List<LittleGiftBarrageModel> getLittleGiftBarrageModels() {
        return mLittleGiftBarrageModels;
    }

    public void setLittleGiftBarrageModels(List<LittleGiftBarrageModel> littleGiftBarrageModels) {
        mLittleGiftBarrageModels = littleGiftBarrageModels;
    }

    public List<CallMsgBarrageModel> getCallMsgBarrageModels() {
        return mCallMsgBarrageModels;
    }

    public void setCallMsgBarrageModels(List<CallMsgBarrageModel> callMsgBarrageModels) {
        mCallMsgBarrageModels = callMsgBarrageModels;
    }

    public List<EntranceMsgBarrageModel> getEntranceMsgBarrageModels() {
        return mEntranceMsgBarrageModels;
    }

    public void setEntranceMsgBarrageModels(List<EntranceMsgBarrageModel> entranceMsgBarrageModels) {
        mEntranceMsgBarrageModels = entranceMsgBarrageModels;
    }

    public List<OnlineMsgBarrageModel> getOnlineMsgBarrageModels() {
        return mOnlineMsgBarrageModels;
    }

    public void setOnlineMsgBarrageModels(List<OnlineMsgBarrageModel> onlineMsgBarrageModels) {
        mOnlineMsgBarrageModels = onlineMsgBarrageModels;
    }

    @Override
    public String toString() {
        // Builds a debug string from every list field; a null list prints as null, and a non-null
        // one prints through the list's own toString.
        return "BarrageResponseModel{" +
                "mTxtMsgBarrageModels=" + mTxtMsgBarrageModels +
                ", mBigGiftBarrageModels=" + mBigGiftBarrageModels +
                ", mLittleGiftBarrageModels=" + mLittleGiftBarrageModels +
                ", mCallMsgBarrageModels=" + mCallMsgBarrageModels +
                ", mEntranceMsgBarrageModels=" + mEntranceMsgBarrageModels +
                ", mOnlineMsgBarrageModels=" + mOnlineMsgBarrageModels +
                '}';
    }
}
