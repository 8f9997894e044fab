/*
 * Pairs a buffer with its rotation; the interfaces describe what a buffer exposes, and
 * SurfaceViewRenderer draws only I420 ones.
 */
package com.ld.sdk_api.video;

import java.nio.ByteBuffer;

/**
 * One decoded frame: its pixel buffer and its rotation in degrees (the time stamp is not kept).
 */
public class VideoFrame {
    public interface Buffer {
        int getWidth();

        int getHeight();
    }

    /**
     * Y, U and V planes; U and V have half the width and height of Y.
     */
    public interface I420Buffer extends Buffer {
        ByteBuffer getDataY();

        ByteBuffer getDataU();

        ByteBuffer getDataV();

        /**
         * A stride is the byte distance between row starts of its plane.
         */
        int getStrideY();

        int getStrideU();

        int getStrideV();
    }

    private final Buffer buffer;
    private final int rotation;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    /**
     * Rotation is in degrees and is applied by the renderer about the frame centre.
     */
    public int getRotation() {
        return rotation;
    }
}
