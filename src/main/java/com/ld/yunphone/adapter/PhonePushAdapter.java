/*
 * Binds each device record to a row that shows its name, id, remaining time and an action button
 * whose label and colours follow the record's push state. The name uses the same note, then alias,
 * then localized default fallback as the compact list adapter. pushType chooses between an install
 * flow (0) and a push flow (any other value), and pushStatus 1 to 4 picks the stage within that
 * flow. Clicks on the action button go to the adapter's child-click listener, and the checkbox
 * mirrors the record's selected flag.
 */
package com.ld.yunphone.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.common.bean.PhoneRsp;
import com.ld.yunphone.R;
import com.ruffian.library.widget.RTextView;

import app.common.util.DateUtils;

public class PhonePushAdapter extends BaseQuickAdapter<PhoneRsp.RecordsBean, BaseViewHolder> {

    public PhonePushAdapter() {
        super(R.layout.item_phone_push);
    }

    @Override
    public void convert(BaseViewHolder helper, PhoneRsp.RecordsBean item) {
        // Stores the row's current layout position on the bean itself, so code holding only the
        // record can find its row. The value is refreshed on every bind, so it follows the row
        // after a rebind.
        item.position = helper.getLayoutPosition();

        ImageView type = helper.getView(R.id.type);
        BaseDisposable.setVipIcon(item.cardType, type);
        String name = item.note;
        if (TextUtils.isEmpty(name)) {
            if (TextUtils.isEmpty(item.alias)) {
                // The fallback name joins with an underscore here, while PhoneViewAdapter uses a
                // hyphen for the same fallback.
                name = mContext.getString(R.string.my_device2) + "_" + item.deviceId;
            } else {
                name = item.alias;
            }
        }
        helper.setText(R.id.time, mContext.getString(R.string.device_time_end)+ DateUtils.formatRemainTime(item.remainTime, mContext));
        helper.setText(R.id.name, name);
        helper.setText(R.id.device_id, "ID "+item.deviceId);

        RTextView push = helper.getView(R.id.push);
        TextView state = helper.getView(R.id.install_status);
        // Status 0 hides the status text. Every nonzero value shows it, including values that
        // neither switch below handles.
        if (item.pushStatus == 0) {
            state.setVisibility(View.GONE);
        } else {
            state.setVisibility(View.VISIBLE);
        }

        // Type 0 uses install wording (install, installing, open), and any other type uses push
        // wording (push, pushing, view). The colour scheme for each status is the same in both
        // flows.
        if (item.pushType==0){
            // Status 1 is idle with an empty status line, 2 is in progress with grey status text,
            // 3 is done with green status text and a grey button, and 4 is failed with red text on
            // a white-on-orange retry button. A value outside 1 to 4 sets no text or colour, so
            // the views keep whatever this recycled row last showed.
            switch (item.pushStatus) {
                case 1:
                    push.setText(mContext.getString(R.string.install));
                    // The status text is cleared explicitly because a recycled row may still hold
                    // the text of a previous state.
                    state.setText("");
                    push.getHelper().setTextColorNormal(mContext.getResources().getColor(R.color.color_222222));
                    push.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_yellow));

                    break;
                case 2:
                    state.setText(mContext.getString(R.string.installing2));
                    state.setTextColor(mContext.getResources().getColor(R.color.color_BEBEBE));
                    push.setText(mContext.getString(R.string.installing1));
                    push.getHelper().setTextColorNormal(mContext.getResources().getColor(R.color.color_222222));
                    push.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_yellow));

                    break;
                case 3:
                    push.setText(mContext.getString(R.string.open));
                    state.setText(mContext.getString(R.string.install_succeed));
                    state.setTextColor(mContext.getResources().getColor(R.color.color_gre));
                    push.getHelper().setTextColorNormal(mContext.getResources().getColor(R.color.color_222222));
                    push.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_E1E1E1));

                    break;
                case 4:
                    state.setText(mContext.getString(R.string.retry));
                    state.setTextColor(mContext.getResources().getColor(R.color.text_red));
                    push.setText(mContext.getString(R.string.retry));
                    push.getHelper().setTextColorNormal(mContext.getResources().getColor(R.color.white));
                    push.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_FF6600));

                    break;
            }
        }else{
            switch (item.pushStatus) {
                case 1:
                    push.setText(mContext.getString(R.string.push));
                    state.setText("");
                    push.getHelper().setTextColorNormal(mContext.getResources().getColor(R.color.color_222222));
                    push.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_yellow));

                    break;
                case 2:
                    push.setText(mContext.getString(R.string.pushing1));
                    // In the push flow the button and the status line both show pushing1, whereas
                    // the install flow uses two separate installing strings.
                    state.setText(mContext.getString(R.string.pushing1));
                    state.setTextColor(mContext.getResources().getColor(R.color.color_BEBEBE));
                    push.getHelper().setTextColorNormal(mContext.getResources().getColor(R.color.color_222222));
                    push.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_yellow));

                    break;
                case 3:
                    push.setText(mContext.getString(R.string.view));
                    state.setText(mContext.getString(R.string.push_succeed));
                    state.setTextColor(mContext.getResources().getColor(R.color.color_gre));
                    push.getHelper().setTextColorNormal(mContext.getResources().getColor(R.color.color_222222));
                    push.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_E1E1E1));

                    break;
                case 4:
                    push.setText(mContext.getString(R.string.retry));
                    state.setText(mContext.getString(R.string.retry));
                    state.setTextColor(mContext.getResources().getColor(R.color.text_red));
                    push.getHelper().setTextColorNormal(mContext.getResources().getColor(R.color.white));
                    push.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_FF6600));

                    break;
            }
        }
        // The checked state is set on every bind, so a recycled checkbox never carries over
        // another record's selection.
        helper.setChecked(R.id.cb_button, item.isSelected());
        // Registers the button for BaseQuickAdapter's item-child click callback. The adapter
        // itself does not act on the click.
        helper.addOnClickListener(R.id.push);
    }
}
