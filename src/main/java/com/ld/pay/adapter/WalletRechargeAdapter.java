/*
 * Binds each preset recharge amount to a tile: the tile's selected state follows the item's flag,
 * and its text shows the formatted price from the item.
 */
package com.ld.pay.adapter;

import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.bean.ApiPayMoneyList;
import com.ld.pay.R;
import com.ruffian.library.widget.RFrameLayout;

import app.common.util.PriceFormatter;

import java.util.List;

public class WalletRechargeAdapter extends BaseQuickAdapter<ApiPayMoneyList, BaseViewHolder> {

    public WalletRechargeAdapter(List<ApiPayMoneyList> data) {
        super(R.layout.item_wallet_recharge,data);
    }

    @Override
    public void convert(BaseViewHolder helper, ApiPayMoneyList item) {
        RFrameLayout rFrameLayout = helper.getView(R.id.fl_content);
        // This is set on every bind, so a recycled tile never keeps the previous item's selection.
        rFrameLayout.setSelected(item.isSelect());
        helper.setText(R.id.monery_tv, PriceFormatter.format(getContext(),item.getPrice()));
    }
}
