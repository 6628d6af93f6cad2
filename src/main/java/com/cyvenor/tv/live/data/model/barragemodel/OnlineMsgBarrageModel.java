package com.cyvenor.tv.live.data.model.barragemodel;

/**
 * A message with the room's online count.
 */
public class OnlineMsgBarrageModel {
}
