/*
 * Lists groups with the group name and its device count in separate text views.
 */
package com.ld.yunphone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.common.bean.GroupRsps;
import com.ld.yunphone.R;

public class NewGroupListAdapter extends BaseQuickAdapter<GroupRsps.DataBean, BaseViewHolder> {


    public NewGroupListAdapter() {
        super(R.layout.item_new_group_list);
    }

    @Override
    public void convert(BaseViewHolder helper, GroupRsps.DataBean item) {
        helper.setText(R.id.name, item.getGroupName());
        // Appending "" turns the count into text, so the number itself is shown.
        helper.setText(R.id.num, item.getDeviceNum() + "");
    }


}
