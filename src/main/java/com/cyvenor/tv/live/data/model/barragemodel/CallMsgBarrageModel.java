package com.cyvenor.tv.live.data.model.barragemodel;

/**
 * A call (cheer) message of the barrage.
 */
public class CallMsgBarrageModel {
}
