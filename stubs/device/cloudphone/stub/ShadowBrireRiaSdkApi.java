/*
 * Stand-in for the native core-client library (the streaming device), as a Robolectric shadow of BrireRiaSdkApi's
 * native_* methods; its static initializer (System.loadLibrary, key codes) runs as written. It reports a connection
 * and a first frame through JniCallBack (dropped if the client is closed first), sends plain grey frames, answers preview requests with a plain placeholder
 * image, and records keys, text, touches, clipboard and adb commands so a test can read them back.
 */
package cloudphone.stub;

import android.os.Handler;
import android.os.Looper;

import com.ld.sdk_api.BrireRiaRenderView;
import com.ld.sdk_api.BrireRiaSdkApi;
import com.ld.sdk_api.JniCallBack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.device.preview.PreViewResultListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

@Implements(BrireRiaSdkApi.class)
public class ShadowBrireRiaSdkApi {
    /** Size of the stand-in stream (portrait). */
    public static final int WIDTH = 720, HEIGHT = 1280;

    private static final List<String> calls = new ArrayList<>();
    private static File logDir;
    /** The started client's callbacks, queued on the main looper; closing the client drops those not yet sent. */
    private static Handler client;

    /** What the app asked of the device so far, in order ("start uid ip port quality", "key 158", ...). */
    public static synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    private static synchronized void reset() {
        calls.clear();
        logDir = null;
    }

    private static synchronized void record(String call) {
        calls.add(call);
    }

    @Implementation
    protected void native_init(String path) {
        reset(); // each test's application starts the library anew, so the record starts here
        logDir = new File(path);
        logDir.mkdirs();
        record("init " + path);
    }

    @Implementation
    protected void native_start_client(String uid, String token, String ip, int port, Object sv, int videoQuality,
                                       int deviceType) {
        record("start " + uid + " " + ip + " " + port + " " + videoQuality);
        // the device answers from its own thread; here through the main looper, in order
        client = new Handler(Looper.getMainLooper());
        client.post(() -> JniCallBack.JniCallNotify(BrireRiaRenderView.Callback.PingValue, 30));
        client.post(() -> JniCallBack.JniCallOnVideoDecoderCreated(0, WIDTH, HEIGHT));
        client.post(ShadowBrireRiaSdkApi::sendGreyFrame);
    }

    @Implementation
    protected void native_close_client() {
        record("close");
        if (client != null) client.removeCallbacksAndMessages(null);
    }

    /** Answers each host at once with a plain placeholder image: a grey portrait PNG of the requested width. */
    @Implementation
    protected void native_req_previewex(String uid, String ip, String[] hosts, int[] ports, int size, int imageWidth,
                                        int fmt, Object cb) {
        record("previewex " + Arrays.toString(hosts) + " " + Arrays.toString(ports));
        for (int i = 0; i < size; i++) {
            int width = Math.max(imageWidth, 1);
            byte[] png = png(width, width * 16 / 9, 0x80);
            ((PreViewResultListener) cb).OnPreViewResultEx(hosts[i], ports[i], 0, ByteBuffer.wrap(png));
        }
    }

    @Implementation
    protected void native_send_adbcmd(String uid, String ip, String[] hosts, int[] ports, int size, String cmd) {
        record("adb " + hosts[0] + ":" + ports[0] + " " + cmd);
    }

    @Implementation
    protected void native_send_text(String text) {
        record("text " + text);
    }

    @Implementation
    protected void native_send_function_key(short key) {
        record("key " + key);
    }

    @Implementation
    protected void native_send_keyevent(int key) {
        record("keyevent " + key);
    }

    @Implementation
    protected void native_send_move_event(int[] indexs, float[] xRatios, float[] yRatios, int size) {
        StringBuilder sb = new StringBuilder("move");
        for (int i = 0; i < size; i++) {
            sb.append(' ').append(indexs[i]).append(':').append(xRatios[i]).append(',').append(yRatios[i]);
        }
        record(sb.toString());
    }

    @Implementation
    protected void native_send_down_up_event(int code, int upDown) {
        record("touch " + code + " " + upDown);
    }

    @Implementation
    protected void native_send_clip_data(String text) {
        record("clip " + text);
    }

    @Implementation
    protected void native_switch_video_quality(int videoQuality) {
        record("quality " + videoQuality);
    }

    /** SDK log lines go to sdk.log in the folder given to Init. */
    @Implementation
    protected void native_write_log(String name, int level, String log) {
        File dir = logDir;
        if (dir == null) return;
        try (FileWriter out = new FileWriter(new File(dir, "sdk.log"), true)) {
            out.write(level + " " + name + " " + log + "\n");
        } catch (IOException ignored) {
            // a log line that cannot be written is dropped, as the native logger does
        }
    }

    /** Fills JniCallBack's Y/U/V planes with mid grey and asks it to render them. */
    private static void sendGreyFrame() {
        int ySize = WIDTH * HEIGHT, uvSize = ySize / 4;
        for (String plane : new String[]{"mYBuffer", "mUBuffer", "mVBuffer"}) {
            ByteBuffer buffer = planeBuffer(plane);
            buffer.clear();
            byte[] grey = new byte[plane.equals("mYBuffer") ? ySize : uvSize];
            Arrays.fill(grey, (byte) 0x80);
            buffer.put(grey);
        }
        JniCallBack.JniCallRenderYUV(WIDTH, HEIGHT, WIDTH, ySize, uvSize, uvSize, 0);
    }

    private static ByteBuffer planeBuffer(String name) {
        try {
            Field field = JniCallBack.class.getDeclaredField(name);
            field.setAccessible(true);
            return (ByteBuffer) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A grey PNG of width x height (8-bit greyscale), encoded by hand. */
    static byte[] png(int width, int height, int grey) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) raw.write(grey);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer header = ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 0)
                .put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(png, "IHDR", header.array());
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            out.write(raw.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(type.getBytes());
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
