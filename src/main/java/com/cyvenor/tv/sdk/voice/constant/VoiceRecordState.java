/*
 * Two string states that mark the start and the end of voice recording.
 */
package com.cyvenor.tv.sdk.voice.constant;

public class VoiceRecordState {


    public static final String STATUS_RECORD_START = "status_record_start"; //开始录音
    public static final String STATUS_RECORD_END = "status_record_end"; //结束录音


}
