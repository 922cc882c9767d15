// Stand-in for RongCloud IM's built-in message bodies: the shared JSON encoding of their fields.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

abstract class JsonContent extends MessageContent {

    JsonContent() {
    }

    JsonContent(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            read(json);
            setExtra(json.optString("extra", null));
            if (json.has("user")) {
                setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (Exception e) {
            // a body that is no JSON leaves the fields empty
        }
    }

    abstract void write(JSONObject json) throws JSONException;

    abstract void read(JSONObject json) throws JSONException;

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            write(json);
            json.putOpt("extra", getExtra());
            json.putOpt("user", getJSONUserInfo());
            return json.toString().getBytes("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /** Each message declares its own extra field (callers set it by name). */
    public abstract String getExtra();

    public abstract void setExtra(String extra);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    static String str(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }
}
