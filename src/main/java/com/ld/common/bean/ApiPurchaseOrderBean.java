/*
 * A holder with one public id field and a getter; id stays null until a value is assigned.
 */
package com.ld.common.bean;

/**
 * A diamond order created on the server before the Google Play purchase; its id is the cpOrderId.
 */
public class ApiPurchaseOrderBean {

    public String id;

    public String getId() {
        return id;
    }
}
