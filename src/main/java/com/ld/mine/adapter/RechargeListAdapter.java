/*
 * Renders recharge records. Every OrderItemThis is drawn with item_recharge_record, showing its
 * purchase or renewal type, time, order id, plan name, quantity and formatted paid amount.
 */
package com.ld.mine.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.common.bean.OrderItemThis;
import com.ld.mine.R;

import app.common.util.PriceFormatter;

import java.util.List;

/**
 * 充值记录
 */
public class RechargeListAdapter extends BaseMultiItemQuickAdapter<OrderItemThis, BaseViewHolder> {

    public RechargeListAdapter(List<OrderItemThis> data) {
        super(data);
        // Type 0 is the only type registered, so each item must report item type 0 to get this
        // layout.
        addItemType(0, R.layout.item_recharge_record);
    }

    @Override
    public void convert(final BaseViewHolder helper, final OrderItemThis item) {
        // A priceType of 0 picks the purchase label and any other value picks the renew label. The
        // quantity is prefixed with "x", so num 3 shows as the amount label, a full-width colon,
        // then "x3".
        helper.setText(R.id.tv_type, mContext.getString(item.priceType == 0 ? R.string.purchase : R.string.renew))
                .setText(R.id.tv_time, item.ctime)
                .setText(R.id.tv_orderId, mContext.getString(R.string.order_id) + "：" + item.id)
                .setText(R.id.tv_name, mContext.getString(R.string.set_meal) + "：" + item.priceName)
                .setText(R.id.tv_amount, mContext.getString(R.string.table_amount) + "：x" + item.num)
                .setText(R.id.tv_number, PriceFormatter.format(mContext, item.payAmount));
    }
}
