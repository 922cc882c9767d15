// Stand-in for eqwaves (not served by the registry): the sound wave renderer; keeps the last level instead of drawing waves
package com.yalantis.waves.util;

import android.opengl.GLSurfaceView;

public class Horizon {
    private final GLSurfaceView glSurfaceView;
    private double lastLevel;

    public Horizon(GLSurfaceView glSurfaceView, int backgroundColor, int sampleRate, int channels, int bitsPerSample) {
        this.glSurfaceView = glSurfaceView;
    }

    /** Takes 16-bit PCM samples and keeps their loudness (0..1). */
    public void updateView(byte[] buffer) {
        if (buffer == null || buffer.length < 2) return;
        long sum = 0;
        for (int i = 0; i + 1 < buffer.length; i += 2) {
            int sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            sum += (long) sample * sample;
        }
        lastLevel = Math.sqrt(sum / (buffer.length / 2.0)) / Short.MAX_VALUE;
    }

    public double getLevel() {
        return lastLevel;
    }

    public GLSurfaceView getView() {
        return glSurfaceView;
    }
}
