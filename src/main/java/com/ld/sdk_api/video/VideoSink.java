/*
 * Interface that SurfaceViewRenderer implements; SurfaceTextureHelper's listening methods accept
 * one.
 */
package com.ld.sdk_api.video;

/**
 * Takes the video frames of a stream.
 */
public interface VideoSink {
    void onFrame(VideoFrame frame);
}
