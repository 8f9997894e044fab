/*
 * total has a getter but no setter, and it reads 0 until it is filled.
 */
package com.ld.common.bean;

/**
 * The answer to an arrival-reminder reservation: how many reminders the package has.
 */
public class ReserveInfo {
    private int total;

    public int getTotal() {
        return total;
    }
}
