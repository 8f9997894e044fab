/*
 * Rejects clicks that come too soon after the last accepted one, and can block a view's clicks for
 * a set time.
 */
package app.common.util;

import android.view.View;

/**
 * 防止快速连续点击
 */
public class ClickThrottle {


    private ClickThrottle() {
    }

    public static class Holder {
        private static final ClickThrottle instance = new ClickThrottle();

        private Holder() {
        }

        public static ClickThrottle getInstance() {
            return instance;
        }
    }

    public static final ClickThrottle getInstance() {
        return Holder.getInstance();
    }


    /**
     * Static, so every caller shares one window: a click accepted by either check restarts the
     * window for all callers.
     */
    private static long lastClickTime;

    /**
     * 判断是否快速点击
     * @return true :是
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Only accepted clicks move the timestamp; e.g. after a click accepted at 0 ms, a click at
        // 300 ms is fast and one at 600 ms is accepted.
        if (time - lastClickTime < 500) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    /**
     * 判断是否在指定速度范围内快速点击
     *
     * @param speed 速度(ms)
     * @return true:是
     */
    public boolean isFastClickWithin(long speed) {
        long time = System.currentTimeMillis();

        if (time - lastClickTime < speed) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Makes the view ignore clicks for the given time, then accept them again.
     */
    public static void throttle(View view, long millis) {
        view.setClickable(false);
        view.postDelayed(() -> view.setClickable(true), millis);
    }


}
