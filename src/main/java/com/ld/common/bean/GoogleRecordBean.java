/*
 * Holds a token, a sku and an int type, all set together by the only constructor.
 */
package com.ld.common.bean;

public class GoogleRecordBean {

    public String token;
    public String sku;
    public int type;

    public GoogleRecordBean(String token, String sku, int type) {
        this.token = token;
        this.sku = sku;
        this.type = type;
    }
}
