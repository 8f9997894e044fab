/*
 * records may be null, and PurchaseRecordFragment.showOrders checks for that before it appends a
 * page.
 */
package com.ld.common.bean;

import java.util.List;

/**
 * One page of the user's device orders (purchases and renewals): pages is the total page count.
 */
public class RechargeRsp {
    public int pages;
    public List<OrderItemThis> records;
}
