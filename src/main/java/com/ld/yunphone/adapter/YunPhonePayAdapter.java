/*
 * Binds each YunPhonePriceBean to a selectable price card that shows the formatted price, the plan
 * name, an optional corner tag and, when discounted, the original price. Each optional view is set
 * visible or gone in both branches, so a recycled card never keeps another plan's tag or original
 * price. The card background marks the checked plan.
 */
package com.ld.yunphone.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.common.bean.YunPhonePriceBean;
import com.ld.yunphone.R;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

import app.common.util.PriceFormatter;

import java.text.DecimalFormat;

public class YunPhonePayAdapter extends BaseQuickAdapter<YunPhonePriceBean, BaseViewHolder> {


    public YunPhonePayAdapter() {
        super(R.layout.item_yun_phone_pay);
    }

    @Override
    public void convert(BaseViewHolder helper, YunPhonePriceBean item) {

        helper.setText(R.id.price, PriceFormatter.format(mContext, item.getPrice()));
        TextView average = helper.getView(R.id.average);

        // The original price appears only when it is strictly greater than the current price. For
        // example, original 3000 with price 2500 shows both, while original 2500 with price 2500
        // hides it.
        if (item.getOriginalPrice() > item.getPrice()) {
            average.setText(PriceFormatter.format(mContext, item.getOriginalPrice()));
            average.setVisibility(View.VISIBLE);
        } else {
            average.setVisibility(View.GONE);
        }

        helper.setText(R.id.type, item.getName());

        RTextView tag = helper.getView(R.id.tag);

        if (!TextUtils.isEmpty(item.getCornerMarker())) {
            tag.setVisibility(View.VISIBLE);
            tag.setText(item.getCornerMarker());
        } else {
            tag.setVisibility(View.GONE);
        }

        RRelativeLayout cardLay = helper.getView(R.id.card);

        if (item.isCheck()) {
            cardLay.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_yellow));
        } else {
            cardLay.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_F5F3EB));
        }
    }

    private String formatNumber(double number) {
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        return decimalFormat.format(number);
    }
}
