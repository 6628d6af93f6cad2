/*
 * Carries a class reference and an optional message type through a Parcel. Fields are written and
 * read in the same order: first the class as a Serializable, then the type as its enum ordinal, or
 * -1 for null.
 */
package com.cyvenor.tv.lib.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

import database.SortableItem;

/**
 * 升级消息
 */
public class UpgradeMessage implements Parcelable {

    public Class dataClass;
    public SortableItem.MessageType messageType;

    protected UpgradeMessage(Parcel in) {
        dataClass = (Class) in.readSerializable();
        int tmpMessageType = in.readInt();
        // -1 maps back to null. Any other value indexes values(), so reordering the enum constants
        // changes how previously written parcels decode.
        messageType = tmpMessageType == -1 ? null : SortableItem.MessageType.values()[tmpMessageType];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(dataClass);
        dest.writeInt(messageType == null ? -1 : messageType.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable creator that rebuilds instances through the Parcel constructor.
     */
    public static final Creator<UpgradeMessage> CREATOR = new Creator<UpgradeMessage>() {
        @Override
        public UpgradeMessage createFromParcel(Parcel in) {
            return new UpgradeMessage(in);
        }

        @Override
        public UpgradeMessage[] newArray(int size) {
            return new UpgradeMessage[size];
        }
    };
}
