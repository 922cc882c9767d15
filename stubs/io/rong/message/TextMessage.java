// Stand-in for RongCloud IM's TextMessage: a plain text message.
package io.rong.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends JsonContent {
    private String extra;
    private String content;

    public TextMessage(byte[] data) {
        super(data);
    }

    private TextMessage() {
    }

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.put("content", content);
    }

    @Override
    void read(JSONObject json) {
        content = str(json, "content");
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
