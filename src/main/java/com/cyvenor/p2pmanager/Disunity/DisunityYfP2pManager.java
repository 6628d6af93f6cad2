package com.cyvenor.p2pmanager.Disunity;

import com.cyvenor.p2pmanager.YfP2pManager;

import datasource.P2pManager2;

/**
 * The Yunfan P2P manager for the non-uniform path: the same manager as YfP2pManager over the
 * shared P2pManager2, switched to the Yunfan mode (2) as the uniform path does before building it.
 */
public class DisunityYfP2pManager extends YfP2pManager {

    public DisunityYfP2pManager() {
        super();
        P2pManager2.getInstance().setP2pMode(2);
    }
}
