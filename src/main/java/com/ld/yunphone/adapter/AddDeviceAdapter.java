/*
 * Renders each cloud-phone record as a selectable row with a membership icon, remaining time, a
 * display name and a checkbox. The display name falls back from note to alias to a default label
 * plus the device ID. Taps on tv_more are registered so the adapter's child-click listener
 * receives them.
 */
package com.ld.yunphone.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.common.bean.PhoneRsp;
import com.ld.yunphone.R;

import app.common.util.DateUtils;

public class AddDeviceAdapter extends BaseQuickAdapter<PhoneRsp.RecordsBean, BaseViewHolder> {

    public AddDeviceAdapter() {
        super(R.layout.item_phone_list_view_add);
    }

    @Override
    public void convert(BaseViewHolder helper, PhoneRsp.RecordsBean item) {
        ImageView ivPhone = helper.getView(R.id.iv_phone);
        // Unknown card types hide the icon instead of showing a wrong one.
        BaseDisposable.setVipIcon(item.cardType, ivPhone);
        TextView tvTime = helper.getView(R.id.tv_time);
        String remainText = DateUtils.formatRemainTime(item.remainTime, mContext);
        tvTime.setText(mContext.getString(R.string.end_times) + remainText);

        String note = item.note;
        // Example: empty note and alias with deviceId 42 give the my_device2 text followed by
        // "_42".
        if (TextUtils.isEmpty(note)) {
            if (TextUtils.isEmpty(item.alias)) {
                note = mContext.getString(R.string.my_device2) + "_" + item.deviceId;
            } else {
                note = item.alias;
            }
        }

        helper.addOnClickListener(R.id.tv_more)
                .setText(R.id.tv_name, "ID " + item.deviceId)
                .setText(R.id.tv_note, note)
                .setChecked(R.id.cb_button, item.isSelected());
    }


}
