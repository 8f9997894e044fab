/*
 * Describes an installable package as file name, path, app name, icon, local icon path, md5,
 * package name, sizes, icon and download URLs, plus a list position and a selection flag. Getters
 * and setters store values with no checks or conversion. Parcelling carries only nine of the
 * fields, path through iconUrl, in one fixed order that the Parcel constructor mirrors. The icon,
 * apkUrl, position and isSelected are never written, so a copy passed through a Parcel comes back
 * with them null, 0 and false.
 */
package com.ld.common.bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class UploadApkInfo implements Parcelable {


    private String fileName; // 文件名
    private String path; //程序安装包的路径
    private String name; // 应用名称
    /**
     * Held only in memory; writeToParcel skips it, so it must be set again after unparceling.
     */
    private Drawable icon; //应用logo
    private String iconPath; //存储在本地的图标路径
    private String md5; // 安装包的md5值
    private String packageName; // 应用包名

    public long getSize() {
        return size;
    }

    /**
     * size and ssize are independent: setSize does not update ssize, and setSsize does not update
     * size, so callers keep the two consistent themselves.
     */
    private long size; // 容量大小
    private String ssize; //容量大小
    private String iconUrl;

    private String apkUrl; //远程服务器下载地址
    /**
     * Public field with no accessor, and not parceled, so it resets to 0 on any unparceled copy.
     */
    public int position; //标记位置
    /**
     * Not parceled, so a copy rebuilt from a Parcel always starts unselected.
     */
    private boolean isSelected; //是否被选中

    public UploadApkInfo() {
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    public String getSsize() {
        return ssize;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSsize(String ssize) {
        this.ssize = ssize;
    }

    /**
     * Lists every field, including the in-memory ones, and prints icon through the Drawable's own
     * toString.
     */
    @Override
    public String toString() {
        return "UploadApkInfo{" +
                "fileName='" + fileName + '\'' +
                ", path='" + path + '\'' +
                ", name='" + name + '\'' +
                ", icon=" + icon +
                ", iconPath='" + iconPath + '\'' +
                ", md5='" + md5 + '\'' +
                ", packageName='" + packageName + '\'' +
                ", size=" + size +
                ", ssize='" + ssize + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", apkUrl='" + apkUrl + '\'' +
                ", position=" + position +
                ", isSelected=" + isSelected +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is path, iconPath, name, size, ssize, fileName, md5, packageName, iconUrl; the
     * Parcel constructor reads in this same sequence, and any change here must be matched there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.iconPath);
        dest.writeString(this.name);
        dest.writeLong(this.size);
        dest.writeString(this.ssize);
        dest.writeString(this.fileName);
        dest.writeString(this.md5);
        dest.writeString(this.packageName);
        dest.writeString(this.iconUrl);
    }

    /**
     * Mirrors writeToParcel one field at a time; readLong for size must stay at the fourth
     * position, or every string after it is read from the wrong offset.
     */
    public UploadApkInfo(Parcel in) {
        this.path = in.readString();
        this.iconPath = in.readString();
        this.name = in.readString();
        this.size = in.readLong();
        this.ssize = in.readString();
        this.fileName = in.readString();
        this.md5 = in.readString();
        this.packageName = in.readString();
        this.iconUrl = in.readString();
    }

    public static final Parcelable.Creator<UploadApkInfo> CREATOR = new Parcelable.Creator<UploadApkInfo>() {
        @Override
        public UploadApkInfo createFromParcel(Parcel source) {
            return new UploadApkInfo(source);
        }

        @Override
        public UploadApkInfo[] newArray(int size) {
            return new UploadApkInfo[size];
        }
    };
}
