// Stand-in for the Ali TV ASR SDK (com.yunos.tv.alitvasrsdk), which no registry serves. No voice
// service runs here: the manager keeps its settings and listener, and no recognition arrives.
package com.yunos.tv.alitvasrsdk;

public class AppContextData {
    private String secretKey;
    private boolean canExitSkill;

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setCanExitSkill(boolean canExitSkill) {
        this.canExitSkill = canExitSkill;
    }
}
