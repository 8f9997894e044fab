/*
 * Shows each MessageInfo as an item_my_message row. The row gets the message's creation time and
 * text, and its image view is shown and loaded only when the message carries an image URL.
 */
package com.ld.mine.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.common.bean.MessageInfo;
import com.ld.mine.R;

import app.media.ImageLoader;

public class MyMessageAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {

    public MyMessageAdapter() {
        super(R.layout.item_my_message);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageInfo messageInfo) {
        helper.setText(R.id.time,messageInfo.createTime);
        helper.setText(R.id.content,messageInfo.msgContent);
        if (TextUtils.isEmpty(messageInfo.msgImgUrl)){
            // In this adapter library, setGone with false sets the view to GONE, so a null or
            // empty URL leaves no blank image slot in the row.
            helper.setGone(R.id.img,false);
        }else {
            // The view is made visible again explicitly, because a recycled row may still be
            // hidden from an earlier message that had no image.
            helper.setGone(R.id.img,true);
            ImageLoader.loadImageWithContext(helper.getView(R.id.img),messageInfo.msgImgUrl);
        }
    }
}
