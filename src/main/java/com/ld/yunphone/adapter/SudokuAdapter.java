/*
 * Shows each SudokuBean's style name as a list row, in yellow when the bean is checked and dark
 * grey otherwise. Both branches set the colour so that a recycled row never keeps the highlight
 * from an earlier item.
 */
package com.ld.yunphone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.yunphone.R;
import com.ld.yunphone.bean.SudokuBean;

public class SudokuAdapter extends BaseQuickAdapter<SudokuBean, BaseViewHolder> {

    public SudokuAdapter() {
        super(R.layout.simple_list_item_lin);
    }

    @Override
    public void convert(BaseViewHolder helper, SudokuBean item) {
        if (item.isChecked()) {
            helper.setTextColor(R.id.tv_g_name,mContext.getResources() .getColor(R.color.text_yellow));
        }else{
            helper.setTextColor(R.id.tv_g_name,mContext.getResources() .getColor(R.color.color_222222));
        }
        helper.setText(R.id.tv_g_name, item.getStyleName());
    }
}
