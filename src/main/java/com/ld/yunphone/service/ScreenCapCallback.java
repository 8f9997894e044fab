/*
 * Receives captured screen images together with any error, and start or stop status changes.
 */
package com.ld.yunphone.service;

import app.device.model.ImageData;

public interface ScreenCapCallback {
    /**
     * 接收截图
     */
    void onCapture(ImageData imageData, Throwable e);

    /**
     * 停止还是开始
     */
    void onStatus(int status);
}
