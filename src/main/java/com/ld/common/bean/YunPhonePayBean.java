/*
 * A read-only holder: private fields with getters and no setters. Unset fields read as null or 0.
 */
package com.ld.common.bean;

/**
 * The order a phone purchase or renewal made: its id, the phone count and the amount paid (hundredths).
 */
public class YunPhonePayBean {
    private String id;
    private int num;
    private float payAmount;

    public String getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public float getPayAmount() {
        return payAmount;
    }
}
