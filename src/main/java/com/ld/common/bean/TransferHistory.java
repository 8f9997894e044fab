/*
 * Plain fields with no logic: records holds the entries, and the four ints beside it carry the
 * paging counters that come with them.
 */
package com.ld.common.bean;

import java.util.List;

public class TransferHistory {

    public int current;
    public int pages;
    public int size;
    public int total;
    public List<RecordsBean> records;

    public static class RecordsBean {

        public String buyerUid;
        public String ctime;
        public String deviceId;
        public int id;
        public String sellerUid;
        public int status;
    }

}
