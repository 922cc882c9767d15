// Stand-in for RongCloud IM's VoiceMessage: a voice note, its audio file and its length in seconds.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED)
public class VoiceMessage extends JsonContent {
    private String extra;
    private Uri uri;
    private int duration;

    public VoiceMessage(byte[] data) {
        super(data);
    }

    private VoiceMessage() {
    }

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage message = new VoiceMessage();
        message.uri = uri;
        message.duration = duration;
        return message;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.putOpt("uri", uri == null ? null : uri.toString());
        json.put("duration", duration);
    }

    @Override
    void read(JSONObject json) {
        String u = str(json, "uri");
        uri = u == null ? null : Uri.parse(u);
        duration = json.optInt("duration");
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
