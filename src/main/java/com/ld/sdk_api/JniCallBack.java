/*
 * Static bridge that hands events to Java listeners. Decoder notifications and clip paths go to
 * single registered callbacks, preview and file-transfer results go to every listener in a list,
 * and I420 frames are wrapped and passed to the bound render view. Decoder size and rotation from
 * JniCallOnVideoDecoderCreated and JniCallOnDecodeData are kept in shared static fields and
 * applied to the bound SurfaceTextureHelper, whose view size comes from BindSurfaceTextureHelper.
 * GotCameraData passes encoded camera output on to BrireRiaSdkApi. Each listener field is read and
 * written under the lock object of its callback type.
 */
package com.ld.sdk_api;

import com.ld.sdk_api.base.Logging;
import com.ld.sdk_api.video.JavaI420Buffer;
import com.ld.sdk_api.video.SurfaceTextureHelper;
import com.ld.sdk_api.video.VideoFrame;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class JniCallBack {
    private static final String TAG = "sdk-api"+"-"+JniCallBack.class.getSimpleName();

    private static Boolean bFirstFrame = false;
    private static BrireRiaRenderView.Callback mAVCallBack = null;
    private static BrireRiaRenderView.ClipCallback mClipCallBack = null;
    private static ArrayList<BrireRiaSdkApi.BSCallBack> mBSCallBack = new ArrayList<>();
    /**
     * Reused for every preview result, so a result length above its 4 MiB capacity cannot be set
     * as the limit.
     */
    private static ByteBuffer mDataBuffer = ByteBuffer.allocateDirect(4*1024*1024);
    private static BrireRiaRenderView mrenderview = null;

    private static SurfaceTextureHelper mSurfaceTextureHelper = null;

    /**
     * These plane buffers are shared by all frames, so ysize, usize and vsize must each fit in 1
     * MiB.
     */
    private static ByteBuffer mYBuffer = ByteBuffer.allocateDirect(1*1024*1024);
    private static ByteBuffer mUBuffer = ByteBuffer.allocateDirect(1*1024*1024);
    private static ByteBuffer mVBuffer = ByteBuffer.allocateDirect(1*1024*1024);

	/**
	 * Running statistics on camera output, kept by GotCameraData; min starts high so the first
	 * frame replaces it.
	 */
	public static long size = 0;
	public static long count = 0;
	public static long max = 0;
	public static long min = 99999;

	public static void AddBSCallBack(BrireRiaSdkApi.BSCallBack callBack){
    	synchronized (BrireRiaSdkApi.BSCallBack.lock) {
			mBSCallBack.add(callBack);
		}
	}

	static private int mViewWidth = 0;
	static private int mViewHeight = 0;
	static private int mDecodeWidth = 0;
	static private int mDecodeHeight = 0;
	static private int mRotation = 0;
    /**
     * A null helper unbinds and returns without touching the stored view size. Otherwise the view
     * size is stored and the texture setup is reapplied from the current decoder state.
     */
    static public void BindSurfaceTextureHelper(SurfaceTextureHelper helper, int width, int height){

		mSurfaceTextureHelper = helper;

		if(null == mSurfaceTextureHelper)
			return;

		mViewWidth = width;
		mViewHeight = height;

        bFirstFrame = false;
		HandleRotation();
    }

	public static int GetSurfaceRotation(){
		return mRotation;
	}

	public static void GotCameraData(String ip, int port, byte[] buffer){

		size += buffer.length;
		count += 1;
		if(buffer.length > max)
			max = buffer.length;
		if(buffer.length < min)
			min = buffer.length;

		// Logs once per 100 frames; for example, after 100 frames totalling 500000 bytes it
		// reports an average of 5000.
		if(count % 100 == 0)
			Logging.i(TAG, "avg frame size : " + (size/count) + " min : " + min + " max : " + max);

		BrireRiaSdkApi.instance().SendCameraData(ip, port, buffer);
	}

    private static void HandleRotation(){

    	if(null == mSurfaceTextureHelper)
    		return;

    	// Until a decoder size is known, the texture uses the view size unrotated. Only a portrait
    	// decode (width < height) with rotation 1 gets swapped sides and 270 degrees, so a
    	// 1080x1920 view with a 720x1280 decode becomes a 1920x1080 texture. Rotations other than
    	// 0 and 1 leave the helper unchanged once a size is known.
    	if(mDecodeWidth == 0 || mDecodeHeight == 0) {
			mSurfaceTextureHelper.setTextureSize(mViewWidth, mViewHeight);
			mSurfaceTextureHelper.setFrameRotation(0);
			return;
		}

		if(mDecodeWidth > mDecodeHeight && mRotation == 1){
			mSurfaceTextureHelper.setTextureSize(mViewWidth, mViewHeight);
			mSurfaceTextureHelper.setFrameRotation(0);
			return;
		}

		if(mRotation == 0) {
			mSurfaceTextureHelper.setTextureSize(mViewWidth, mViewHeight);
			mSurfaceTextureHelper.setFrameRotation(0);
			return;
		}

		if( mDecodeWidth < mDecodeHeight && mRotation == 1){
			mSurfaceTextureHelper.setTextureSize(mViewHeight, mViewWidth);
			mSurfaceTextureHelper.setFrameRotation(270);
		}
	}

    public static void JniCallNotify(int type, int value){
        synchronized (BrireRiaRenderView.Callback.lock) {
            if (mAVCallBack != null) {
                mAVCallBack.Notify(type, value);
            }
        }
    }

    public static void JniCallClipData(String path){
        synchronized (BrireRiaRenderView.ClipCallback.lock) {
            if (mClipCallBack != null) {
                mClipCallBack.ClipData(path);
            }
        }
    }

    public static void JniCallOnDecodeData(int rotation, int width, int height){

    	if(null == mSurfaceTextureHelper)
    		return;

		// For landscape frames the longer view side becomes the width, so a 1080x1920 view with a
		// 1280x720 frame gives a 1920x1080 texture. Rotation counts quarter turns, so 1 becomes 90
		// degrees.
		int viewWidth = mViewWidth;
		int viewHeight = mViewHeight;

		if(width > height){
			viewWidth = Math.max(mViewWidth, mViewHeight);
			viewHeight = Math.min(mViewWidth, mViewHeight);
		}

		mSurfaceTextureHelper.setTextureSize(viewWidth, viewHeight);
		mSurfaceTextureHelper.setFrameRotation(rotation * 90);
		mRotation = rotation;
	}

	public static void JniCallOnVideoDecoderCreated(int rotation, int width, int height){

		mRotation = rotation;
		mDecodeWidth = width;
		mDecodeHeight = height;

		Logging.e(TAG, "JniCallOnVideoDecoderCreated : " + rotation + " " + width + " " + height);
		// The render view is used without a null check, so SetRenderView must already have been
		// called with a view.
		mrenderview.set_tWidth(mDecodeWidth);
		mrenderview.set_tHeight(mDecodeHeight);

		synchronized (BrireRiaRenderView.Callback.lock) {
			if (mAVCallBack != null) {
				mAVCallBack.Notify(1, 0);
				mAVCallBack.Notify(3, rotation);
			}
		}

		// Runs after the decode size is stored, so the branch in HandleRotation chooses from the
		// new values.
		HandleRotation();
	}

    public static void JniCallRenderYUV(int width, int height, int stride, int ysize, int usize, int vsize, int rotation){
    	synchronized (BrireRiaRenderView.Callback.lock) {
			if(mrenderview != null) {

				// Each plane is exposed from position 0 up to its reported size. Chroma rows use
				// half the luma stride because I420 subsamples chroma by two.
				mYBuffer.position(0);
				mYBuffer.limit(ysize);
				mYBuffer.slice();

				mUBuffer.position(0);
				mUBuffer.limit(usize);
				mUBuffer.slice();

				mVBuffer.position(0);
				mVBuffer.limit(vsize);
				mVBuffer.slice();

				VideoFrame.I420Buffer buffer = JavaI420Buffer.wrap(stride, height,
						mYBuffer, stride,
						mUBuffer, stride / 2,
						mVBuffer, stride / 2,
						null);

				mrenderview.set_rotation(rotation);

				mrenderview.onFrame(new VideoFrame(buffer, rotation, 0));
			}
		}
    }

    public static void JniCallPreViewResponse(String sn, int request_id, int result, int length){
		synchronized (BrireRiaSdkApi.BSCallBack.lock) {
			for (BrireRiaSdkApi.BSCallBack bsCallBack : mBSCallBack) {
				if (bsCallBack == null)
					continue;
				// Rewound and limited before each listener, so every listener reads from position
				// 0 whatever an earlier one consumed.
				mDataBuffer.position(0);
				mDataBuffer.limit(length);
				bsCallBack.OnPreViewResult(sn, request_id, result, mDataBuffer);
			}
		}
	}

    public static void JniCallTransferFileResponse(String sn, int request_id, String file, int result, String info){
		synchronized (BrireRiaSdkApi.BSCallBack.lock) {
			for (BrireRiaSdkApi.BSCallBack bsCallBack : mBSCallBack) {
				if (bsCallBack == null)
					continue;
				bsCallBack.OnTransferFileResult(sn, request_id, file, result, info);
			}
		}
	}

	public static void RemoveBSCallBack(BrireRiaSdkApi.BSCallBack callBack){
    	synchronized (BrireRiaSdkApi.BSCallBack.lock) {
			mBSCallBack.remove(callBack);
		}
	}

	public static void SetAVCallBack(BrireRiaRenderView.Callback callBack){
    	synchronized (BrireRiaRenderView.Callback.lock) {
			mAVCallBack = callBack;
		}
	}

	public static void SetClipCallBack(BrireRiaRenderView.ClipCallback callBack){
		synchronized (BrireRiaRenderView.ClipCallback.lock) {
			mClipCallBack = callBack;
		}
	}

	public static void SetRenderView(BrireRiaRenderView renderView){
    	mrenderview = renderView;
	}
}
