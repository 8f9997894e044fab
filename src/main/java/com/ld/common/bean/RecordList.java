/*
 * A three-field holder whose getters return the stored values unchanged, so payAmount stays in
 * hundredths and ctime is passed on as text.
 */
package com.ld.common.bean;

/**
 * One diamond recharge record: order id, time and amount (in hundredths).
 */
public class RecordList {

    public String id;
    public String ctime;
    public float payAmount;

    public String getId() {
        return id;
    }

    public String getCtime() {
        return ctime;
    }

    public float getPayAmount() {
        return payAmount;
    }
}
