/*
 * A Parcelable recharge option that can travel in Intents and Bundles. writeToParcel and the
 * Parcel constructor must handle id, name, price, productId and select in the same order, with
 * select sent as one byte.
 */
package com.ld.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One recharge option of the diamond price list: its order price id, the Google Play product and
 * the diamonds it buys (price, in hundredths). select marks the option chosen on screen.
 */
public class ApiPayMoneyList implements Parcelable {

    public String id;
    public String name;
    public float price;
    public String productId;
    public boolean select;

    public ApiPayMoneyList() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reordering either side
     * shifts every later value; for example, swapping name and price would read price from the
     * bytes of a string.
     */
    protected ApiPayMoneyList(Parcel in) {
        id = in.readString();
        name = in.readString();
        price = in.readFloat();
        productId = in.readString();
        // Any nonzero byte restores true; writeToParcel writes only 1 or 0.
        select = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeFloat(price);
        dest.writeString(productId);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR when it unparcels, so it must stay public
     * static final.
     */
    public static final Creator<ApiPayMoneyList> CREATOR = new Creator<ApiPayMoneyList>() {
        @Override
        public ApiPayMoneyList createFromParcel(Parcel in) {
            return new ApiPayMoneyList(in);
        }

        @Override
        public ApiPayMoneyList[] newArray(int size) {
            return new ApiPayMoneyList[size];
        }
    };
}
