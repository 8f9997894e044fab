/*
 * Groups four unrelated sub-records as fields of one object. Each nested class only holds data and
 * has no methods.
 */
package com.ld.common.bean;

public class GlobalData {

    public KefuBean kefu;
    public MyMessage message;
    public UploadLog uploadLog;
    public CardTypeOrder cardTypeOrder;

    public static class KefuBean {
        public int id;
        public int aid;
        public String uid;
        public String ctime;
    }

    public static class MyMessage {
        public String id;
    }

    public static class UploadLog {
        public String mtime;
        public int flag;
        public String uid;
    }

    public static class CardTypeOrder {
        public String property1;
        public String property2;
    }
}
