// Stand-in for RongCloud IM's InformationNotificationMessage: a grey information line in a chat.
package io.rong.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends JsonContent {
    private String extra;
    private String message;

    public InformationNotificationMessage(byte[] data) {
        super(data);
    }

    private InformationNotificationMessage() {
    }

    public static InformationNotificationMessage obtain(String message) {
        InformationNotificationMessage msg = new InformationNotificationMessage();
        msg.message = message;
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.putOpt("message", message);
    }

    @Override
    void read(JSONObject json) {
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
