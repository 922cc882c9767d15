// Stand-in for small-video-record (mabeijianxi, not served by the registry): variable bit rate, the encoder's own choice
package mabeijianxi.camera.model;

public class AutoVBRMode extends BaseMediaBitrateConfig {
    public AutoVBRMode() {
        this(-1);
    }

    public AutoVBRMode(int crf) {
        this.mode = 1;
        this.crf = crf;
    }
}
