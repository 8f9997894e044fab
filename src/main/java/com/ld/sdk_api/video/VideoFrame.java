package com.ld.sdk_api.video;

import java.nio.ByteBuffer;

/**
 * One decoded frame: its pixel buffer, its rotation in degrees and its time stamp.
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

        int getStrideY();

        int getStrideU();

        int getStrideV();
    }

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }
}
