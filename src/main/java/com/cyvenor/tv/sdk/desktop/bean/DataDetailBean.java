/*
 * Holds the text, icon, image and tag fields of one detail entry as a plain mutable bean. Values
 * arrive through the setters, the eleven-argument constructor, or the nested Builder, whose
 * build() hands its own fields to that constructor. Nothing is checked or converted: unset fields
 * stay null, and the tag list and tips are stored as the same references that were passed in.
 */
package com.cyvenor.tv.sdk.desktop.bean;

import java.util.List;

public class DataDetailBean {
    private String title;
    private String payTypeChannelIcon;
    private String doubanScore;
    private String imgurlBigEffect;
    /**
     * Strings for the first line; the Builder fills this from detailTag(). The caller's list
     * reference is kept, so later changes to that list show through getFirstLineArray().
     */
    private List<String> firstLineArray;
    private String secondLineStr;
    private String brief;
    private String story;
    /**
     * Typed as CharSequence, so it can hold styled text such as a Spanned as well as a plain
     * String.
     */
    private CharSequence tips;
    private String introductionStr;
    private String awardsIcon;

    public DataDetailBean() {
    }

    public String getAwardsIcon() {
        return this.awardsIcon;
    }

    public String getBrief() {
        return this.brief;
    }

    public String getDoubanScore() {
        return this.doubanScore;
    }

    public List<String> getFirstLineArray() {
        return this.firstLineArray;
    }

    public String getImgurlBigEffect() {
        return this.imgurlBigEffect;
    }

    public String getIntroductionStr() {
        return this.introductionStr;
    }

    public String getPayTypeChannelIcon() {
        return this.payTypeChannelIcon;
    }

    public String getSecondLineStr() {
        return this.secondLineStr;
    }

    public String getStory() {
        return this.story;
    }

    public CharSequence getTips() {
        return this.tips;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAwardsIcon(final String awardsIcon) {
        this.awardsIcon = awardsIcon;
    }

    public void setBrief(final String brief) {
        this.brief = brief;
    }

    public void setDoubanScore(final String doubanScore) {
        this.doubanScore = doubanScore;
    }

    public void setFirstLineArray(final List<String> firstLineArray) {
        this.firstLineArray = firstLineArray;
    }

    public void setImgurlBigEffect(final String imgurlBigEffect) {
        this.imgurlBigEffect = imgurlBigEffect;
    }

    public void setIntroductionStr(final String introductionStr) {
        this.introductionStr = introductionStr;
    }

    public void setPayTypeChannelIcon(final String payTypeChannelIcon) {
        this.payTypeChannelIcon = payTypeChannelIcon;
    }

    public void setSecondLineStr(final String secondLineStr) {
        this.secondLineStr = secondLineStr;
    }

    public void setStory(final String story) {
        this.story = story;
    }

    public void setTips(final CharSequence tips) {
        this.tips = tips;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Parameters follow the field declaration order, and Builder.build() passes its values by this
     * position. Most parameters are String, so swapping two of them still compiles but puts a
     * value in the wrong field.
     */
    public DataDetailBean(final String title, final String payTypeChannelIcon, final String doubanScore, final String imgurlBigEffect, final List<String> firstLineArray, final String secondLineStr, final String brief, final String story, final CharSequence tips, final String introductionStr, final String awardsIcon) {
        this.title = title;
        this.payTypeChannelIcon = payTypeChannelIcon;
        this.doubanScore = doubanScore;
        this.imgurlBigEffect = imgurlBigEffect;
        this.firstLineArray = firstLineArray;
        this.secondLineStr = secondLineStr;
        this.brief = brief;
        this.story = story;
        this.tips = tips;
        this.introductionStr = introductionStr;
        this.awardsIcon = awardsIcon;
    }

    /**
     * Collects values under shorter names and copies them into a new bean on build(). Each setter
     * returns this so calls chain, for example new Builder().title(t).score(s).build(). Fields
     * never set are passed as null. build() may be called more than once; each bean gets the
     * current values, and all of them share the same tag list reference.
     */
    public static class Builder {
        private String awardsIcon;

        private String bigImageUrl;

        private String brief;

        private String introductionStr;

        private String payIcon;

        private String score;

        private String secondLine;

        private String story;

        private List<String> tagList;

        private CharSequence tips;

        private String title;

        public Builder awardsIcon(final String awardsIcon) {
            this.awardsIcon = awardsIcon;
            return this;
        }

        public Builder brief(final String brief) {
            this.brief = brief;
            return this;
        }

        public DataDetailBean build() {
            // Maps builder names onto bean fields by constructor position: payIcon to
            // payTypeChannelIcon, score to doubanScore, bigImageUrl to imgurlBigEffect, tagList to
            // firstLineArray and secondLine to secondLineStr.
            return new DataDetailBean(this.title, this.payIcon, this.score, this.bigImageUrl, this.tagList, this.secondLine, this.brief, this.story, this.tips, this.introductionStr, this.awardsIcon);
        }

        /**
         * The name differs from the bean: the list set here ends up in firstLineArray.
         */
        public Builder detailTag(final List<String> tagList) {
            this.tagList = tagList;
            return this;
        }

        /**
         * Stored as bigImageUrl and passed to the bean as imgurlBigEffect.
         */
        public Builder imgBigEffect(final String bigImageUrl) {
            this.bigImageUrl = bigImageUrl;
            return this;
        }

        public Builder introduction(final String introductionStr) {
            this.introductionStr = introductionStr;
            return this;
        }

        public Builder payIcon(final String payIcon) {
            this.payIcon = payIcon;
            return this;
        }

        public Builder score(final String score) {
            this.score = score;
            return this;
        }

        public Builder secondLine(final String secondLine) {
            this.secondLine = secondLine;
            return this;
        }

        public Builder story(final String story) {
            this.story = story;
            return this;
        }

        public Builder tips(final CharSequence tips) {
            this.tips = tips;
            return this;
        }

        public Builder title(final String title) {
            this.title = title;
            return this;
        }
    }
}
