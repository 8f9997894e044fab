/*
 * Holds the enum renderers receive for fitting frames; SurfaceViewRenderer accepts it but always
 * fits.
 */
package com.ld.sdk_api.video;

/**
 * Settings shared by the renderers.
 */
public class RendererCommon {
    /**
     * How a frame is fitted into the view: SCALE_ASPECT_FIT shows the whole frame with its aspect
     * kept, leaving black bars.
     */
    public enum ScalingType {
        SCALE_ASPECT_FIT
    }
}
