// Stand-in for the easydatasource P2P SDK's JNI task snapshot
// (com.cyvenor.easydatasource.jni.EasyTaskInfo), which the native library fills; no registry
// serves it. The stand-in fills it from its own in-memory task.
package com.cyvenor.easydatasource.jni;

public class EasyTaskInfo {
    public String taskHash = "";
    public int taskType = 0;
    public int taskState = 0;
    public String cdnIP = "";
    public String dSuuid = "";
    public boolean isBCDNEnable = false;
    public long byteSpeedForCDN = 0;
    public long byteSpeedForP2P = 0;
    public long byteRtSpeedForCDN = 0;
    public long byteRtSpeedForP2p = 0;
    public long byteFromP2P = 0;
    public long byteFromCDN = 0;
    public long byteFromPCDN = 0;
    public long byteToP2P = 0;
    public int poolDuration = 0;
    public String swarmId = "";
    public String shareRatio = "";
    public String peerId = "";
    public String peerConInfo = "";
}
