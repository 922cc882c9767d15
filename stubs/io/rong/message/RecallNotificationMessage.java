// Stand-in for RongCloud IM's RecallNotificationMessage: what a recalled message turns into.
package io.rong.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:RcNtf", flag = MessageTag.ISPERSISTED)
public class RecallNotificationMessage extends JsonContent {
    private String extra;
    private String operatorId;
    private long recallTime;
    private String originalObjectName;

    public RecallNotificationMessage(byte[] data) {
        super(data);
    }

    public RecallNotificationMessage(String operatorId, long recallTime, String originalObjectName) {
        this.operatorId = operatorId;
        this.recallTime = recallTime;
        this.originalObjectName = originalObjectName;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public long getRecallTime() {
        return recallTime;
    }

    public String getOriginalObjectName() {
        return originalObjectName;
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.putOpt("operatorId", operatorId);
        json.put("recallTime", recallTime);
        json.putOpt("originalObjectName", originalObjectName);
    }

    @Override
    void read(JSONObject json) {
        operatorId = str(json, "operatorId");
        recallTime = json.optLong("recallTime");
        originalObjectName = str(json, "originalObjectName");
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
