package com.cyvenor.tv.ott.feedback.data;

/**
 * Payload of a taken feedback report: the id the server gave it.
 */
public class OttFeedbackResultModel {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "OttFeedbackResultModel{id='" + id + "'}";
    }
}
