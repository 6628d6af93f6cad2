package com.cyvenor.tv.live.data.model.barragemodel;

/**
 * Live options of a room used to fetch the barrage token: the room id and its flag.
 */
public class LiveOptsModel {

    public String roomId;
    public String flag;
}
