/*
 * Binds each device record into an item_device row with an optional selection checkbox, a
 * card-type icon, an ID line, a display name and a remaining-time line. Whether the checkbox shows
 * is fixed for the whole adapter by the constructor flag. Each bind also writes the row's layout
 * position back into the record.
 */
package com.ld.common.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.common.R;
import com.ld.common.bean.PhoneRsp;

import app.common.util.DateUtils;

public class CommonDeviceAdapter extends BaseQuickAdapter<PhoneRsp.RecordsBean, BaseViewHolder> {

    /**
     * Set once in the constructor; when false the checkbox is hidden and its checked state is
     * never written.
     */
    private boolean showCheck;

    public CommonDeviceAdapter(boolean showCheck) {
        super(R.layout.item_device);
        this.showCheck = showCheck;

    }

    @Override
    public void convert(BaseViewHolder helper, PhoneRsp.RecordsBean item) {
        CheckBox checkBox = helper.getView(R.id.cb_button);
        checkBox.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        // The checked state is written only while the box is visible, so a hidden box keeps
        // whatever state it last had.
        if (showCheck) {
            checkBox.setChecked(item.isSelected());
        }
        ImageView imageView = helper.getView(R.id.iv_type);
        // The record holds the position from its most recent bind only, and it is updated only
        // when the row is bound again.
        item.position = helper.getLayoutPosition();
        // Any cardType other than 1, 2, 3, 31 or 32 shows no icon, so a recycled row drops the
        // previous device's icon.
        if (item.cardType == 1) {
            imageView.setImageResource(R.drawable.ic_svip);
        } else if (item.cardType == 2) {
            imageView.setImageResource(R.drawable.ic_qvip);
        } else if (item.cardType == 31) {
            imageView.setImageResource(R.drawable.ic_bvip);
        } else if (item.cardType == 32) {
            imageView.setImageResource(R.drawable.ic_kvip);
        } else if (item.cardType == 3) {
            imageView.setImageResource(R.drawable.ic_vips);
        } else {
            imageView.setImageDrawable(null);
        }

        // Display name falls back from note to alias to a generated default
        String name = item.note;
        if (TextUtils.isEmpty(name)) {
            if (TextUtils.isEmpty(item.alias)) {
                // For example, a record with an empty note and an empty alias and deviceId 42 is
                // shown as the my_device2 string followed by "_42".
                name = mContext.getString(R.string.my_device2) + "_" + item.deviceId;
            } else {
                name = item.alias;
            }
        }
        helper.setText(R.id.ip_type, String.format("ID %s", item.deviceId));
        helper.setText(R.id.name, name);

        String timeEndLabel = mContext.getString(R.string.device_time_end);
        // The label and the formatted remaining time are joined by a single space.
        helper.setText(R.id.time, timeEndLabel + " " + DateUtils.formatRemainTime(item.remainTime, mContext));

    }

}
