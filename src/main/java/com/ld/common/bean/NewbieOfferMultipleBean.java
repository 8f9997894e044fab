/*
 * Wraps one adapter row that is a category title, a content row or an empty placeholder.
 * getItemType returns type unchanged, so the constants 1 to 3 select the three row layouts.
 */
package com.ld.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewbieOfferMultipleBean implements MultiItemEntity {

    public static final int TYPE_CATEGORY_TITLE = 1;
    public static final int TYPE_CATEGORY_CONTENT = 2;
    public static final int TYPE_CATEGORY_EMPTY = 3;

    public int type;
    public String categoryTitle;
    public YunPhonePriceBean bean;

    @Override
    public int getItemType() {
        return type;
    }
}
