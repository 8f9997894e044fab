/*
 * Base for upload progress listeners: subclasses override onProgress and done, and callers report
 * through internalProgress, which runs onProgress on the main thread.
 */
package com.ld.yunphone.service;

import android.os.Handler;
import android.os.Looper;

import com.ld.common.bean.UploadApkInfo;

public abstract class ProgressCallBack {

    public void onProgress(String logId, int progress) {

    }

    /**
     * 处理完成
     */
    public void done(UploadApkInfo info, Throwable e) {
    }

    /**
     * 执行在主线程
     */
    public void internalProgress(final String logId, final int progress) {
        // Off the main thread the call is posted to the main looper, so onProgress runs later
        // instead of immediately.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> ProgressCallBack.this.onProgress(logId, progress));
        } else {
            onProgress(logId, progress);
        }
    }
}
