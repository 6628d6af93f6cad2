package com.cyvenor.tv.live.data.model.barragemodel;

/**
 * A small gift message of the barrage.
 */
public class LittleGiftBarrageModel {
}
