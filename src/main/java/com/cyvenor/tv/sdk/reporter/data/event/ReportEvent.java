/*
 * Carries seven string values of an event report from a Builder into the request parameters. The
 * class has no setters, so its values are fixed when Builder.build copies them in. combineParams
 * then lets the parent add its common fields before writing these seven under their own keys, each
 * passed through filterEmptyField first.
 */
package com.cyvenor.tv.sdk.reporter.data.event;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.sdk.reporter.http.parameter.CommonReportParams;

/**
 * An event report: who (user, session, device), where from (source), the task it is about, how
 * long it took and its result.
 */
public class ReportEvent extends CommonReportParams {
    /**
     * Parameter keys used by combineParams; renaming one changes the key the value is sent under,
     * not the field it comes from.
     */
    private static final String FIELD_USER_ID = "userid";
    private static final String FIELD_SESSION_ID = "sessionid";
    private static final String FIELD_DEVICE_ID = "deviceid";
    private static final String FIELD_SOURCE = "source";
    private static final String FIELD_TASK_ID = "taskid";
    private static final String FIELD_DURATION = "duration";
    private static final String FIELD_RESULT = "result";

    /**
     * Private and set only in Builder.build, so an event made with the implicit constructor keeps
     * all seven null.
     */
    private String userId;
    private String sessionId;
    private String deviceId;
    private String source;
    private String taskId;
    private String duration;
    private String result;

    @Override
    public BaseParameterWrapper combineParams() {
        // The parent's fields go in first and these seven follow. The method returns this same
        // object rather than a copy, so the result can be passed straight on.
        super.combineParams();
        put(FIELD_USER_ID, filterEmptyField(userId));
        put(FIELD_SESSION_ID, filterEmptyField(sessionId));
        put(FIELD_DEVICE_ID, filterEmptyField(deviceId));
        put(FIELD_SOURCE, filterEmptyField(source));
        put(FIELD_TASK_ID, filterEmptyField(taskId));
        put(FIELD_DURATION, filterEmptyField(duration));
        put(FIELD_RESULT, filterEmptyField(result));
        return this;
    }

    /**
     * Mirrors the seven fields; any value left unset stays null and reaches filterEmptyField as
     * null.
     */
    public static class Builder {
        private String userId;
        private String sessionId;
        private String deviceId;
        private String source;
        private String taskId;
        private String duration;
        private String result;

        /**
         * Each call makes a new event from the current values, so one Builder can build several
         * events, and later setter calls leave events already built unchanged.
         */
        public ReportEvent build() {
            ReportEvent params = new ReportEvent();
            params.userId = userId;
            params.sessionId = sessionId;
            params.deviceId = deviceId;
            params.source = source;
            params.taskId = taskId;
            params.duration = duration;
            params.result = result;
            return params;
        }

        /**
         * Each setter stores its value and returns this Builder so calls can be chained before
         * build; calling one twice keeps only the last value.
         */
        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder setDuration(String duration) {
            this.duration = duration;
            return this;
        }

        public Builder setResult(String result) {
            this.result = result;
            return this;
        }
    }
}
