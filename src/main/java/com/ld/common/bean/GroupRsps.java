/*
 * Wraps a response envelope of a code, a message and a list of group entries, each reached through
 * a getter and setter. Each entry is Serializable and reports view type 0, so all entries shown in
 * an adapter share one layout.
 */
package com.ld.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupRsps {

    private int code;
    private String msg;
    /**
     * Declared as ArrayList rather than List, so setData accepts only ArrayList instances.
     */
    private ArrayList<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * deviceNum, groupName, uid, id and mtime are reached through accessors, while check is a
     * public field read and written directly. As an instance field, check is included in Java
     * serialization along with the others.
     */
    public static class DataBean implements Serializable,MultiItemEntity {
        private int deviceNum;
        private String groupName;
        private String uid;
        private int id;
        private String mtime;
        public boolean check;

        public int getDeviceNum() {
            return deviceNum;
        }

        public void setDeviceNum(int deviceNum) {
            this.deviceNum = deviceNum;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMtime() {
            return mtime;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }

        /**
         * Fixed at 0 for every entry, whatever its data.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
