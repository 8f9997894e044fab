/*
 * A Room entity for one purchase row. Its fields are private with getters only, so Room fills them
 * through the all-fields constructor, whose parameter names match the fields.
 */
package com.ld.common.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A Google Play purchase kept in the ld_pay table until the server has been told of its
 * consumption.
 */
@Entity(tableName = "ld_pay")
public class PayHistoryEntity {

    private String purchaseToken;
    private String uid;
    private String productId;
    private String productName;
    private String cpOrderId;
    /**
     * This is a boxed Boolean and may be null, so unboxing the result of isConsume() into a
     * boolean would throw.
     */
    private Boolean isConsume;
    /**
     * With autoGenerate, an autoId of 0 on insert lets Room choose the next id; any other value is
     * stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int autoId;

    public PayHistoryEntity(String purchaseToken, String uid, String productId, String productName, String cpOrderId, Boolean isConsume, int autoId) {
        this.purchaseToken = purchaseToken;
        this.uid = uid;
        this.productId = productId;
        this.productName = productName;
        this.cpOrderId = cpOrderId;
        this.isConsume = isConsume;
        this.autoId = autoId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getUid() {
        return uid;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public Boolean isConsume() {
        return isConsume;
    }

    public int getAutoId() {
        return autoId;
    }
}
