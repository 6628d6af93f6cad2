/*
 * Describes a channel's quality options: a default and a force value, plus a list of definitions,
 * each tied to a source id with a label. It also holds VIP information that arrives as a JSON
 * string, which the setter parses with fastjson into a VipInfoOttModel.
 */
package com.cyvenor.tv.live.data.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ChannelQualityModel {
    /**
     * The JSON key is "default", a Java keyword, so the field takes another name and the
     * annotation maps it back.
     */
    @JSONField(name = "default")
    private int defaultX;
    private int force;
    private List<DefinitionsBean> definitions;

    public int getDefaultX() {
        return defaultX;
    }

    public int getForce() {
        return force;
    }

    public List<DefinitionsBean> getDefinitions() {
        return definitions;
    }

    public void setDefaultX(int defaultX) {
        this.defaultX = defaultX;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public void setDefinitions(List<DefinitionsBean> definitions) {
        this.definitions = definitions;
    }

    private String ottVipInfo;
    private VipInfoOttModel realOttVipInfo;

    /**
     * Stores the raw text and then parses it; if parsing throws, the stack trace is printed and
     * the parsed object keeps whatever value it had before.
     */
    public void setOttVipInfo(String ottVipInfo) {
        this.ottVipInfo = ottVipInfo;
        try {
            this.realOttVipInfo = JSON.parseObject(ottVipInfo, VipInfoOttModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the parsed model, not the string given to the setter, so this property's getter and
     * setter types differ.
     */
    public VipInfoOttModel getOttVipInfo() {
        return realOttVipInfo;
    }
    @Override
    public String toString() {
        return "ChannelQualityModel{" +
                "defaultX='" + defaultX + '\'' +
                ", force='" + force + '\'' +
                ", definitions=" + definitions +
                '}';
    }

    public static class DefinitionsBean {
        private String source_id;
        private int definition;
        private String definition_desc;

        public int getDefinition() {
            return definition;
        }

        public String getDefinition_desc() {
            return definition_desc;
        }

        public String getSource_id() {
            return source_id;
        }

        public void setDefinition(int definition) {
            this.definition = definition;
        }

        public void setDefinition_desc(String definition_desc) {
            this.definition_desc = definition_desc;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        @Override
        public String toString() {
            return "DefinitionsBean{" +
                    "source_id='" + source_id + '\'' +
                    ", definition='" + definition + '\'' +
                    ", definition_desc='" + definition_desc + '\'' +
                    '}';
        }
    }
}
