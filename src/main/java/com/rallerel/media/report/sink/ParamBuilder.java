/*
 * Accumulates key/value pairs into one string of the form key_value, joined by the separator;
 * params stays null until the first add, so toString returns null for an empty builder.
 */
package com.rallerel.media.report.sink;

public class ParamBuilder implements ParamSink {
    /**
     * 参数 k1_v1{separator}k2_v2{separator}k3_v3....
     */
    public String params;
    /**
     * 默认下划线连接不同的参数字段
     */
    public String separator = "_";

    public ParamBuilder() {
    }

    public ParamBuilder(String paramsSeparator) {
        separator = paramsSeparator;
    }

    @Override
    public void add(String key, String value) {
        if (params == null) {
            params = "";
        } else {
            params += separator;
        }
        params += key + "_" + value;
    }



    @Override
    public String toString() {
        return params;
    }
}
