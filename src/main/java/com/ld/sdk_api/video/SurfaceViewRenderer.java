/*
 * Converts each incoming I420 frame to ARGB and draws it on its own canvas, all under frameLock.
 * onFrame locks the holder's canvas, toBitmap fills a reused pixel array and bitmap, and fit
 * builds the rotate-and-fit matrix; the canvas is always posted back. release clears the bitmap
 * and array and stops drawing until init is called again.
 */
package com.ld.sdk_api.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.nio.ByteBuffer;

/**
 * A SurfaceView that draws the I420 frames it gets: each frame is turned into a bitmap and drawn
 * on the holder's canvas, rotated by the frame's rotation and fitted inside the view with its
 * aspect kept. Frames that come while no surface exists are dropped.
 */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    /**
     * Guards released, bitmap and argb, so release cannot clear them in the middle of a
     * conversion.
     */
    private final Object frameLock = new Object();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private int[] argb;
    private boolean released;

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No GL context and no render events here: frames are drawn on the canvas.
     */
    public void init(Object sharedContext, Object rendererEvents) {
        synchronized (frameLock) {
            // init undoes release, so a released renderer draws again.
            released = false;
        }
    }

    /**
     * Every frame is drawn, so there is no frame-rate reduction to turn off.
     */
    public void disableFpsReduction() {
    }

    /**
     * SCALE_ASPECT_FIT, the one type there is, is how every frame is drawn.
     */
    public void setScalingType(RendererCommon.ScalingType matchOrientation,
                               RendererCommon.ScalingType mismatchOrientation) {
    }

    /**
     * This renderer has no EGL context to share.
     */
    public Object getEglContext() {
        return null;
    }

    public void release() {
        synchronized (frameLock) {
            released = true;
            bitmap = null;
            argb = null;
        }
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (!(frame.getBuffer() instanceof VideoFrame.I420Buffer)) {
            return;
        }
        synchronized (frameLock) {
            if (released) {
                return;
            }
            Canvas canvas = getHolder().lockCanvas();
            if (canvas == null) {
                return;
            }
            // finally posts the canvas even if conversion throws, so the surface is not left
            // locked.
            try {
                Bitmap frameBitmap = toBitmap((VideoFrame.I420Buffer) frame.getBuffer());
                // Black fills the bars that fit leaves around the frame.
                canvas.drawColor(Color.BLACK);
                canvas.drawBitmap(frameBitmap, fit(frameBitmap, frame.getRotation(), canvas), paint);
            } finally {
                getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Rotates the frame about its centre, then scales it to fit the canvas and centres it.
     */
    private static Matrix fit(Bitmap frameBitmap, int rotation, Canvas canvas) {
        // Math.abs lets -90 and 270 count as quarter turns too; the rotated frame's width and
        // height are then swapped for scaling.
        boolean quarterTurn = Math.abs(rotation) % 180 == 90;
        float width = quarterTurn ? frameBitmap.getHeight() : frameBitmap.getWidth();
        float height = quarterTurn ? frameBitmap.getWidth() : frameBitmap.getHeight();
        // A 1280x720 frame turned 90 degrees onto a 1080x1920 canvas measures 720 by 1280, giving
        // min(1.5, 1.5) = 1.5.
        float scale = Math.min(canvas.getWidth() / width, canvas.getHeight() / height);
        Matrix matrix = new Matrix();
        // The post calls apply in order: centre the frame on the origin, rotate about it, scale,
        // then move it to the canvas centre.
        matrix.postTranslate(-frameBitmap.getWidth() / 2f, -frameBitmap.getHeight() / 2f);
        matrix.postRotate(rotation);
        matrix.postScale(scale, scale);
        matrix.postTranslate(canvas.getWidth() / 2f, canvas.getHeight() / 2f);
        return matrix;
    }

    /**
     * I420 (BT.601, video range) to ARGB, into a bitmap reused while the frame size stays the same.
     */
    private Bitmap toBitmap(VideoFrame.I420Buffer buffer) {
        int width = buffer.getWidth();
        int height = buffer.getHeight();
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            argb = new int[width * height];
        }
        ByteBuffer y = buffer.getDataY();
        ByteBuffer u = buffer.getDataU();
        ByteBuffer v = buffer.getDataV();
        // Each pixel reads Y at its own position and U and V at half its row and column, so each
        // 2x2 block shares one chroma sample; pixel (3, 5) uses chroma row 1, column 2. Absolute
        // get leaves the buffers' positions unchanged.
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Integer BT.601 math with 8 fractional bits: Y 16 with neutral chroma gives c 128
                // and then 0, black; Y 235 gives c 65390 and then 255, white.
                int c = 298 * ((y.get(row * buffer.getStrideY() + col) & 0xff) - 16) + 128;
                int d = (u.get((row >> 1) * buffer.getStrideU() + (col >> 1)) & 0xff) - 128;
                int e = (v.get((row >> 1) * buffer.getStrideV() + (col >> 1)) & 0xff) - 128;
                argb[row * width + col] = 0xff000000 | clamp((c + 409 * e) >> 8) << 16
                        | clamp((c - 100 * d - 208 * e) >> 8) << 8 | clamp((c + 516 * d) >> 8);
            }
        }
        bitmap.setPixels(argb, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static int clamp(int value) {
        // Y 255 with neutral chroma gives 278, which is clamped to 255.
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
