/*
 * Wraps the core-client native library behind one lazily created shared instance, with each public
 * method forwarding its arguments to a matching native method and splitting object arrays into
 * plain arrays where needed. Init initialises the native side and registers this instance as the
 * Logging sink, so logs go out through native_write_log. StartClient arms a one-shot inactivity
 * timer that reports TimeoutNoperated through JniCallBack; the input, text, key, transfer, quality
 * and close calls cancel it. Camera capture is delegated to LdCamera, and BSCallBack listeners are
 * registered through JniCallBack.
 */
package com.ld.sdk_api;

import android.util.Log;
import android.view.Surface;

import com.ld.sdk_api.base.Loggable;
import com.ld.sdk_api.base.Logging;

import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

public class BrireRiaSdkApi implements Loggable {
    private final String TAG = "sdk-api";
    private static BrireRiaSdkApi sInstance = null;
    private LdCamera mLdCamera;

    /**
     * Creates the instance, with its LdCamera, on the first call and returns that same one
     * afterwards.
     */
    public static BrireRiaSdkApi instance()
    {
        if(sInstance == null)
            sInstance = new BrireRiaSdkApi();
        return sInstance;
    }

    public BrireRiaSdkApi() {
        mLdCamera = new LdCamera();
    }

    public void Init(String app_data_path) {
        native_init(app_data_path); //Jni native函数

        Logging.injectLoggable(this, Logging.Severity.LS_VERBOSE);
    }

    public void UnInit() {
        native_uninit(); //Jni native函数
    }

    /**
     * Arms the inactivity timer before the native start, so the timeout counts from the connect
     * request; ConnectInfo fields go out in the order uid, token, ip, port.
     */
    public void StartClient(ConnectInfo info, Surface sf) {
        setimer();
        native_start_client(info.Uid, info.Token, info.Ip, info.Port,
                sf, info.VideoQuality, info.DeviceType); //Jni native函数
    }

    public void CloseClient() {
        deltimer();
        native_close_client();
    }

    public void SendTransferFile(String uid,
                                 String ip, String[] hosts, int[] ports, int size,
                                 String path, TransferFileExecType execType) {
        deltimer();
        // execType is sent as its ordinal: none is 0, install is 1.
        native_send_transfer_file(uid, ip, hosts, ports, size,
                path,execType.ordinal()); //Jni native函数
    }

    public void ReqPreView(String uid,
                           String ip, String[] hosts, int[] ports, int size,
                           int seconds, int fmt) {
        native_req_preview(uid, ip, hosts, ports, size,
                seconds, fmt); //Jni native函数
    }

    public void ReqPreViewEx(String uid,
                             String ip, String[] hosts, int[] ports, int size,
                             int seconds, int fmt, Object cb) {
        native_req_previewex(uid, ip, hosts, ports, size,
                seconds, fmt, cb); //Jni native函数
    }

    public void SendAdbCommand(String uid, String ip, String[] hosts,
                               int[] ports, int size, String cmd) {
        native_send_adbcmd(uid, ip, hosts, ports, size, cmd); //Jni native函数
    }

    public void SendText(String text) {
        deltimer();
        native_send_text(text); //Jni native函数
    }

    public void SendFunctionKey(short key) {
        deltimer();
        native_send_function_key(key); //Jni native函数
    }

    public void SendKeyEvent(int key) {
        deltimer();
        native_send_keyevent(key); //Jni native函数
    }

    /**
     * Copies the first size entries into three parallel arrays for the native call, so size must
     * not exceed moveEventDatas.length; two entries with ids 0 and 1 become indexs {0, 1} plus
     * matching ratio arrays.
     */
    public void SendMoveEventData(MoveEventData[] moveEventDatas, int size) {
        deltimer();
        int[] indexs = new int[size];
        float[] xRatios = new float[size];
        float[] yRatios = new float[size];
        for(int i = 0; i < size; ++i){
            indexs[i] = moveEventDatas[i].Index;
            xRatios[i] = moveEventDatas[i].Xratio;
            yRatios[i] = moveEventDatas[i].Yratio;
        }
        native_send_move_event(indexs, xRatios, yRatios, size);
    }

    public void SendDownUpEventData(DownUpEventData dwEventData) {
        deltimer();
        native_send_down_up_event(dwEventData.Code, dwEventData.UpDown);
    }

    public void SendClipData(String text) {
        native_send_clip_data(text);
    }


    /**
     * Short codes for SendFunctionKey, which forwards them unchanged to native code.
     */
    public static short KEY_HOMEPAGE = 172;
    public static short KEY_APPSELECT = 580;
    public static short KEY_VOLUMEUP = 115;
    public static short KEY_VOLUMEDOWN = 114;
    public static short KEY_BACK = 158;

    public enum TransferFileExecType {
        none,
        install
    }

    /**
     * Maps each Logging severity onto severity_level and sends its ordinal: LS_VERBOSE becomes
     * debug (1) and LS_ERROR becomes error (4); any other severity also falls back to debug.
     */
    @Override
    public void onLogMessage(String tag, Logging.Severity severity, String message) {
        severity_level level;

        switch(severity)
        {
            case LS_VERBOSE:
                level = severity_level.debug;
                break;
            case LS_INFO:
                level = severity_level.info;
                break;
            case LS_WARNING:
                level = severity_level.warning;
                break;
            case LS_ERROR:
                level = severity_level.error;
                break;
            default:
                level = severity_level.debug;
                break;
        }

        native_write_log(tag, level.ordinal(), message);
    }

    public static class ConnectInfo {
        public static final int vq_360p  = 0;
        public static final int vq_540p  = 1;
        public static final int vq_720p  = 2;
        public static final int vq_1080p = 3;

        public static final int Android = 0;
        public static final int Simulator = 3;

        /**
         * Read by StartClient; VideoQuality defaults to vq_540p (1) and DeviceType to Android (0).
         */
        public String Uid;
        public String Ip;
        public String Token;
        public int Port = 0;
        //VideoQuality : 360p(0) 540p(1), 720p(2), 1080p(3)
        public int VideoQuality = ConnectInfo.vq_540p;
        public int DeviceType = Android;
    }

    public static class DownUpEventData {
        public static final int NONE = -1;
        /**
         * UpDown takes UP or DOWN; the render view always sends Code 330.
         */
        public static final int UP   = 0;
        public static final int DOWN = 1;

        public int Code;
        public int UpDown;
    }

    public static class MoveEventData {
        /**
         * Index is the pointer id; Xratio and Yratio are positions as fractions of the view,
         * filled by GetXYRatio.
         */
        public int Index;
        public float Xratio, Yratio;
    }

    /**
     * Results of preview and file-transfer requests; lock is static final like any interface
     * field, so all implementers share one object.
     */
    public interface BSCallBack {
        Object lock = new Object();
        void OnPreViewResult(String serial, int port, int code,
                             ByteBuffer bytes);

        void OnTransferFileResult(String serial, int code, String path,
                                  int error_code, String msg);
    }

    public void AddBSCallBack(BSCallBack cb) {
        JniCallBack.AddBSCallBack(cb);
    }

    public void RemoveBSCallBack(BSCallBack cb) {
        JniCallBack.RemoveBSCallBack(cb);
    }

    private native void native_init(String path);

    private native void native_uninit();

    private native void native_start_client(String uid, String token, String ip, int port, Object sv,
                                            int videoQuality, int deviceType);

    private native void native_close_client();

    private native void native_send_transfer_file(String uid,
                                                  String ip, String[] hosts, int[] ports, int size,
                                                  String path, int execType);

    private native void native_req_preview(String uid,
                                           String ip, String[] hosts, int[] ports, int size,
                                           int seconds, int fmt);

    private native void native_req_previewex(String uid,
                                             String ip, String[] hosts, int[] ports, int size,
                                             int seconds, int fmt, Object cb);

    private native void native_send_adbcmd(String uid, String ip, String[] hosts,
                                           int[] ports, int size, String cmd);

    private native void native_send_text(String text);

    private native void native_send_function_key(short key);

    private native void native_send_keyevent(int key);

    private native void native_send_move_event(int[] indexs, float[] xRatios, float[] yRatios, int size);

    private native void native_send_down_up_event(int code, int upDown);

    private native void native_write_log(String name, int level, String log);

    private native void native_send_clip_data(String text);

    private native void native_send_cameradata(String fmt, int size, byte[] buf, int len);

    static {
        // Loads the native library when the class is first initialised, before any native method
        // here can run.
        System.loadLibrary("core-client");
    }

    /**
     * Ordinals 0 to 5 in this order are the level values native_write_log receives, so reordering
     * changes what native code sees.
     */
    public enum severity_level {
        trace,
        debug,
        info,
        warning,
        error,
        fatal
    }

    /**
     * Forwards fmt, fps and frontCamera to LdCamera.StartCapture and returns its result; dev and
     * url are not passed on.
     */
    public int StartPushCamera(String dev, String fmt, String url, int fps, boolean frontCamera){
        return mLdCamera.StartCapture(fmt, fps, frontCamera);
    }

    public int StopPushCamera(){
        return mLdCamera.StopCapture();
    }

    /**
     * len is taken from buf.length, apart from size; a null buf throws NullPointerException here.
     */
    public void SendCameraData(String fmt, int size, byte[] buf){
        native_send_cameradata(fmt, size, buf, buf.length);
    }

    /**
     * The pending inactivity timer, or null when none is armed; setimer and deltimer read and
     * replace it under this object's monitor.
     */
    public Timer mtimer = null;
    /**
     * Inactivity timeout in milliseconds, 180000 by default.
     */
    private int mTimeoutNoperated = 180 * 1000;

    /**
     * Takes seconds and stores milliseconds, so 60 becomes 60000; an armed timer keeps its old
     * delay but reports the new value when it fires.
     */
    public void SetTimeoutNoperated(int second){
        mTimeoutNoperated = second * 1000;
    }

    /**
     * Replaces any earlier timer and schedules one task after mTimeoutNoperated ms; only
     * StartClient calls this, so the notification is sent only when none of the cancelling calls
     * follows within the timeout.
     */
    private synchronized void setimer(){
        deltimer();

        // The local copy lets the task check whether mtimer still refers to its own timer when it
        // fires.
        final Timer timer = mtimer = new Timer();
        mtimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.i("timer", "time attach " + mTimeoutNoperated);
                // Reports TimeoutNoperated with the timeout in milliseconds. The timer then
                // cancels itself, so it fires once; a timer armed since then is left running.
                JniCallBack.JniCallNotify(BrireRiaRenderView.Callback.TimeoutNoperated, mTimeoutNoperated);
                synchronized (BrireRiaSdkApi.this) {
                    if (mtimer == timer)
                        deltimer();
                }
            }
        }, mTimeoutNoperated);
    }

    /**
     * A cancelled Timer cannot be scheduled again, so the field is cleared and setimer builds a
     * fresh one.
     */
    private synchronized void deltimer(){
        if(mtimer != null) {
            Log.i("timer", "time cancel " + mTimeoutNoperated);
            mtimer.cancel();
            mtimer = null;
        }
    }

    public void SwitchVideoQuality(int videoQuality) {
        deltimer();
        native_switch_video_quality(videoQuality);
    }

    private native void native_switch_video_quality(int videoQuality);
}
