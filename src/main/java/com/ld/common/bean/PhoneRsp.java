/*
 * Describes one page of device records plus recent order entries and paging counters. Each device
 * record hands its itemType to the adapter as its view type and classifies itself by cardType and
 * deviceStatus through small predicates. It can also be passed between components as a Parcel.
 * Only part of a record's fields go into the parcel; the rest come back with their declared
 * defaults after a round trip.
 */
package com.ld.common.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PhoneRsp {

    public int total;
    public int buyUsers;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    public List<RecordsBean> records;
    public List<RecentOrdersBean> recentOrders;

    public static class RecentOrdersBean{
        public String uid;
        public String nickname;
        public String name;
        public int num;
    }
    public static class RecordsBean implements MultiItemEntity, Parcelable {
        /**
         * Named constant for a useStatus value of 0.
         */
        public static final int USE_STATUS_OUT = 0;

        public int deviceId;
        /**
         * Defaults to 3, so a record whose card type is never set counts as isDDYun and not as
         * isLDYun.
         */
        public int cardType = 3;
        public String alias;//别名
        public String icon;
        public String btState;
        public boolean isSelected;
        public String endTime;
        public String startTime;
        public int deviceStatus;
        public int useStatus;
        public int buyUsers;
        public String deviceStatusDesc;
        public boolean isFirstgetPic = true;
        public String note;
        /**
         * Round-trips through writeByteArray and createByteArray as a length-prefixed byte array.
         */
        public byte[] bg;
        /**
         * position starts at -1 and cardPosition at 0 until they are assigned; both are parcelled.
         */
        public int position = -1;
        public int cardPosition = 0;
        /**
         * Returns itemType, which starts at TYPE_ITEM (0). TYPE_TITLE (1) and TYPE_ITEM_SIM (2)
         * select the other two view types.
         */
        public int getItemType(){
            return itemType;
        }
        public int itemType = 0;
        public static final int TYPE_ITEM = 0;
        public static final int TYPE_TITLE = 1;
        public static final int TYPE_ITEM_SIM = 2;
        /**
         * Only card type 5 marks an ad entry.
         */
        public boolean isAD(){
            return cardType == 5;
        }

        public boolean isDDYun(){
            return cardType == 3 || cardType == 4 || cardType == 9;
        }

        /**
         * This is the exact complement of isDDYun: a record is one or the other, never both.
         */
        public boolean isLDYun(){
            return RecordsBean.isLDYun(cardType);
        }

        /**
         * Any type other than 3, 4 and 9 counts here, so ad type 5 and types 31 and 32 also return
         * true. This static form classifies a raw type number without needing a record.
         */
        public static boolean isLDYun(int deviceType){
            return deviceType != 3 && deviceType != 4 && deviceType != 9;
        }

        /**
         * Types 31 and 32 satisfy isLDYun as well as this check.
         */
        public boolean isBDYun(){
            return cardType == 31 || cardType == 32;
        }

        /**
         * Each status predicate tests deviceStatus against fixed codes, and none of the sets
         * overlap, so at most one holds for a record. For example, status 4 makes isRestarting
         * true and the rest false, and status 0 makes all of them false.
         */
        public boolean isDataRecovering(){
            return deviceStatus == -90;
        }

        public boolean isResetting(){
            return deviceStatus == 3 || deviceStatus == 7 || deviceStatus == -6;
        }

        public boolean isSysMaintaining(){
            return deviceStatus == -93;
        }

        public boolean isRestarting(){
            return deviceStatus == 4 || deviceStatus == 5 || deviceStatus == -5;
        }

        public boolean isRunning(){
            return deviceStatus == 2;
        }

        public boolean isFaulting(){
            return deviceStatus == -1;
        }

        public boolean isSelected(){
            return isSelected;
        }


        public int cardId;
        public long orderId;
        public long remainTime;
        public int linkType;
        public int pushStatus;
        public String url;
        public int pushType;

        public Uri uri;
        public SaleInfo saleInfo;
        public int ipVipType;
        public String phoneId;

        public boolean isGuide=false;

        public String publicIp;
        public String accessPort;
        public String padCode;

        public String ipEndTime;
        public String formatIpEndTime;
        public String formatDeviceEndTime;

        public RecordsBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes a subset of fields in a fixed order that the Parcel constructor repeats.
         * buyUsers, cardId, linkType, pushStatus, url, pushType, isGuide, formatIpEndTime and
         * formatDeviceEndTime are not written, so a copy rebuilt from the parcel holds 0, null or
         * false in them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.itemType);
            dest.writeString(this.alias);
            dest.writeInt(this.deviceId);
            dest.writeInt(this.cardType);
            dest.writeLong(this.orderId);
            dest.writeLong(this.remainTime);
            dest.writeString(this.icon);
            dest.writeString(this.btState);
            // Booleans go out as one byte, 1 or 0, and read back as true for any non-zero byte.
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            dest.writeString(this.endTime);
            dest.writeString(this.startTime);
            dest.writeInt(this.deviceStatus);
            dest.writeInt(this.useStatus);
            dest.writeString(this.deviceStatusDesc);
            dest.writeByte(this.isFirstgetPic ? (byte) 1 : (byte) 0);
            dest.writeString(this.note);
            dest.writeByteArray(this.bg);
            dest.writeInt(this.position);
            dest.writeInt(this.cardPosition);
            // writeParcelable records the object's class name before its data, so the reader
            // passes class loaders that can find SaleInfo and Uri. A null value reads back as
            // null.
            dest.writeParcelable(this.saleInfo, flags);
            dest.writeParcelable(this.uri, flags);
            dest.writeInt(this.ipVipType);
            dest.writeString(this.phoneId);
            dest.writeString(this.publicIp);
            dest.writeString(this.accessPort);
            dest.writeString(this.padCode);
            dest.writeString(this.ipEndTime);
        }

        /**
         * Reads each value in the order writeToParcel wrote it. Fields that are not in the parcel
         * keep their declared initial values.
         */
        public RecordsBean(Parcel in) {
            this.itemType = in.readInt();
            this.alias = in.readString();
            this.deviceId = in.readInt();
            this.cardType = in.readInt();
            this.orderId = in.readLong();
            this.remainTime = in.readLong();
            this.icon = in.readString();
            this.btState = in.readString();
            this.isSelected = in.readByte() != 0;
            this.endTime = in.readString();
            this.startTime = in.readString();
            this.deviceStatus = in.readInt();
            this.useStatus = in.readInt();
            this.deviceStatusDesc = in.readString();
            this.isFirstgetPic = in.readByte() != 0;
            this.note = in.readString();
            this.bg = in.createByteArray();
            this.position = in.readInt();
            this.cardPosition = in.readInt();
            this.saleInfo = in.readParcelable(SaleInfo.class.getClassLoader());
            this.uri = in.readParcelable(Uri.class.getClassLoader());
            this.ipVipType = in.readInt();
            this.phoneId = in.readString();
            this.publicIp = in.readString();
            this.accessPort = in.readString();
            this.padCode = in.readString();
            this.ipEndTime = in.readString();
        }

        /**
         * Static factory that Android resolves by name; it hands each parcel to the Parcel
         * constructor.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel source) {
                return new RecordsBean(source);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };
    }
}
