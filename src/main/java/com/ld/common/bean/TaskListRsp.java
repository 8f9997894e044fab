/*
 * Models one task entry with its category, start and end time strings, game ids, a nested game
 * description and a list of missions, and lets multi-type list adapters use the category as the
 * item's view type. The outer class and both nested beans implement Parcelable with hand-written
 * writeToParcel methods and Parcel constructors, so each pair must handle fields in the same
 * order. The outer writer hands gameInfo to GameInfoBean and the missions list to MissionsBean,
 * and on read it locates their CREATOR fields through the class loaders it passes.
 */
package com.ld.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class TaskListRsp implements Parcelable, MultiItemEntity {

    public int category;
    public String endTime;
    public int gameId;
    public int id;
    public String startTime;
    public GameInfoBean gameInfo;



    public List<MissionsBean> missions;

    /**
     * Returning category means the adapter chooses the row layout from this raw value, so category
     * codes must match the item types the adapter is set up to handle.
     */
    @Override
    public int getItemType() {
        return category;
    }

    public TaskListRsp() {
    }

    public static class GameInfoBean implements Parcelable {

        public String appDownloadUrl;
        public String gameSltUrl;

        public String gamename;
        public int id;
        public int version_code;
        public String appPackageName;


        public int gameSize;

        public GameInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Only appDownloadUrl, gameSltUrl, gamename and id are written, so a copy rebuilt from a
         * parcel has version_code at 0, appPackageName at null and gameSize at 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.appDownloadUrl);
            dest.writeString(this.gameSltUrl);
            dest.writeString(this.gamename);
            dest.writeInt(this.id);
        }

        /**
         * Reads three strings and then an int, in write order; adding a field to only one side
         * shifts every later read.
         */
        public GameInfoBean(Parcel in) {
            this.appDownloadUrl = in.readString();
            this.gameSltUrl = in.readString();
            this.gamename = in.readString();
            this.id = in.readInt();
        }

        public static final Creator<GameInfoBean> CREATOR = new Creator<GameInfoBean>() {
            @Override
            public GameInfoBean createFromParcel(Parcel source) {
                return new GameInfoBean(source);
            }

            @Override
            public GameInfoBean[] newArray(int size) {
                return new GameInfoBean[size];
            }
        };
    }

    public static class MissionsBean implements Parcelable {

        public int cid;
        public int id;
        public String name;
        public int rewardLb;
        public int rewardPoints;
        public int status;
        public int type;

        public MissionsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven fields in declaration order, and the Parcel constructor reads them back
         * in the same sequence; swapping rewardLb and rewardPoints on one side only would silently
         * swap the two rewards on the other.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.cid);
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.rewardLb);
            dest.writeInt(this.rewardPoints);
            dest.writeInt(this.status);
            dest.writeInt(this.type);
        }

        public MissionsBean(Parcel in) {
            this.cid = in.readInt();
            this.id = in.readInt();
            this.name = in.readString();
            this.rewardLb = in.readInt();
            this.rewardPoints = in.readInt();
            this.status = in.readInt();
            this.type = in.readInt();
        }

        public static final Creator<MissionsBean> CREATOR = new Creator<MissionsBean>() {
            @Override
            public MissionsBean createFromParcel(Parcel source) {
                return new MissionsBean(source);
            }

            @Override
            public MissionsBean[] newArray(int size) {
                return new MissionsBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.category);
        dest.writeString(this.endTime);
        dest.writeInt(this.gameId);
        dest.writeInt(this.id);
        dest.writeString(this.startTime);
        // gameInfo is written together with its class name so readParcelable can find
        // GameInfoBean.CREATOR; a null gameInfo comes back as null.
        dest.writeParcelable(this.gameInfo, flags);
        dest.writeList(this.missions);
    }

    public TaskListRsp(Parcel in) {
        this.category = in.readInt();
        this.endTime = in.readString();
        this.gameId = in.readInt();
        this.id = in.readInt();
        this.startTime = in.readString();
        this.gameInfo = in.readParcelable(GameInfoBean.class.getClassLoader());
        // A fresh list is filled in place, so missions is never null after unparceling, even when
        // it was null at write time.
        this.missions = new ArrayList<MissionsBean>();
        in.readList(this.missions, MissionsBean.class.getClassLoader());
    }

    public static final Creator<TaskListRsp> CREATOR = new Creator<TaskListRsp>() {
        @Override
        public TaskListRsp createFromParcel(Parcel source) {
            return new TaskListRsp(source);
        }

        @Override
        public TaskListRsp[] newArray(int size) {
            return new TaskListRsp[size];
        }
    };
}
