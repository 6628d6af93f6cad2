/*
 * Holds one ranking list as RankActivity uses it: c becomes the reported list id, ctxt becomes the
 * grid title, and body fills the grid. Unset fields stay 0 or null, and callers check body for
 * null or empty.
 */
package com.cyvenor.tv.minotro.http.bean;

import java.util.List;

public class RankDataBean {
    //榜单ID
    private int c;
    //榜单描述信息
    private String ctxt;
    //榜单视频列表
    private List<RankVideo> body;

    public int getC() {
        return c;
    }

    public void setC(int c) {
        this.c = c;
    }

    public String getCtxt() {
        return ctxt;
    }

    public void setCtxt(String ctxt) {
        this.ctxt = ctxt;
    }

    public List<RankVideo> getBody() {
        return body;
    }

    public void setBody(List<RankVideo> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "RankDataBean{" +
                "c=" + c +
                ", ctxt='" + ctxt + '\'' +
                ", body=" + body +
                '}';
    }
}
