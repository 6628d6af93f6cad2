package com.cyvenor.tv.live.data.model.barragemodel;

/**
 * A big gift message of the barrage. The short keys are the message's own: a is the sender's
 * avatar, n the sender's name, tp the receiver's name, pa the gift picture and co the count.
 */
public class BigGiftBarrageModel {

    private String a;
    private String n;
    private String tp;
    private String pa;
    private int co;

    public String getA() {
        return a;
    }

    public int getCo() {
        return co;
    }

    public String getN() {
        return n;
    }

    public String getPa() {
        return pa;
    }

    public String getTp() {
        return tp;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setCo(int co) {
        this.co = co;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setPa(String pa) {
        this.pa = pa;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    @Override
    public String toString() {
        return "BigGiftBarrageModel{a=" + a + ", n=" + n + ", tp=" + tp + ", pa=" + pa + ", co=" + co + '}';
    }
}
