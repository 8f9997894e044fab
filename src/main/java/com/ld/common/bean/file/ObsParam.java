/*
 * Holds ak, sk, bucketName and endPoint, which DefaultUploader passes to ObsClient and putObject.
 */
package com.ld.common.bean.file;

public class ObsParam {
    public String ak;
    public String sk;
    public String bucketName;
    public String endPoint;
}
