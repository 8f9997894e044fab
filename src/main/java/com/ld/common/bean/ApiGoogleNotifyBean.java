/*
 * A plain holder with two public fields and no logic; consumptionState reads 0 until it is set.
 */
package com.ld.common.bean;

/**
 * The server's answer to a Google Play notify: the purchase token and its consumption state
 * (1 = consumed).
 */
public class ApiGoogleNotifyBean {

    public String token;
    public int consumptionState;
}
