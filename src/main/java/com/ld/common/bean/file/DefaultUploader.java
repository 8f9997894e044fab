/*
 * Uploads a single local file to OBS storage as a Runnable, so the caller chooses the thread it
 * runs on. Each run builds a fresh ObsClient from the ObsParam fields, streams the file at
 * mLocalPath joined with mFileName to a key under "client-log/", and reports to the listener
 * either the ETag or a SmileException. ObsUploadManager logs the storage errors and closes the
 * client in the finally block, so every run's client is released. mParams must be set before run,
 * since its fields are read right away.
 */
package com.ld.common.bean.file;

import com.ld.common.net.SmileException;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.PutObjectResult;

import app.common.util.ObsUploadManager;
import app.common.util.UploadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.HttpURLConnection;

public class DefaultUploader implements Runnable{
    public UploadListener mListener;
    public ObsParam mParams;
    public String mFileName;
    public String mLocalPath;

    /**
     * Stores the arguments as given, with no null checks; a null param only fails once run builds
     * the client.
     */
    public DefaultUploader(ObsParam param, String fileName, String localPath, UploadListener listener
    ){
        mParams = param;
        mListener = listener;
        mFileName = fileName;
        mLocalPath = localPath;
    }

    @Override
    public void run() {
        // 创建ObsClient实例
        final ObsClient obsClient = new ObsClient(mParams.ak, mParams.sk, mParams.endPoint);
        // The file is resolved as the child mFileName inside the directory mLocalPath; if it does
        // not exist, the stream constructor below throws FileNotFoundException.
        File file = new File(mLocalPath, mFileName);
        try {
            FileInputStream inputStream = new FileInputStream(file);
            // The object key is the file name under a fixed "client-log/" prefix, so uploads with
            // the same file name replace one another's key.
            PutObjectResult result = obsClient.putObject(mParams.bucketName, "client-log/" + mFileName  , inputStream);
            // The listener hears nothing when result or listener is null; a failed upload or a
            // missing file reaches it as an error below.
            if(result!=null && mListener!=null){
                // Only HTTP 200 counts as success; any other code, for example 204, is reported as
                // a failure carrying that code.
                if(result.getStatusCode() == HttpURLConnection.HTTP_OK){
                    mListener.onResult(result.getEtag(), null);
                }else{
                    mListener.onResult(null,new SmileException(result.getStatusCode(),"上传失败"));
                }
            }
        } catch (ObsException e) {
            // Storage-service errors are logged first, and their response code then goes into the
            // SmileException given to the listener.
            ObsUploadManager.getDefault().logObsError(e);
            if (mListener != null) {
                mListener.onResult(null, new SmileException(e.getResponseCode(), "上传失败"));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (mListener != null) {
                mListener.onResult(null, new SmileException(e.getMessage()));
            }
        }finally {
            // Runs after success, after either handled exception, and before any other exception
            // propagates, so the client is always closed.
            ObsUploadManager.getDefault().closeClient(obsClient);
        }
    }

}
