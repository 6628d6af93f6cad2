/*
 * Receives report parameters one key/value pair at a time.
 */
package com.rallerel.media.report.sink;

public interface ParamSink {
    void add(String key, String value);
}
