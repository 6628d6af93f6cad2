/*
 * Holds the text and suggestion values of a search request and carries them between components as
 * a Parcelable. Values are set and read through plain accessors, written to a Parcel by
 * writeToParcel and rebuilt through CREATOR and the Parcel constructor, which must read the nine
 * strings in exactly the order they were written.
 */
package com.cyvenor.tv.search.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a String and may be null; a null field is written and read back as null.
 */
@Deprecated
public class SearchIntentBean implements Parcelable {
    private String input;
    private String query;
    private String lastQuery;
    private String searchKey;
    private String sug;
    private String sugidx;
    private String sofrom;
    private String sugCount;
    private String searchVoiceKey;

    public SearchIntentBean() {
    }

    public String getInput() {
        return input;
    }

    public String getLastQuery() {
        return lastQuery;
    }

    public String getQuery() {
        return query;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getSearchVoiceKey() {
        return searchVoiceKey;
    }

    public String getSofrom() {
        return sofrom;
    }

    public String getSug() {
        return sug;
    }

    public String getSugCount() {
        return sugCount;
    }

    public String getSugidx() {
        return sugidx;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setLastQuery(String lastQuery) {
        this.lastQuery = lastQuery;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSearchVoiceKey(String searchVoiceKey) {
        this.searchVoiceKey = searchVoiceKey;
    }

    public void setSofrom(String sofrom) {
        this.sofrom = sofrom;
    }

    public void setSug(String sug) {
        this.sug = sug;
    }

    public void setSugCount(String sugCount) {
        this.sugCount = sugCount;
    }

    public void setSugidx(String sugidx) {
        this.sugidx = sugidx;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here is searchKey, searchVoiceKey, input, query, lastQuery, sug, sugidx, sofrom,
     * sugCount; adding or moving a field means changing the Parcel constructor the same way, or
     * every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.searchKey);
        dest.writeString(this.searchVoiceKey);
        dest.writeString(this.input);
        dest.writeString(this.query);
        dest.writeString(this.lastQuery);
        dest.writeString(this.sug);
        dest.writeString(this.sugidx);
        dest.writeString(this.sofrom);
        dest.writeString(this.sugCount);
    }

    protected SearchIntentBean(Parcel in) {
        this.searchKey = in.readString();
        this.searchVoiceKey = in.readString();
        this.input = in.readString();
        this.query = in.readString();
        this.lastQuery = in.readString();
        this.sug = in.readString();
        this.sugidx = in.readString();
        this.sofrom = in.readString();
        this.sugCount = in.readString();
    }

    /**
     * Required by Parcelable so the platform can rebuild instances and arrays from a Parcel.
     */
    public static final Creator<SearchIntentBean> CREATOR = new Creator<SearchIntentBean>() {
        @Override
        public SearchIntentBean createFromParcel(Parcel source) {
            return new SearchIntentBean(source);
        }

        @Override
        public SearchIntentBean[] newArray(int size) {
            return new SearchIntentBean[size];
        }
    };
}
