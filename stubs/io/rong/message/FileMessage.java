// Stand-in for RongCloud IM's FileMessage: a file with its name and size.
package io.rong.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISCOUNTED)
public class FileMessage extends JsonContent {
    private String extra;
    private String name;
    private long size;

    public FileMessage(byte[] data) {
        super(data);
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.putOpt("name", name);
        json.put("size", size);
    }

    @Override
    void read(JSONObject json) {
        name = str(json, "name");
        size = json.optLong("size");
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
