/*
 * Captures camera preview frames and H.264-encodes them, then sends the output through
 * JniCallBack.GotCameraData to the address given to StartCapture. The preview callback clones NV21
 * frames into a bounded queue, at most one per frame-rate tick. A worker thread polls the queue,
 * converts each frame to NV12, feeds the MediaCodec encoder and drains its output, keeping the
 * codec-config buffer so it can prefix key frames. onCameraOpen stops any earlier session first,
 * and onCameraStop clears mEncoding and joins the worker before releasing the codec and camera.
 */
package com.ld.sdk_api;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.opengl.GLES11Ext;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.ld.sdk_api.base.Logging;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

public class LdCamera {
    private final static String TAG = "sdk-LdCamera";

    public String mIp;
    public int mPort;

    private Camera mCamera = null;
    /**
     * The same size serves for preview, encoder and conversion, so all three agree; 640x480 gives
     * 460800-byte NV21 frames.
     */
    private int mWidth = 640, mHeight = 480;

    /**
     * This is the single callback buffer the camera fills, and it is re-added after each frame.
     */
    private byte[] mPreviewData = new byte[mWidth * mHeight * 3 / 2];
    private SurfaceTexture mSurfaceTexture = new SurfaceTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    private long mTime = 0;

    private MediaCodec mMediaCodec = null;
    private BufferedOutputStream mBufferedOutputStream = null;
    private volatile boolean mEncoding = false;
    private int mQueueSize = 30;
    private ArrayBlockingQueue<byte[]> mYUVQueue = new ArrayBlockingQueue<byte[]>(mQueueSize);
    private byte[] mSpsPps = null;
    /**
     * Timeout for dequeueOutputBuffer, which MediaCodec takes in microseconds, so 12000 us is 12
     * ms.
     */
    private int mSleepTime = 120 * 100;
    private Thread mWork = null;
    private int mGop = 100, mFramerate = 30, mLevel = 1;

    /**
     * The luma plane is copied unchanged. NV21 interleaves chroma as V,U pairs and NV12 as U,V, so
     * each pair is swapped: the first loop moves V bytes to odd offsets and the second moves U
     * bytes to even offsets. For 640x480 the chroma area is 153600 bytes, or 76800 pairs.
     */
    private byte[] NV21ToNV12(byte[] nv21, int width, int height) {
        byte[] nv12 = new byte[width * height * 3 / 2];
        int frameSize = width * height;
        for (int i = 0; i < frameSize; i++) {
            nv12[i] = nv21[i];
        }

        for (int i = 0; i < frameSize / 2; i += 2) {
            nv12[i + frameSize + 1] = nv21[i + frameSize];
        }

        for (int j = 0; j < frameSize / 2; j += 2) {
            nv12[j + frameSize] = nv21[j + frameSize + 1];
        }

        return nv12;
    }

    public int StartCapture(String ip, int port, boolean bFront){
        mIp = ip;
        mPort = port;

        return onCameraOpen(bFront);
    }

    public int StopCapture(){

        onCameraStop();
        return 0;
    }

    /**
     * Returns 0 on success, and -1 when the camera cannot be opened or an IOException occurs;
     * other runtime exceptions are rethrown after cleanup.
     */
    public int onCameraOpen(boolean frontCamera) {
        onCameraStop();

        try {
            int numCodecs = MediaCodecList.getCodecCount();
            String codecName = null;
            Logging.i(TAG, "Support codec counts : " + numCodecs);
            // The last AVC encoder listed wins, and from Android Q only hardware-accelerated ones
            // qualify. If none is found, it falls back to createEncoderByType.
            for (int i = 0; i < numCodecs; i++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                for(String type : codecInfo.getSupportedTypes()){
                    Log.i(TAG, "\tsupport type : " + type);
                    if(type.equals(MediaFormat.MIMETYPE_VIDEO_AVC)){
                        if(codecInfo.isEncoder() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || codecInfo.isHardwareAccelerated())){
                            codecName = codecInfo.getName();
                            Log.i(TAG, "\tmaybe use : " + codecName);
                        }
                    }
                }
            }

            Logging.i(TAG, "++++ use : " + codecName);

            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, mWidth, mHeight);
            format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
            format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel1);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
            // Bitrate is width*height*mLevel, here 307200 bit/s. The key-frame interval is
            // mGop/mFramerate in whole seconds, 100/30 = 3.
            format.setInteger(MediaFormat.KEY_BIT_RATE, mWidth * mHeight * mLevel);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, mFramerate);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mGop / mFramerate);

            if(null != codecName)
                mMediaCodec = MediaCodec.createByCodecName(codecName);
            else
                mMediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);

            mMediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mMediaCodec.start();
            mWork = new Thread(new Runnable() {
                @Override
                public void run() {
                    Logging.i(TAG, "start run encode thread...");
                    while (mEncoding) {
                        byte[] input = null;
                        // Timestamp in microseconds, the unit MediaCodec uses for presentation
                        // times.
                        long pts = System.nanoTime() / 1000;
                        if(mYUVQueue.size() > 0){
                            input = NV21ToNV12(mYUVQueue.poll(), mWidth, mHeight);
                        }
                        if(input != null){
                            try {
                                // A zero timeout does not wait: if no input buffer is free the
                                // converted frame is dropped, but output is still drained.
                                int bufferIndex = mMediaCodec.dequeueInputBuffer(0);
                                if(bufferIndex >= 0){
                                    ByteBuffer buffer = mMediaCodec.getInputBuffers()[bufferIndex];
                                    buffer.clear();
                                    buffer.put(input);
                                    mMediaCodec.queueInputBuffer(bufferIndex, 0, input.length, pts, 0);
                                }

                                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                                int outputBufferIndex = mMediaCodec.dequeueOutputBuffer(bufferInfo,mSleepTime);
                                // Drains every ready output buffer, waiting up to mSleepTime for
                                // each, before the next input frame is taken.
                                while(outputBufferIndex >= 0){
                                    ByteBuffer outputBuffer = mMediaCodec.getOutputBuffers()[outputBufferIndex];
                                    byte[] outData = new byte[bufferInfo.size];
                                    outputBuffer.get(outData);
                                    // Flags are compared as a whole, so a buffer carrying more
                                    // than one flag goes to the default branch.
                                    switch (bufferInfo.flags){
                                        case MediaCodec.BUFFER_FLAG_CODEC_CONFIG:
                                            mSpsPps = new byte[bufferInfo.size];
                                            mSpsPps = outData;
                                            break;
                                        case MediaCodec.BUFFER_FLAG_KEY_FRAME:
                                            // key frames are sent with the SPS/PPS prepended
                                            byte[] keyframe = new byte[bufferInfo.size + mSpsPps.length];
                                            System.arraycopy(mSpsPps, 0, keyframe, 0, mSpsPps.length);
                                            System.arraycopy(outData, 0, keyframe, mSpsPps.length, outData.length);
                                            JniCallBack.GotCameraData(mIp, mPort, keyframe);
                                            break;
                                        default:
                                            JniCallBack.GotCameraData(mIp, mPort, outData);
                                            break;
                                    }
                                    mMediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                                    outputBufferIndex = mMediaCodec.dequeueOutputBuffer(bufferInfo,mSleepTime);
                                }
                            }catch (Throwable e){
                                e.printStackTrace();
                            }
                        }else{
                            // With nothing queued the thread sleeps 500 ms, which also bounds how
                            // long onCameraStop waits in join once the flag is cleared.
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Logging.i(TAG, "end run encode thread...");
                }
            });
            // Set just before start so the loop condition is true on its first check.
            mEncoding = true;
            mWork.start();

            int numberOfCameras = Camera.getNumberOfCameras();
            Logging.i(TAG,"There has " + numberOfCameras + " camera devices.");

            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int cameraId = -1;

            // The last camera facing the requested way is chosen; if there is none, cameraId stays
            // -1.
            for(int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                Logging.i(TAG,"The "+i+" camera device info:\nfacing=" + cameraInfo.facing);
                if(frontCamera && cameraInfo.facing== Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;

                }else if(!frontCamera && cameraInfo.facing==Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                }
            }

            Logging.i(TAG, "Open device "+cameraId);
            mCamera =Camera.open(cameraId);
            if(null==mCamera){
                Logging.e(TAG, "Open device "+cameraId+" fail.");
                onCameraStop();
                return -1;
            }else {
                Logging.i(TAG, "Open device "+cameraId+" succeed.");
            }

            Camera.Parameters parameters =mCamera.getParameters();

            parameters.setPreviewFormat(ImageFormat.NV21);
            parameters.setPreviewSize(mWidth,mHeight);

            List<String> focusModes =parameters.getSupportedFocusModes();
            String focusMode =Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
            // Continuous video focus is set only when the camera reports support for it; otherwise
            // the default mode stays.
            if(!focusModes.contains(focusMode)){
                focusMode ="";
            }
            if(!focusMode.equals("")){
                Logging.i(TAG, "support FOCUS_MODE_CONTINUOUS_VIDEO");

                parameters.setFocusMode(focusMode);
            }

            mCamera.setParameters(parameters);
            Logging.i(TAG, "setParameters succeed");

            mCamera.startPreview();
            mCamera.setPreviewCallbackWithBuffer(mPrewviewCallback);
            mCamera.addCallbackBuffer(mPreviewData);
            mCamera.setPreviewTexture(mSurfaceTexture);

        }
        catch (IOException e)
        {
            Logging.e(TAG, "failed to start camera : " + e.getLocalizedMessage());
            onCameraStop();
            return -1;
        }
        catch (RuntimeException e)
        {
            onCameraStop();
            throw e;
        }

        return 0;
    }

    public void onCameraStop() {

        try {

            // Cleared first so the worker loop exits, and the join then ensures the worker is done
            // with the codec before it is stopped and released.
            mEncoding = false;
            if(null != mBufferedOutputStream){
                mBufferedOutputStream.flush();
                mBufferedOutputStream.close();
            }
            if(null != mWork){
                try {
                    Log.i(TAG, "Stop thread ...");
                    mWork.join();
                    mWork = null;
                    Log.i(TAG, "...Stop thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(null != mMediaCodec){
                mMediaCodec.stop();
                mMediaCodec.release();
                mMediaCodec = null;
            }
            if(null != mCamera){
                // The callback is detached before stopPreview and release, so frames stop being
                // queued once the session ends.
                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    public Camera.PreviewCallback mPrewviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] camdata, Camera camera) {

            // Returning the buffer right away lets the next frame be delivered. camdata is cloned
            // before queueing because that same buffer is refilled.
            camera.addCallbackBuffer(mPreviewData);

            // queue at most one frame per frame-rate tick
            if (mTime == 0){
                // With integer division a tick is 1000/30 = 33 ms, so uptimeMillis/33 changes
                // about every 33 ms and a frame is queued only when it changes. The queue is held
                // below mQueueSize-1 (29 frames); beyond that, frames are logged and dropped.
                mTime = SystemClock.uptimeMillis()/(1000/mFramerate);
                if(mYUVQueue.size()<mQueueSize-1){
                    mYUVQueue.add(camdata.clone());
                }
            }else if(mTime != SystemClock.uptimeMillis()/(1000/mFramerate)){
                mTime = SystemClock.uptimeMillis()/(1000/mFramerate);
                if(mYUVQueue.size()>=mQueueSize-1){
                    Logging.i(TAG, "mYUVQueue full");
                }else {
                    mYUVQueue.add(camdata.clone());
                }
            }
        }
    };

}
