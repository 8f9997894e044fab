/*
 * Carries a game's detail record, its package entries and its related action entries, and lets all
 * three be passed as Android Parcels. Each class writes its fields in writeToParcel and reads them
 * back in its Parcel constructor in exactly the same order and with the same types, and its static
 * CREATOR calls that constructor. The outer record nests the other two through writeList and
 * readList, so unparcelling the outer object rebuilds both inner lists as well.
 */
package com.ld.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GameDetailRsp implements Parcelable{

    public int id;
    public String gamename;
    public String game_slt_url;
    public String create_time;
    public String update_time;
    public int is_good;
    public int status;
    public int game_size;
    public int game_download_num;
    public String app_comment;
    public String app_context;
    public String app_img_url_1;
    public String app_img_url_2;
    public String app_img_url_3;
    public String app_img_url_4;
    public String app_video_url;
    public String app_version;
    public int app_like_num;
    public int app_type;
    public int menu_id;
    public int platform_num;
    public int sort;
    public String app_download_url;
    public String app_package_name;
    public String app_desc;
    public String package_ad_img_url;
    public String reserve_ad_img_url;
    public String video_ad_img_url;
    public String app_type_list;
    public int reser_num;
    public String reser_time;
    public int tag_id;
    public List<PackageInfosBean> packageInfos;
    public List<GameAboutInfosBean> gameAboutInfos;
    /**
     * version_code and oldVersionName are neither written to nor read from the parcel, so after a
     * round trip they hold 0 and null whatever they held before.
     */
    public int version_code;
    public String oldVersionName;

    /**
     * Builds an empty record to be filled by assignment; ints start at 0 and references at null.
     */
    public GameDetailRsp() {
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes values as a bare sequence with no names or tags, and the Parcel constructor reads
     * them back by position. Adding, removing or reordering any write here needs the same change
     * there, or every later field is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.gamename);
        dest.writeString(this.game_slt_url);
        dest.writeString(this.create_time);
        dest.writeString(this.update_time);
        dest.writeInt(this.is_good);
        dest.writeInt(this.status);
        dest.writeInt(this.game_size);
        dest.writeInt(this.game_download_num);
        dest.writeString(this.app_comment);
        dest.writeString(this.app_context);
        dest.writeString(this.app_img_url_1);
        dest.writeString(this.app_img_url_2);
        dest.writeString(this.app_img_url_3);
        dest.writeString(this.app_img_url_4);
        dest.writeString(this.app_video_url);
        dest.writeString(this.app_version);
        dest.writeInt(this.app_like_num);
        dest.writeInt(this.app_type);
        dest.writeInt(this.menu_id);
        dest.writeInt(this.platform_num);
        dest.writeInt(this.sort);
        dest.writeString(this.app_download_url);
        dest.writeString(this.app_package_name);
        dest.writeString(this.app_desc);
        dest.writeString(this.package_ad_img_url);
        dest.writeString(this.reserve_ad_img_url);
        dest.writeString(this.video_ad_img_url);
        dest.writeString(this.app_type_list);
        dest.writeInt(this.reser_num);
        dest.writeString(this.reser_time);
        dest.writeInt(this.tag_id);
        // writeList stores each element together with its class name, which is why both element
        // classes implement Parcelable and expose a CREATOR.
        dest.writeList(this.packageInfos);
        dest.writeList(this.gameAboutInfos);
    }

    /**
     * Mirrors writeToParcel step for step: ints where ints were written, strings where strings
     * were written, and the two lists last.
     */
    public GameDetailRsp(Parcel in) {
        this.id = in.readInt();
        this.gamename = in.readString();
        this.game_slt_url = in.readString();
        this.create_time = in.readString();
        this.update_time = in.readString();
        this.is_good = in.readInt();
        this.status = in.readInt();
        this.game_size = in.readInt();
        this.game_download_num = in.readInt();
        this.app_comment = in.readString();
        this.app_context = in.readString();
        this.app_img_url_1 = in.readString();
        this.app_img_url_2 = in.readString();
        this.app_img_url_3 = in.readString();
        this.app_img_url_4 = in.readString();
        this.app_video_url = in.readString();
        this.app_version = in.readString();
        this.app_like_num = in.readInt();
        this.app_type = in.readInt();
        this.menu_id = in.readInt();
        this.platform_num = in.readInt();
        this.sort = in.readInt();
        this.app_download_url = in.readString();
        this.app_package_name = in.readString();
        this.app_desc = in.readString();
        this.package_ad_img_url = in.readString();
        this.reserve_ad_img_url = in.readString();
        this.video_ad_img_url = in.readString();
        this.app_type_list = in.readString();
        this.reser_num = in.readInt();
        this.reser_time = in.readString();
        this.tag_id = in.readInt();
        // A fresh list is created because readList appends into the list it is given; it also
        // leaves the field non-null after unparcelling, even when no elements come back.
        this.packageInfos = new ArrayList<>();
        // The element class's loader lets the parcel resolve the class names that writeList
        // stored, so each element can be rebuilt.
        in.readList(this.packageInfos, PackageInfosBean.class.getClassLoader());
        this.gameAboutInfos = new ArrayList<>();
        in.readList(this.gameAboutInfos, GameAboutInfosBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild records from a parcel.
     * createFromParcel hands the parcel to the Parcel constructor, and newArray only allocates an
     * array of null slots.
     */
    public static final Parcelable.Creator<GameDetailRsp> CREATOR = new Parcelable.Creator<GameDetailRsp>() {
        @Override
        public GameDetailRsp createFromParcel(Parcel source) {
            return new GameDetailRsp(source);
        }

        @Override
        public GameDetailRsp[] newArray(int size) {
            return new GameDetailRsp[size];
        }
    };

    /**
     * One package entry of a game, parcelled on its own or as an element of the outer record's
     * package list.
     */
    public static class PackageInfosBean implements Parcelable{
        /**
         * isGit is declared first but is written and read last, as a single byte: 1 for true and 0
         * for false. Any non-zero byte reads back as true.
         */
        public boolean isGit=false ;
        public int id;
        public int gameid;
        public int platform;
        public String package_slt_url;
        public String package_desc;
        public String package_name;
        public String game_name;
        public String package_content;
        public int status;
        public int sort;
        public String package_function;
        public String phonecheck;
        public String package_code;

        public PackageInfosBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.gameid);
            dest.writeInt(this.platform);
            dest.writeString(this.package_slt_url);
            dest.writeString(this.package_desc);
            dest.writeString(this.package_name);
            dest.writeString(this.game_name);
            dest.writeString(this.package_content);
            dest.writeInt(this.status);
            dest.writeInt(this.sort);
            dest.writeString(this.package_function);
            dest.writeString(this.phonecheck);
            dest.writeString(this.package_code);
            dest.writeByte(this.isGit ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads in the same order as writeToParcel above, ending with the isGit byte.
         */
        public PackageInfosBean(Parcel in) {
            this.id = in.readInt();
            this.gameid = in.readInt();
            this.platform = in.readInt();
            this.package_slt_url = in.readString();
            this.package_desc = in.readString();
            this.package_name = in.readString();
            this.game_name = in.readString();
            this.package_content = in.readString();
            this.status = in.readInt();
            this.sort = in.readInt();
            this.package_function = in.readString();
            this.phonecheck = in.readString();
            this.package_code = in.readString();
            this.isGit = in.readByte() != 0;
        }

        /**
         * Lets the outer record's readList rebuild elements of this class, and lets single entries
         * be read back from a parcel.
         */
        public static final Parcelable.Creator<PackageInfosBean> CREATOR = new Parcelable.Creator<PackageInfosBean>() {
            @Override
            public PackageInfosBean createFromParcel(Parcel source) {
                return new PackageInfosBean(source);
            }

            @Override
            public PackageInfosBean[] newArray(int size) {
                return new PackageInfosBean[size];
            }
        };
    }

    /**
     * One related action entry for a game, made only of ints and strings, parcelled in field
     * declaration order.
     */
    public static class GameAboutInfosBean implements Parcelable{
        public int id;
        public int gameid;
        public int aboutid;
        public int action_type;
        public String action_link;
        public String action_desc;
        public int status;
        public String create_time;
        public String action_title;
        public String action_img_url;

        public GameAboutInfosBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order matches the field declarations, and the Parcel constructor below must follow
         * it exactly.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.gameid);
            dest.writeInt(this.aboutid);
            dest.writeInt(this.action_type);
            dest.writeString(this.action_link);
            dest.writeString(this.action_desc);
            dest.writeInt(this.status);
            dest.writeString(this.create_time);
            dest.writeString(this.action_title);
            dest.writeString(this.action_img_url);
        }

        public GameAboutInfosBean(Parcel in) {
            this.id = in.readInt();
            this.gameid = in.readInt();
            this.aboutid = in.readInt();
            this.action_type = in.readInt();
            this.action_link = in.readString();
            this.action_desc = in.readString();
            this.status = in.readInt();
            this.create_time = in.readString();
            this.action_title = in.readString();
            this.action_img_url = in.readString();
        }

        /**
         * Static factory that Android resolves by name; it hands each parcel to the Parcel
         * constructor.
         */
        public static final Parcelable.Creator<GameAboutInfosBean> CREATOR = new Parcelable.Creator<GameAboutInfosBean>() {
            @Override
            public GameAboutInfosBean createFromParcel(Parcel source) {
                return new GameAboutInfosBean(source);
            }

            @Override
            public GameAboutInfosBean[] newArray(int size) {
                return new GameAboutInfosBean[size];
            }
        };
    }
}
