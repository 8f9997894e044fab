/*
 * Keeps one SurfaceTexture for its whole life: create builds it, getSurfaceTexture hands it out,
 * setTextureSize sizes its buffers and dispose releases it. The listening and rotation methods
 * remain as empty calls.
 */
package com.ld.sdk_api.video;

import android.graphics.SurfaceTexture;

/**
 * Holds the SurfaceTexture the native client is given as its decode target. Decoded frames reach
 * the view as I420 buffers through JniCallBack.JniCallRenderYUV, each carrying its own rotation, so
 * the texture is only sized here and no texture frames are passed on.
 */
public class SurfaceTextureHelper {
    private final SurfaceTexture surfaceTexture;

    private SurfaceTextureHelper() {
        surfaceTexture = new SurfaceTexture(0);
    }

    /**
     * The thread name and shared context are those of a GL texture thread, which drawing I420
     * frames does not need.
     */
    public static SurfaceTextureHelper create(String threadName, Object sharedContext) {
        // Both arguments are ignored, and each call builds a new texture.
        return new SurfaceTextureHelper();
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public void setTextureSize(int width, int height) {
        // Producers that do not choose a size get this default buffer size.
        surfaceTexture.setDefaultBufferSize(width, height);
    }

    /**
     * Frames carry their rotation (VideoFrame.getRotation), so the texture keeps none.
     */
    public void setFrameRotation(int rotation) {
    }

    /**
     * The sink gets its frames from JniCallBack, not from the texture.
     */
    public void startListening(VideoSink sink) {
    }

    public void stopListening() {
    }

    public void dispose() {
        // After this the texture cannot be used, so dispose comes last.
        surfaceTexture.release();
    }
}
