/*
 * Binds each PhoneRsp.RecordsBean to a compact device row that shows a card-type icon, an "ID"
 * line, a display name and the status text. The display name uses the note first, then the alias,
 * then a localized default joined to the device id. The check fields are only stored and returned
 * through their accessors, and convert never reads them.
 */
package com.ld.yunphone.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.common.bean.PhoneRsp;
import com.ld.yunphone.R;

public class PhoneListSimpleAdapter extends BaseQuickAdapter<PhoneRsp.RecordsBean, BaseViewHolder> {
    public long checkOrderId = 0;
    public int checkPos;
    /**
     * Reassigned on every convert call, so this and listItemLayout always point at the views of
     * the row bound most recently.
     */
    public ImageView phoneIcon;
    public RelativeLayout listItemLayout;

    public PhoneListSimpleAdapter() {
        super(R.layout.item_phone_list_simple_view);
    }

    @Override
    public void convert(final BaseViewHolder helper, final PhoneRsp.RecordsBean item) {
        phoneIcon = helper.getView(R.id.iv_phone);
        listItemLayout = helper.getView(R.id.rl_list);
        BaseDisposable.setVipIcon(item.cardType, phoneIcon);
        String name = item.note;
        if (TextUtils.isEmpty(name)) {
            if (TextUtils.isEmpty(item.alias)) {
                name = mContext.getString(R.string.my_device2) + "_" + item.deviceId;
            } else {
                name = item.alias;
            }
        }
        helper.setText(R.id.tv_name, "ID " + item.deviceId)
                .setText(R.id.tv_note,name)
                .setText(R.id.tv_state, item.deviceStatusDesc);
    }

    public long getCheckOrderId() {
        return checkOrderId;
    }

    public void setCheckOrderId(long checkOrderId) {
        this.checkOrderId = checkOrderId;
    }

    public int getCheckPos() {
        return checkPos;
    }

    public void setCheckPos(int checkPos) {
        this.checkPos = checkPos;
    }
}
