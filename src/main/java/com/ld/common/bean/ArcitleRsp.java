/*
 * Holds one page of article records plus paging counters. Each record hands its layout field to
 * the adapter as its view type, so the row layout for a record is picked from that number.
 */
package com.ld.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ArcitleRsp{

    public int total;
    public int size;
    public int current;
    public int pages;
    public List<RecordsBean> records;

    public static class RecordsBean implements MultiItemEntity{
        public int id;
        public String title;
        public String portrait;
        public String author;
        public String cover;
        public String content;
        public String type;
        public int duration;
        public int views;
        public int comments;
        public int thumbup;
        public int layout;
        public String ctime;
        public boolean isSilence = false;
        public int linkType;

        /**
         * Returns layout as it is, so records with equal layout values share one view type.
         */
        @Override
        public int getItemType() {
            return layout;
        }
    }
}
