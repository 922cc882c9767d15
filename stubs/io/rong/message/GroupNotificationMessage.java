// Stand-in for RongCloud IM's GroupNotificationMessage: a group event (created, joined, quit, renamed...).
package io.rong.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:GrpNtf", flag = MessageTag.ISPERSISTED)
public class GroupNotificationMessage extends JsonContent {
    private String extra;
    private String operatorUserId;
    private String operation;
    private String data;
    private String message;

    public GroupNotificationMessage(byte[] data) {
        super(data);
    }

    private GroupNotificationMessage() {
    }

    public static GroupNotificationMessage obtain(String operatorUserId, String operation, String data, String message) {
        GroupNotificationMessage msg = new GroupNotificationMessage();
        msg.operatorUserId = operatorUserId;
        msg.operation = operation;
        msg.data = data;
        msg.message = message;
        return msg;
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.putOpt("operatorUserId", operatorUserId);
        json.putOpt("operation", operation);
        json.putOpt("data", data);
        json.putOpt("message", message);
    }

    @Override
    void read(JSONObject json) {
        operatorUserId = str(json, "operatorUserId");
        operation = str(json, "operation");
        data = str(json, "data");
        message = str(json, "message");
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }
}
