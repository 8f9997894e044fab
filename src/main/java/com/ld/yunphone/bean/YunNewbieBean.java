/*
 * An empty holder whose nested YunNewbieData class has no members.
 */
package com.ld.yunphone.bean;

/**
 * Newbie-offer data; YunNewbieSection rows carry its items.
 */
public class YunNewbieBean {

    public static class YunNewbieData {
    }
}
