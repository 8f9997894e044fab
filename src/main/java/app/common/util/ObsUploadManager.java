/*
 * Singleton holding one ObsParam, built once in the constructor and shared by every upload. A
 * single-thread executor runs the upload tasks one after another in the order they were submitted.
 */
package app.common.util;

import com.ld.common.bean.file.DefaultUploader;
import com.ld.common.bean.file.ObsParam;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.network.config.NetConfig;

/**
 * Uploads log files to the OBS bucket, one at a time on a background thread. The endpoint follows
 * the cloudphone.server setting when it is set.
 */
public class ObsUploadManager {
    private static final ObsUploadManager instance = new ObsUploadManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final ObsParam param = new ObsParam();

    private ObsUploadManager() {
        param.ak = "YOUR_OBS_ACCESS_KEY";
        param.sk = "YOUR_OBS_SECRET_KEY";
        param.bucketName = "client-log-bucket";
        param.endPoint = NetConfig.serverUrl("https://obs.example.com").replaceAll("/+$", "");
    }

    public static ObsUploadManager getDefault() {
        return instance;
    }

    /**
     * Uploads dir/fileName as "client-log/" + fileName; the listener hears the result.
     */
    public void upload(String fileName, String dir, UploadListener listener) {
        // Returns at once, and the task waits behind any running upload because the executor has
        // one thread.
        executor.execute(new DefaultUploader(param, fileName, dir, listener));
    }

    public void logObsError(ObsException e) {
        // Logs the HTTP status, the OBS error code and the message on one line.
        LogUtil.d("obs upload failed: " + e.getResponseCode() + " " + e.getErrorCode() + " " + e.getErrorMessage());
    }

    public void closeClient(ObsClient obsClient) {
        try {
            obsClient.close();
        } catch (IOException e) {
            // A close failure is logged, not rethrown.
            LogUtil.d("obs close failed: " + e.getMessage());
        }
    }
}
