/*
 * Holds one file entry (path, display name, directory flag, selection flag) and lets it be passed
 * between Android components through a Parcel. writeToParcel and the Parcel constructor must keep
 * the same field order.
 */
package com.ld.yunphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class YunFile implements Parcelable {

    public String path;

    public boolean isDirectory;

    public String displayName;

    public boolean isSelected;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        // Each boolean is written as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isDirectory ? (byte) 1 : (byte) 0);
        dest.writeString(this.displayName);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public YunFile(String path, String displayName) {
        this.path = path;
        this.displayName = displayName;
    }


    public YunFile() {
    }

    /**
     * Reads path, isDirectory, displayName and isSelected in exactly the order writeToParcel wrote
     * them. Reordering either side would silently assign values to the wrong fields.
     */
    public YunFile(Parcel in) {
        this.path = in.readString();
        this.isDirectory = in.readByte() != 0;
        this.displayName = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<YunFile> CREATOR = new Parcelable.Creator<YunFile>() {
        @Override
        public YunFile createFromParcel(Parcel source) {
            return new YunFile(source);
        }

        @Override
        public YunFile[] newArray(int size) {
            return new YunFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
