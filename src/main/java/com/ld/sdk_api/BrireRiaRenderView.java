/*
 * Connects a SurfaceViewRenderer to the shared BrireRiaSdkApi client for one remote session. The
 * constructor builds a SurfaceTextureHelper and a Surface on the renderer's EGL context, registers
 * touch, key, clipboard and surface-holder callbacks, and hands itself and a ClipCb to
 * JniCallBack. When the holder's surface is created, the client is started with that decoder
 * Surface, and frames arriving on the texture are passed to the renderer. surfaceChanged records
 * the view size, and each touch becomes a ratio of that size, adjusted for the rotation and
 * texture size set through the setters. Release undoes the constructor's registrations and closes
 * the client.
 */
package com.ld.sdk_api;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.ld.sdk_api.BrireRiaSdkApi.ConnectInfo;
import com.ld.sdk_api.BrireRiaSdkApi.DownUpEventData;
import com.ld.sdk_api.BrireRiaSdkApi.MoveEventData;
import com.ld.sdk_api.base.Logging;
import com.ld.sdk_api.video.RendererCommon;
import com.ld.sdk_api.video.SurfaceTextureHelper;
import com.ld.sdk_api.video.SurfaceViewRenderer;
import com.ld.sdk_api.video.VideoFrame;
import com.ld.sdk_api.video.VideoSink;

/**
 * Bridges touch input, clipboard and decoded video between a SurfaceViewRenderer and the shared
 * BrireRiaSdkApi client. Video is decoded into a Surface over a SurfaceTexture and forwarded to the
 * renderer through onFrame.
 */
public class BrireRiaRenderView implements SurfaceHolder.Callback, VideoSink {
    private static final String TAG = "sdk-BrireRiaRenderView";
    private SurfaceViewRenderer mVideoView;
    /**
     * Holder-surface size in pixels, set in surfaceChanged; GetXYRatio divides touch coordinates
     * by it.
     */
    private int mViewWidth = 0;

    private ConnectInfo mDevInfo;
    private DownUpEventData mdwEventData;
    /**
     * One reusable entry per pointer slot, ten in all; ACTION_MOVE fills slot j for the j-th
     * pointer of the event.
     */
    private MoveEventData[] mMvEventData;

    private int mViewHeight = 0;
    private SurfaceHolder mSurfaceVideHolder = null;
    private SurfaceTextureHelper surfaceTextureHelper = null;
    private Surface surface = null;

    /**
     * The Context is kept for clipboard and configuration lookups; with a null view the
     * constructor returns right after storing it, so no listener, helper or callback is set up.
     */
    public BrireRiaRenderView(Context context, SurfaceViewRenderer videoView, ConnectInfo devinfo)
    {
        applicationContext = context;

        mVideoView = videoView;
        if(mVideoView == null)
            return;

        mDevInfo = devinfo;

        mdwEventData = new DownUpEventData();

        mMvEventData = new MoveEventData[10];
        for(int i = 0; i < 10; ++i)
            mMvEventData[i] = new MoveEventData();

        // Initialised before getEglContext is read for the SurfaceTextureHelper below.
        mVideoView.init(null, null);
        mVideoView.disableFpsReduction();

        RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
        mVideoView.setScalingType(scalingType, scalingType);
        // Both handlers return true in every case, so the view consumes every touch and key event.
        mVideoView.setOnTouchListener(this::SurfaceOnTouchEvent);
        mVideoView.setOnKeyListener(this::SurfaceOnKeyEvent);

        registerClipEvents();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        surfaceTextureHelper = SurfaceTextureHelper.create("decoder-texture-thread", mVideoView.getEglContext());

        {
            // The native client receives this Surface in surfaceCreated and decodes into it;
            // frames land on the helper's texture and reach onFrame once listening starts, with
            // the texture initially sized to the display's full pixel size.
            surface = new Surface(surfaceTextureHelper.getSurfaceTexture());

            surfaceTextureHelper.startListening(this);
            surfaceTextureHelper.setTextureSize(dm.widthPixels, dm.heightPixels);
        }

        mSurfaceVideHolder = mVideoView.getHolder();
        mSurfaceVideHolder.addCallback(this);

        // JniCallBack keeps both so native code can push clipboard text and reach this view;
        // Release clears them again.
        JniCallBack.SetClipCallBack(new ClipCb());

        JniCallBack.SetRenderView(this);
    }

    /**
     * Closes the client first, since it was started with surface, then releases surface, helper
     * and renderer, and finally drops the clipboard listener and JniCallBack references; the null
     * checks let it run after a constructor that returned early.
     */
    public void Release() {
        BrireRiaSdkApi.instance().CloseClient();

        if(surface != null)
            surface.release();

        if(surfaceTextureHelper != null)
        {
            surfaceTextureHelper.stopListening();
            surfaceTextureHelper.dispose();
        }

        if(mVideoView != null)
            mVideoView.release();

        if(mClipboardManager != null && mOnPrimaryClipChangedListener != null)
            mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);

        JniCallBack.SetClipCallBack(null);

        JniCallBack.SetRenderView(null);
    }

    /**
     * Only logs the key code; returning true consumes the key, and nothing is sent to the client.
     */
    public boolean SurfaceOnKeyEvent(View view, int keyCode, KeyEvent keyEvent) {
        Logging.i(TAG, "SurfaceOnKeyEvent: " + keyCode);

        return true;
    }

    /**
     * Turns pointer i into 0..1 ratios of the view, swapping and flipping axes by mRotation and
     * texture shape. Example: mRotation -90, a 1080x1920 view and a touch at (270, 480) give
     * Xratio = 1 - 480/1920 = 0.75 and Yratio = 270/1080 = 0.25. For other rotations, a texture
     * wider than tall takes the same swap; otherwise x and y map directly.
     */
    private void GetXYRatio(MoveEventData moveEventData, MotionEvent event, int i){
        int orientation = applicationContext.getResources().getConfiguration().orientation;
        if(mRotation == -90)
        {
            moveEventData.Xratio = 1.0f - event.getY(i) / mViewHeight;
            moveEventData.Yratio = event.getX(i) / mViewWidth;
        }
        else if(mRotation == -270){
            // At -270 a portrait texture swaps the axes and flips Y; a landscape texture keeps the
            // axes and flips both.
            if(mTextureWidth < mTextureHeight){
                moveEventData.Xratio = event.getY(i) / mViewHeight;
                moveEventData.Yratio = 1.0f - event.getX(i) / mViewWidth;
            }
            else{
                moveEventData.Xratio = 1.0f - event.getX(i) / mViewWidth;
                moveEventData.Yratio = 1.0f - event.getY(i) / mViewHeight;
            }
        }
        else if(mTextureWidth > mTextureHeight )
        {
            moveEventData.Xratio = 1.0f - event.getY(i) / mViewHeight;
            moveEventData.Yratio = event.getX(i) / mViewWidth;
        }
        else
        {
            {
                moveEventData.Xratio = event.getX(i) / mViewWidth;
                moveEventData.Yratio = event.getY(i) / mViewHeight;
            }
        }
    }

    /**
     * Only the first pointer's press and release go out as down/up events with code 330; extra
     * pointers appear only in move events, keyed by pointer id.
     */
    public boolean SurfaceOnTouchEvent(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                {
                    mdwEventData.Code = 330;
                    mdwEventData.UpDown = DownUpEventData.DOWN;
                    BrireRiaSdkApi.instance().SendDownUpEventData(mdwEventData);

                    // Slot 0 is sent right after DOWN so the client gets the position together
                    // with the press.
                    mMvEventData[0].Index = 0;
                    GetXYRatio(mMvEventData[0], event, 0);
                    BrireRiaSdkApi.instance().SendMoveEventData(mMvEventData, 1);
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                {
                    int pointerIndex = event.getActionIndex();
                    int id = event.getPointerId(pointerIndex);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                {
                    int id;
                    int count;

                    count = event.getPointerCount();
                    // Slots follow position j in this event, while Index carries the stable
                    // pointer id, so a pointer keeps its id when another lifts.
                    for(int j = 0; j < count; ++j) {
                        id = event.getPointerId(j);
                        mMvEventData[j].Index = id;
                        GetXYRatio(mMvEventData[j], event, j);
                    }

                    BrireRiaSdkApi.instance().SendMoveEventData(mMvEventData, count);
                }
                break;

            case MotionEvent.ACTION_UP:
                {
                    mdwEventData.Code = 330;
                    mdwEventData.UpDown = DownUpEventData.UP;
                    BrireRiaSdkApi.instance().SendDownUpEventData(mdwEventData);
                }
                break;

            default:
                break;
        }

        // Returning true after ACTION_DOWN keeps this view receiving the rest of the gesture.
        return true;
    }

    public void SwitchVideoQuality(int quality)
    {
        BrireRiaSdkApi.instance().SwitchVideoQuality(quality);
    }

    public void addCallback(Callback callback)
    {
        JniCallBack.SetAVCallBack(callback);
    }

    /**
     * Texture width, height and rotation only affect GetXYRatio; while all are 0, it takes the
     * direct-mapping branch.
     */
    public void set_tWidth(int mTextureWidth) {
        this.mTextureWidth = mTextureWidth;
    }

    public void set_tHeight(int mTextureHeight) {
        this.mTextureHeight = mTextureHeight;
    }

    public void set_rotation(int mRotation) {
        this.mRotation = mRotation;
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        mVideoView.onFrame(videoFrame);
    }

    /**
     * Event codes for Notify; lock is static final like any interface field, so one object is
     * shared by all implementers.
     */
    public interface Callback {
        int PmRestart = 1;
        int PingValue = 0;
        int FirstVideoFrame = 1;
        int NetWorkDisconnect = 2;
        int FrameRotation = 3;
        int PushMsg = 4;
        int TimeoutNoperated = 5;

        Object lock = new Object();

        // type is one of the constants above; value carries that event's data.
        void Notify(int type, int value);
    }

    private int mRotation = 0;
    private int mTextureWidth = 0;
    private int mTextureHeight = 0;

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int w, int h) {
        // Runs after surfaceCreated and on each resize; later touches use the new size, and
        // JniCallBack receives it with the helper.
        mViewWidth = w;
        mViewHeight = h;

        Logging.i(TAG, "surfaceChanged format:" + format + " width:" + mViewWidth + " height:" + mViewHeight);

        JniCallBack.BindSurfaceTextureHelper(surfaceTextureHelper, mViewWidth, mViewHeight);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Logging.i(TAG, "surfaceCreated");

        // The client gets the decoder Surface built in the constructor, not the holder's surface;
        // StartClient also arms the inactivity timer in BrireRiaSdkApi.
        BrireRiaSdkApi.instance().StartClient(mDevInfo, surface);

        Logging.i(TAG, "StartClient End!");

        // Pushes any text already on the local clipboard once the session starts.
        sendClipData();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Logging.i(TAG, "surfaceDestroyed");
        // Closes the client whenever the view's surface goes away; surfaceCreated starts it again
        // when the surface returns.
        BrireRiaSdkApi.instance().CloseClient();
    }

    public Context applicationContext = null;
    private ClipboardManager mClipboardManager = null;
    private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener = null;

    /**
     * Each later change to the primary clip is sent to the client through sendClipData.
     */
    private void registerClipEvents() {
        mClipboardManager = (ClipboardManager) applicationContext
                .getSystemService(Context.CLIPBOARD_SERVICE);

        mOnPrimaryClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                    public void onPrimaryClipChanged() {
                        sendClipData();
                    }
                };

        mClipboardManager.addPrimaryClipChangedListener(mOnPrimaryClipChangedListener);
    }

    /**
     * Sends only the text of the first clip item; returns without sending when there is no clip,
     * it has no items, or that item has no text.
     */
    private void sendClipData() {
        ClipData clip = mClipboardManager.getPrimaryClip();
        ClipData.Item item;
        CharSequence text;

        if (!mClipboardManager.hasPrimaryClip()
                || clip == null || clip.getItemCount() <= 0) {

            return;
        }

        item = clip.getItemAt(0);
        if(item != null) {
            text = item.getText();
            if(text != null)
                BrireRiaSdkApi.instance().SendClipData(text.toString());
        }
    }

    /**
     * Receives clipboard text from native code and sets it as a plain-text clip; does nothing
     * while applicationContext is null.
     */
    public class ClipCb implements BrireRiaRenderView.ClipCallback {
        @Override
        public void ClipData(String text) {
            if (applicationContext != null) {
                Logging.i(TAG, "ClipData:" + text);
                ClipboardManager cm = (ClipboardManager) applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", text));
            }
        }
    }

    public interface ClipCallback {
        void ClipData(String text);

        Object lock = new Object();
    }
}
