/*
 * String codes for voice action kinds, either a jump or an operation.
 */
package com.cyvenor.tv.sdk.voice.constant;

public class ActionType {
    public static final String ACTION_JUMP = "1";
    public static final String ACTION_OPERATION = "2";

}
