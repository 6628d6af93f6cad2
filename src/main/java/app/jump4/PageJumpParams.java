/*
 * Holds page-jump parameters as a serializable bean: several string fields, an auto-login flag,
 * and a data string that carries any payload as JSON. setObj writes an object into data with
 * fastjson, and getObj parses data back into a class the caller chooses. Reading therefore needs a
 * class compatible with whatever was written. Errors from either direction are printed and
 * swallowed, never thrown.
 */
package app.jump4;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class PageJumpParams implements Serializable {
    /**
     * Key string exposed for callers; nothing in this class reads it.
     */
    public static final String PAGE_JUMP_PARAMS = "page_jump_params";

    private String data;
    private String fpa;
    private String fpid;
    private String fpn;
    private String fpt;
    private String from;
    private String ftl;
    private boolean isNeedAutoLogin;

    public String getData() {
        return this.data;
    }

    public String getFpa() {
        return this.fpa;
    }

    public String getFpid() {
        return this.fpid;
    }

    public String getFpn() {
        return this.fpn;
    }

    public String getFpt() {
        return this.fpt;
    }

    public String getFrom() {
        return this.from;
    }

    public String getFtl() {
        return this.ftl;
    }

    /**
     * Returns null when parsing throws, after printing the stack trace, so a null result can also
     * mean malformed data.
     */
    public <T> T getObj(Class<T> cls) {
        try {
            return JSON.parseObject(this.data, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isNeedAutoLogin() {
        return this.isNeedAutoLogin;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFpa(String fpa) {
        this.fpa = fpa;
    }

    public void setFpid(String fpid) {
        this.fpid = fpid;
    }

    public void setFpn(String fpn) {
        this.fpn = fpn;
    }

    public void setFpt(String fpt) {
        this.fpt = fpt;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFtl(String ftl) {
        this.ftl = ftl;
    }

    public void setNeedAutoLogin(boolean needAutoLogin) {
        this.isNeedAutoLogin = needAutoLogin;
    }

    /**
     * If serialization throws, data keeps its previous value because the assignment never runs.
     */
    public <T> void setObj(T t) {
        try {
            this.data = JSON.toJSONString(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
