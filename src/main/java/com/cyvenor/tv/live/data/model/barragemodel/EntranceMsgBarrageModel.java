package com.cyvenor.tv.live.data.model.barragemodel;

/**
 * A message telling that a viewer entered the room.
 */
public class EntranceMsgBarrageModel {
}
