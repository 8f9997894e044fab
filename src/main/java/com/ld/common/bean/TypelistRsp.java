/*
 * Describes one list section, with a title, content, background and thumbnail strings, an id, a
 * list of game entries and one standalone game entry, each game carrying its own package-info
 * list. It has no logic apart from reporting list_type as its multi-item view type. GamelistBean
 * and DataBean declare the same fields, and so do their two nested package-info classes, but they
 * are separate types, so code written for one cannot accept the other without copying the fields
 * across.
 */
package com.ld.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TypelistRsp implements MultiItemEntity {
    public int id;
    public List<GamelistBean> gamelist;
    public DataBean data;
    public String list_bg;
    public String list_content;
    public String list_game_slt_url;
    public String list_title;
    /**
     * The default of 3 means any instance whose source data leaves list_type unset is shown with
     * view type 3.
     */
    public int list_type = 3;

    /**
     * The adapter picks the layout from this value, so list_type codes must match the item types
     * the adapter is set up to handle.
     */
    @Override
    public int getItemType() {
        return list_type;
    }

    /**
     * Element type of gamelist; its fields match DataBean's one for one, but packageInfos here
     * uses PackageInfosBeanX, not PackageInfosBean.
     */
    public static class GamelistBean {

        public String app_comment;
        public String app_context;
        public String app_desc;
        public String app_download_url;
        public String app_img_url_1;
        public String app_img_url_2;
        public String app_img_url_3;
        public String app_img_url_4;
        public int app_like_num;
        public String app_package_name;
        public int app_type;
        public String app_type_list;
        public String app_version;
        public String app_video_url;
        public String create_time;
        public int game_download_num;
        public int game_size;
        public String game_slt_url;
        public String gamename;
        public int id;
        public int is_good;
        public int menu_id;
        public String package_ad_img_url;
        public int platform_num;
        public int reser_num;
        public String reser_time;
        public String reserve_ad_img_url;
        public int sort;
        public int status;
        public String update_time;
        public int version_code;
        public String video_ad_img_url;
        public List<PackageInfosBeanX> packageInfos;


        /**
         * Same fields as DataBean.PackageInfosBean, kept as a distinct class, so values cannot be
         * assigned between the two types directly.
         */
        public static class PackageInfosBeanX {

            public String game_name;
            public int gameid;
            public int id;
            public String package_content;
            public String package_desc;
            public String package_function;
            public String package_name;
            public String package_slt_url;
            public String phonecheck;
            public int platform;
            public int sort;
            public int status;

        }
    }

    /**
     * Type of the single data field, next to the gamelist list; it has the same layout as
     * GamelistBean.
     */
    public static class DataBean {

        public String app_comment;
        public String app_context;
        public String app_desc;
        public String app_download_url;
        public String app_img_url_1;
        public String app_img_url_2;
        public String app_img_url_3;
        public String app_img_url_4;
        public int app_like_num;
        public String app_package_name;
        public int app_type;
        public String app_type_list;
        public String app_version;
        public String app_video_url;
        public String create_time;
        public int game_download_num;
        public int game_size;
        public String game_slt_url;
        public String gamename;
        public int id;
        public int is_good;
        public int menu_id;
        public String package_ad_img_url;
        public int platform_num;
        public int reser_num;
        public String reser_time;
        public String reserve_ad_img_url;
        public int sort;
        public int status;
        public String update_time;
        public int version_code;
        public String video_ad_img_url;
        public List<PackageInfosBean> packageInfos;

        public static class PackageInfosBean {

            public String game_name;
            public int gameid;
            public int id;
            public String package_content;
            public String package_desc;
            public String package_function;
            public String package_name;
            public String package_slt_url;
            public String phonecheck;
            public int platform;
            public int sort;
            public int status;
        }
    }
}
