/*
 * Holds one stored package record as name, id, package name, icon string, size, time string, path,
 * md5, status and btState, each behind a plain getter and setter with no checks. Its only logic is
 * isApk, which decides from the path text alone whether the record looks like an APK.
 */
package com.ld.common.bean;

import android.text.TextUtils;

public class YunApk {

    private String appName;
    private int id;
    private String packageName;
    private String icon;
    private long size;
    private String ctime;
    private String path;
    private String md5;
    private int status;
    private int btState;

    public String getAppName() {
        return appName;
    }

    public int getBtState() {
        return btState;
    }

    public String getCtime() {
        return ctime;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getMd5() {
        return md5;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Null or empty paths give false; otherwise any occurrence of ".apk" counts, not just a
     * suffix, and the match is case-sensitive, so "a.apk.bak" gives true while "A.APK" gives
     * false.
     */
    public boolean isApk(){
        if(!TextUtils.isEmpty(path)){
            return path.contains(".apk");
        }
        return false;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBtState(int btState) {
        this.btState = btState;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
