/*
 * A single-field holder whose getter returns usableDiamond unchanged; no scaling is applied here.
 */
package com.ld.common.bean;

/**
 * The diamond balance of the signed-in user, in hundredths (12300 shows as 123).
 */
public class ApiMyBalanceBean {

    public float usableDiamond;

    public float getUsableDiamond() {
        return usableDiamond;
    }
}
