/*
 * Plain data holder filled through its setters, one field per part of a command; toString lists
 * all four fields for logs.
 */
package com.cyvenor.tv.lib.voice.model;

/**
 * 一条语音指令。actionType "1" 为页面跳转（uri），"2" 为页面内操作（operation 与 operationValue）。
 */
public class VoiceActionModel {
    /**
     * Kept as a string, so "1" and "2" must be matched as text, not as numbers.
     */
    private String actionType;
    private String operation;
    /**
     * Stays null unless set, as does every field here.
     */
    private String operationValue;
    private String uri;

    public String getActionType() {
        return actionType;
    }

    public String getOperation() {
        return operation;
    }

    public String getOperationValue() {
        return operationValue;
    }

    public String getUri() {
        return uri;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setOperationValue(String operationValue) {
        this.operationValue = operationValue;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * A null field prints as null, so a missing part shows plainly in the log.
     */
    @Override
    public String toString() {
        return "VoiceActionModel{" +
                "actionType='" + actionType + '\'' +
                ", operation='" + operation + '\'' +
                ", operationValue='" + operationValue + '\'' +
                ", uri='" + uri + '\'' +
                '}';
    }
}
