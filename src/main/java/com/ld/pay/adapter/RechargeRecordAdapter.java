/*
 * Fills one row of a recharge history list from a RecordList: the time, the order id, the
 * formatted pay amount and a fixed type label. The base adapter inflates the item layout passed to
 * the constructor and calls convert for each row, supplying the holder and mContext.
 */
package com.ld.pay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.common.bean.RecordList;
import com.ld.pay.R;

import app.common.util.PriceFormatter;

import org.jetbrains.annotations.Nullable;

public final class RechargeRecordAdapter extends BaseQuickAdapter<RecordList, BaseViewHolder> {

    public RechargeRecordAdapter() {
        super(R.layout.item_recharge_record_layout);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable RecordList item) {
        // A null item returns at once and leaves the row's views as they were.
        if (item == null) {
            return;
        }
        if (helper != null) {
            helper.setText(R.id.tv_time, item.getCtime());
        }
        if (helper != null) {
            helper.setText(R.id.tv_order_id, mContext.getString(R.string.order_id_suffix) + " " + item.getId());
        }
        if (helper != null) {
            helper.setText(R.id.tv_price, PriceFormatter.format(
                    mContext,
                    item.getPayAmount()
            ));
        }
        if (helper != null) {
            // The type label is the same for every row; nothing from the item goes into it.
            helper.setText(R.id.tv_recharge_type, mContext.getString(R.string.order_type) + " " + mContext.getString(R.string.recharge));
        }
    }


}
