/*
 * Lists groups as "name(count)" and colours the selected group's name yellow and the others dark
 * grey.
 */
package com.ld.yunphone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.common.bean.GroupRsps;
import com.ld.yunphone.R;

public class MyListAdapter extends BaseQuickAdapter<GroupRsps.DataBean, BaseViewHolder> {


    public MyListAdapter() {
        super(R.layout.simple_list_item_lin);
    }

    @Override
    public void convert(BaseViewHolder helper, GroupRsps.DataBean item) {
        if (item.check) {
            // Both branches set a colour, so a recycled row never keeps the previous row's
            // highlight.
            helper.setTextColor(R.id.tv_g_name,mContext.getResources().getColor(R.color.text_yellow));
        } else {
            helper.setTextColor(R.id.tv_g_name,mContext.getResources().getColor(R.color.color_222222));
        }
        // Example: group "Work" with 3 devices shows "Work(3)".
        helper.setText(R.id.tv_g_name, item.getGroupName()+"("+item.getDeviceNum()+")");
    }


}
