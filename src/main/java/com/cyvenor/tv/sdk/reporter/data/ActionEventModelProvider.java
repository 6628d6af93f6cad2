/*
 * Maps each ActionType to a freshly built ActionEventModel with fixed action, pos and value
 * strings. The channel-list types use action "into" with pos "1", the playbill types "into" with
 * pos "2", and value "1", "2" or "3" for TIMEOUT, SWITCH and CANCEL respectively. AUTO_START_APP
 * uses action "ls" with an empty pos and no value set.
 */
package com.cyvenor.tv.sdk.reporter.data;

public class ActionEventModelProvider {
    public enum ActionType {
        CHANNEL_LIST_HIDE_TIMEOUT, CHANNEL_LIST_HIDE_SWITCH, CHANNEL_LIST_HIDE_CANCEL, PLAYBILL_HIDE_TIMEOUT, PLAYBILL_HIDE_SWITCH, PLAYBILL_HIDE_CANCEL, AUTO_START_APP
    }

    /**
     * A null type throws NullPointerException at the switch. Every declared constant has its own
     * case, so the null default result comes only from a constant without one.
     */
    public static ActionEventModel provideActionEventModel(ActionType type) {
        ActionEventModel model = null;
        switch (type) {
            case CHANNEL_LIST_HIDE_TIMEOUT:
                model = getActionEventModel("into", "1", "1");
                break;
            case CHANNEL_LIST_HIDE_SWITCH:
                model = getActionEventModel("into", "1", "2");
                break;
            case CHANNEL_LIST_HIDE_CANCEL:
                model = getActionEventModel("into", "1", "3");
                break;
            case PLAYBILL_HIDE_TIMEOUT:
                model = getActionEventModel("into", "2", "1");
                break;
            case PLAYBILL_HIDE_SWITCH:
                model = getActionEventModel("into", "2", "2");
                break;
            case PLAYBILL_HIDE_CANCEL:
                model = getActionEventModel("into", "2", "3");
                break;
            case AUTO_START_APP:
                model = getActionEventModel("ls", "");
                break;
            default:
                break;
        }
        return model;
    }

    /**
     * This form leaves the model's value unset, unlike the three-argument form below.
     */
    private static ActionEventModel getActionEventModel(String action, String pos) {
        ActionEventModel model = new ActionEventModel();
        model.setAction(action);
        model.setPos(pos);
        return model;
    }

    private static ActionEventModel getActionEventModel(String action, String pos, String value) {
        ActionEventModel model = new ActionEventModel();
        model.setAction(action);
        model.setPos(pos);
        model.setValue(value);
        return model;
    }
}
