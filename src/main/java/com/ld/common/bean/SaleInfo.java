/*
 * A Parcelable holder for one int. buyUsers is written and read as a single int, so the two sides
 * stay in step.
 */
package com.ld.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Marketing info: how many users have bought a cloud phone.
 */
public class SaleInfo implements Parcelable {
    public int buyUsers;

    public SaleInfo() {
    }

    protected SaleInfo(Parcel in) {
        this.buyUsers = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.buyUsers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up CREATOR by name to rebuild a SaleInfo from a Parcel; newArray only sizes
     * the array.
     */
    public static final Creator<SaleInfo> CREATOR = new Creator<SaleInfo>() {
        @Override
        public SaleInfo createFromParcel(Parcel source) {
            return new SaleInfo(source);
        }

        @Override
        public SaleInfo[] newArray(int size) {
            return new SaleInfo[size];
        }
    };
}
