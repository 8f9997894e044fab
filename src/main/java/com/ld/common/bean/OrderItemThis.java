/*
 * Holds one order line: name, creation time, amount, price type, status and count. Each value is a
 * public field that also has a getter and setter, and the object serves as an adapter item.
 */
package com.ld.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OrderItemThis implements MultiItemEntity {

    public String id;
    public String priceName;
    public String ctime;
    /**
     * Stored as a float, so amounts such as 0.1 are held only approximately.
     */
    public float payAmount;
    public int priceType;
    public int status;
    public int num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public float getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(float payAmount) {
        this.payAmount = payAmount;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Always 0, so all order items share one view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
