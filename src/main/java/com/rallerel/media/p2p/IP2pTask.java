package com.rallerel.media.p2p;

import datasource.DataRequest;

/**
 * A P2P download task that a play goes through: its request to the P2P manager and its state.
 */
public interface IP2pTask {

    /** The request the P2P manager knows the task by. */
    DataRequest getImgoTask();

    /** 0 while the task is not running. */
    int getStatus();
}
