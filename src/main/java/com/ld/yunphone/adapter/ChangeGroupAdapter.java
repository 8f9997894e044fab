/*
 * Lists groups by name and shows a check mark only on rows whose check flag is set.
 */
package com.ld.yunphone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.common.bean.GroupRsps;
import com.ld.yunphone.R;

public class ChangeGroupAdapter extends BaseQuickAdapter<GroupRsps.DataBean, BaseViewHolder> {

    public ChangeGroupAdapter() {
        super(R.layout.item_change_group);
    }

    @Override
    public void convert(BaseViewHolder helper, GroupRsps.DataBean item) {
        helper.setText(R.id.name, item.getGroupName());
        // The mark follows item.check on every bind, so recycled rows never keep a stale mark.
        helper.setVisible(R.id.check, item.check);
    }
}
