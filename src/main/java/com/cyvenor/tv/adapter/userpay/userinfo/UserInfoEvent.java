package com.cyvenor.tv.adapter.userpay.userinfo;

/**
 * Sent to UserInfoObservers when a user has signed in: the user's uuid and ticket.
 */
public class UserInfoEvent {
    private final String uuid;
    private final String ticket;

    public UserInfoEvent(String uuid, String ticket) {
        this.uuid = uuid;
        this.ticket = ticket;
    }

    public String getUuid() {
        return uuid;
    }

    public String getTicket() {
        return ticket;
    }
}
