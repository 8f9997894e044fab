/*
 * Static helpers for cloud-phone devices reached through the BrireRiaSdkApi singleton: pushing a
 * file or an APK to one or many devices, loading a screenshot byte array into an ImageView,
 * testing whether an activity is in the foreground, and packing a dotted IPv4 string into an int.
 * Screen capture is the one instance feature and is reached through getInstance.
 * screenCapObservable wraps the SDK preview callback in an Observable, and screenCap subscribes to
 * it and hands the bytes or the error to a callback. Every SDK call takes the uid and token from
 * LoginFacade and sends the device's access port plus one.
 */
package com.ld.yunphone.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ld.common.net.SmileException;
import com.ld.sdk_api.BrireRiaSdkApi;
import com.ld.yunphone.adapter.BaseDisposable;

import app.media.ImageLoader;
import app.rx.callback.ErrorBiConsumer;
import app.mvp.presenter.BasePresenter;
import app.common.util.LogUtil;
import login.session.LoginFacade;
import app.device.preview.PreViewResultListener;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

public class HWFactory {
    /**
     * volatile, so the double-checked lock in getInstance does not publish a partly built instance
     * to another thread.
     */
    private static volatile HWFactory sFactory;
    private static final Object KEY = new Object();

    public static HWFactory getInstance() {
        if (sFactory == null) {
            synchronized (KEY) {
                if (sFactory == null) {
                    sFactory = new HWFactory();
                }
            }
        }
        return sFactory;
    }

    /**
     * 设置手机图片
     */
    public static void setImage(final Activity activity, final byte[] imgBytes, final ImageView view) {
        // Skips loading when the activity is gone or finishing, since the image would go into the
        // views of a closing screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Landscape images go through the rotating loader, and all others are loaded as they are.
        final boolean isLandscape = BaseDisposable.isLandscapeImage(imgBytes);
        if (isLandscape) {
            ImageLoader.loadRotatedBytes(activity, imgBytes, view);
        } else {
            ImageLoader.loadBytes(activity, imgBytes, view);
        }
    }

    private static void push2OneYun(String ip, int port, String path, BrireRiaSdkApi.TransferFileExecType mode) {
        BrireRiaSdkApi sdk = BrireRiaSdkApi.instance();
        String uid = LoginFacade.getInstance().getUid();
        String token = LoginFacade.getInstance().getToken();
        String[] ips = {ip};
        int[] ports = new int[1];
        // The SDK is addressed on the access port plus one; for example, port 5000 is sent as
        // 5001.
        ports[0] = port + 1;
        int count = 1;

        sdk.SendTransferFile(uid, token, ips, ports, count,
                path, mode);
    }

    private static void push2MoreYun(List<String> ips, List<Integer> ports, String path, BrireRiaSdkApi.TransferFileExecType mode) {
        BrireRiaSdkApi sdk = BrireRiaSdkApi.instance();
        String uid = LoginFacade.getInstance().getUid();
        String token = LoginFacade.getInstance().getToken();
        // ips and ports are parallel lists read by index, and each port is shifted by one as in
        // push2OneYun; count is taken from ips.
        String[] ipArray = ips.toArray(new String[ips.size()]);
        int[] portArray = new int[ports.size()];
        for (int i = 0; i < ports.size(); i++) {
            portArray[i] = ports.get(i) + 1;
        }
        int count = ips.size();
        sdk.SendTransferFile(uid, token, ipArray, portArray, count,
                path, mode);
    }

    public static void pushFile2Yuns(String path, List<String> ips, List<Integer> ports) {
        // Plain file pushes pass mode none, while the APK variants below pass install.
        push2MoreYun(ips, ports, path, BrireRiaSdkApi.TransferFileExecType.none);
    }

    public static void pushFile2Yun(String path, String ip, int port) {
        push2OneYun(ip, port, path, BrireRiaSdkApi.TransferFileExecType.none);
    }

    public static void pushAPK2Yuns(String path, List<String> ips, List<Integer> ports) {
        push2MoreYun(ips, ports, path, BrireRiaSdkApi.TransferFileExecType.install);
    }

    public static void pushAPK2Yun(String path, String ip, int port) {
        push2OneYun(ip, port, path, BrireRiaSdkApi.TransferFileExecType.install);
    }

    public static boolean isForeground(Activity activity) {
        return isForeground(activity, activity.getClass().getName());
    }

    /**
     * 判断某个界面是否在前台
     *
     * @param context   Context
     * @param className 界面的类名
     * @return 是否在前台显示
     */
    public static boolean isForeground(Activity context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested, and only its top activity's class name is compared with
        // className.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName topActivity = list.get(0).topActivity;
            if (topActivity != null && className.equals(topActivity.getClassName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * ip转int
     */
    public static int ipStr2int(String strIp) {
        byte[] ip;
        try {
            ip = InetAddress.getByName(strIp).getAddress();
            return ip[3] & 0xFF | ip[2] << 8 & 0xFF00 | ip[1] << 16 & 0xFF0000
                    | ip[0] << 24 & 0xFF000000;
        } catch (UnknownHostException e) {
        }
        // A string that cannot be resolved yields 0.
        return 0;
    }

    /**
     * 截图
     */
    public io.reactivex.disposables.Disposable screenCap(String publicIp,
                                String accessPort,
                                int imgWidth,
                                int quality,
                                ErrorBiConsumer<byte[]> callback) {
        // The returned Disposable cancels the request. On success the callback gets the bytes with
        // a null error, and on failure it gets a null array with the throwable.
        return screenCapObservable(publicIp, accessPort, imgWidth, quality)
                .compose(BasePresenter.singleSchedulers())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        if (callback != null) {
                            callback.acceptError(bytes, null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("HW onCapture error:" + throwable.getMessage());
                        if (callback != null) {
                            callback.acceptError(null, throwable);
                        }
                    }
                });
    }

    public Observable<byte[]> screenCapObservable(String publicIp,
                                         String accessPort,
                                         int imgWidth,
                                         int quality) {
        // Each subscription issues one ReqPreViewEx for a single device, and the SDK listener ends
        // it with either one frame plus completion or an error. retry(1) resubscribes once after
        // any error, so a failed preview is requested a second time before the error reaches the
        // subscriber.
        return Observable.create(
                new ObservableOnSubscribe<byte[]>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<byte[]> emitter) throws Exception {
                        if (emitter != null && !emitter.isDisposed()) {
                            // A non-numeric accessPort makes parseInt throw inside subscribe, and
                            // Observable.create turns that into onError.
                            BrireRiaSdkApi.instance().ReqPreViewEx(
                                    LoginFacade.getInstance().getUid(),
                                    LoginFacade.getInstance().getToken(),
                                    new String[]{publicIp},
                                    new int[]{Integer.parseInt(accessPort) + 1},
                                    1, imgWidth, quality, new PreViewResultListener() {
                                        @Override
                                        public void OnPreViewResultEx(String ip, int port, int errcode, ByteBuffer imgbuf) {
                                            if (errcode >= 0) {
                                                // The SDK reports the shifted port, so port - 1 must
                                                // equal accessPort; for example, a request sent to
                                                // 5001 answers with port 5001, and 5000 matches
                                                // "5000".
                                                if (accessPort.equals(String.valueOf(port - 1)) && imgbuf != null) {
                                                    int length = imgbuf.remaining();
                                                    byte[] data = new byte[length];
                                                    // Copies the remaining bytes out, then flips the
                                                    // buffer: after the read, position sits at the old
                                                    // limit, so flip keeps that limit and rewinds
                                                    // position to 0. The cast calls Buffer.flip instead
                                                    // of binding to the ByteBuffer override added in
                                                    // Java 9, which older runtimes lack.
                                                    imgbuf.get(data, 0, length);
                                                    ((Buffer) imgbuf).flip();
                                                    emitter.onNext(data);
                                                    emitter.onComplete();
                                                } else {
                                                    emitter.onError(new SmileException("img is null or port is not correct"));
                                                }
                                            } else {
                                                // A negative errcode counts as failure.
                                                emitter.onError(new SmileException("preview is fail (code = " + errcode + ")"));
                                            }
                                        }
                                    });
                        }
                    }
                }
        )
                .retry(1L)
                ;
    }
}
