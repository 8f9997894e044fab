/*
 * Three public fields and no logic; unset numbers read as 0.
 */
package com.ld.common.bean;

/**
 * One IP package line (a price for a phone's public IP); the screens only count the list.
 */
public class IpRsp {
    public int id;
    public String name;
    public float price;
}
