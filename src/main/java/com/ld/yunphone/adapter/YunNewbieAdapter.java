/*
 * Renders a mixed list of newbie offers in which each NewbieOfferMultipleBean is a category
 * heading, a priced card or an empty placeholder. The constructor maps each item type to its
 * layout. convert then switches on the holder's view type, filling headings from categoryTitle and
 * cards from the wrapped YunPhonePriceBean. Empty items get their layout but no bound data.
 */
package com.ld.yunphone.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.common.bean.NewbieOfferMultipleBean;
import com.ld.common.bean.YunPhonePriceBean;
import com.ld.yunphone.R;
import com.ruffian.library.widget.RRelativeLayout;

import java.util.List;

public class YunNewbieAdapter extends BaseMultiItemQuickAdapter<NewbieOfferMultipleBean, BaseViewHolder> {

    public YunNewbieAdapter(List<NewbieOfferMultipleBean> data) {
        super(data);

        addItemType(NewbieOfferMultipleBean.TYPE_CATEGORY_TITLE, R.layout.item_yun_newbie_top);
        addItemType(NewbieOfferMultipleBean.TYPE_CATEGORY_CONTENT, R.layout.item_yun_newbie);
        addItemType(NewbieOfferMultipleBean.TYPE_CATEGORY_EMPTY, R.layout.item_empty);

    }

    @Override
    public void convert(BaseViewHolder helper, NewbieOfferMultipleBean item) {
        if (item == null) {
            return;
        }


        if (helper.getItemViewType() == NewbieOfferMultipleBean.TYPE_CATEGORY_TITLE) {
            helper.setText(R.id.tv_category, item.categoryTitle);
        } else if (helper.getItemViewType() == NewbieOfferMultipleBean.TYPE_CATEGORY_CONTENT) {
            bindPriceItem(helper, item.bean);
        }
    }

    private void bindPriceItem(BaseViewHolder helper, YunPhonePriceBean vip) {
        // A content item without a price bean returns before touching any view, so the row keeps
        // what it showed before.
        if (vip == null) {
            return;
        }
        ImageView iv_yun = helper.getView(R.id.iv_yun);
        BaseDisposable.setVipNewIcon(vip.getCardType(), iv_yun);
        helper.setText(R.id.tv_yun_desc, vip.getDescription());
        helper.setText(R.id.tv_yun_deviceInfo, vip.getDeviceInfo());
        // The price is held in hundredths. For 1990, money is 19.9 and 1990 % 100 is 90, so the
        // text is "19.9". For 2000, the remainder is 0, so the int cast drops the decimals and the
        // text is "20".
        float money = vip.getPrice() / 100f;
        String priceText = vip.getPrice() % 100f == 0f ? "" + (int) money : "" + money;
        helper.setText(R.id.tv_yun_price, mContext.getString(R.string.money_unit) + priceText);
        RRelativeLayout cardLay = helper.getView(R.id.card);

        if (vip.isCheck()) {
            cardLay.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_yellow));
        } else {
            cardLay.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_F5F3EB));
        }
    }
}
