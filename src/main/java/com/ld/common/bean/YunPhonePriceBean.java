/*
 * A price package whose fields are read-only except check, which setCheck changes. Because the
 * mark lives on the item itself, every list that shows the same instance sees the change.
 */
package com.ld.common.bean;

/**
 * One cloud-phone price package. Prices are in hundredths; check is the selection mark the lists
 * keep on the item itself.
 */
public class YunPhonePriceBean {
    private int id;
    private String name;
    private float price;
    private float originalPrice;
    private int cardType;
    private String cornerMarker;
    private String description;
    private String deviceInfo;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCornerMarker() {
        return cornerMarker;
    }

    public String getDescription() {
        return description;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * This affects only this item. Nothing here clears check on the other packages, so keeping a
     * single selection is up to the list.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
