package com.cyvenor.tv.live.data.model.barragemodel;

/**
 * A text message of the barrage.
 */
public class TxtMsgBarrageModel {
}
