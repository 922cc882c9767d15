// Stand-in for small-video-record (mabeijianxi, not served by the registry): the limits of one recording (size, length, frame rate, thumbnail time)
package mabeijianxi.camera.model;

import java.io.Serializable;

public final class MediaRecorderConfig implements Serializable {
    public final int recordTimeMax;
    public final int recordTimeMin;
    public final int smallVideoWidth;
    public final int smallVideoHeight;
    public final int maxFrameRate;
    public final int captureThumbnailsTime;
    public final BaseMediaBitrateConfig compressConfig;
    public final BaseMediaBitrateConfig recordConfig;

    private MediaRecorderConfig(Buidler b) {
        recordTimeMax = b.recordTimeMax;
        recordTimeMin = b.recordTimeMin;
        smallVideoWidth = b.smallVideoWidth;
        smallVideoHeight = b.smallVideoHeight;
        maxFrameRate = b.maxFrameRate;
        captureThumbnailsTime = b.captureThumbnailsTime;
        compressConfig = b.compressConfig;
        recordConfig = b.recordConfig;
    }

    public static class Buidler {
        private int recordTimeMax = 6000;
        private int recordTimeMin = 1500;
        private int smallVideoWidth = 480;
        private int smallVideoHeight = 360;
        private int maxFrameRate = 20;
        private int captureThumbnailsTime = 1;
        private BaseMediaBitrateConfig compressConfig;
        private BaseMediaBitrateConfig recordConfig;

        public Buidler doH264Compress(BaseMediaBitrateConfig compressConfig) { this.compressConfig = compressConfig; return this; }
        public Buidler setMediaBitrateConfig(BaseMediaBitrateConfig recordConfig) { this.recordConfig = recordConfig; return this; }
        public Buidler smallVideoWidth(int width) { smallVideoWidth = width; return this; }
        public Buidler smallVideoHeight(int height) { smallVideoHeight = height; return this; }
        /** Milliseconds. */
        public Buidler recordTimeMax(int time) { recordTimeMax = time; return this; }
        /** Milliseconds. */
        public Buidler recordTimeMin(int time) { recordTimeMin = time; return this; }
        public Buidler maxFrameRate(int rate) { maxFrameRate = rate; return this; }
        /** Seconds into the video. */
        public Buidler captureThumbnailsTime(int time) { captureThumbnailsTime = time; return this; }

        public MediaRecorderConfig build() {
            return new MediaRecorderConfig(this);
        }
    }
}
