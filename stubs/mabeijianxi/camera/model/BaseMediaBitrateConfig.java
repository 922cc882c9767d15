// Stand-in for small-video-record (mabeijianxi, not served by the registry): how a recording is compressed
package mabeijianxi.camera.model;

import java.io.Serializable;

public abstract class BaseMediaBitrateConfig implements Serializable {
    protected int mode;
    protected int crf = -1;
    protected int bitrate = -1;

    public int getMode() { return mode; }
    public int getCrf() { return crf; }
    public int getBitrate() { return bitrate; }
}
