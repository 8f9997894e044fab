/*
 * Binds one cloud-phone grid cell for each PhoneRsp.RecordsBean. The adapter is built on
 * BaseDisposable. convert first sizes the picture area from the saved column count. It then takes
 * one of three branches: guide card, ad card or device card. A device card picks its image and
 * caption by status, builds a display name and shows the remaining time. The image tag and
 * item.position both come from the layout position, so asynchronous screenshot loads started
 * through loadScreenCap can tell when a row has been recycled, and onViewRecycled cancels Glide
 * work on the image before the holder is reused.
 */
package com.ld.yunphone.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.common.bean.PhoneRsp;
import com.ld.yunphone.R;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

import app.common.util.KeyValueStore;
import app.common.util.ScreenUtils;
import app.media.ImageLoader;
import app.device.util.TextTimeUtil;

/**
 * Grid cell for one cloud phone. Sizes follow the "ld_sudoku" preference (3, 4 or 5, default 3).
 */
public class PhoneListAdapter extends BaseDisposable<PhoneRsp.RecordsBean> {

    public PhoneListAdapter() {
        super(R.layout.item_yun_phone_list);
    }

    @Override
    public void convert(BaseViewHolder helper, PhoneRsp.RecordsBean item) {
        // The layout position is stored on the item and, further down, as the image tag. Async
        // loads compare the two and skip rows that have been recycled.
        item.position = helper.getLayoutPosition();
        RRelativeLayout relativeLayout = helper.getView(R.id.rl_pic);
        TextView tipTitleTv = helper.getView(R.id.tip_title_tv);
        // The column count is read on every bind, so a changed preference only affects cells bound
        // after the change. With no saved value, the grid uses 3.
        int sudoku = KeyValueStore.getInstance().getInt("ld_sudoku", 3);
        // Reset on every bind because holders are reused; only layout 3 raises it to 10.
        tipTitleTv.setTextSize(8);
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        // Any value other than 3, 4 or 5 leaves the height at 0 dp.
        int height = 0;
        if (sudoku == 3) {
            height = 185;
            tipTitleTv.setTextSize(10);
        } else if (sudoku == 4) {
            height = 132;
        } else if (sudoku == 5) {
            height = 108;
        }
        // The chosen height is in dp. dp2px converts it for this screen before it goes back onto
        // the layout params of rl_pic.
        params.height = ScreenUtils.dp2px(mContext, height);
        relativeLayout.setLayoutParams(params);
        ImageView img = helper.getView(R.id.img);
        RTextView name = helper.getView(R.id.name);
        ImageView vip = helper.getView(R.id.vip);
        TextView remainTime = helper.getView(R.id.remain_time);
        // Must be set before loadScreenCap, because applyImageBytes and handleScreenCapResult read
        // it back as an int.
        img.setTag(R.id.glide_key_id, helper.getLayoutPosition());
        // Guide cells hide the badge, status caption and remaining time, and show the
        // purchase_device label only in layout 3.
        if (item.isGuide) {
            vip.setVisibility(View.GONE);
            remainTime.setVisibility(View.GONE);
            tipTitleTv.setVisibility(View.GONE);
            if (sudoku == 3) {
                name.setVisibility(View.VISIBLE);
                name.setText(mContext.getString(R.string.purchase_device));
            } else {
                name.setVisibility(View.GONE);
            }
            // Only the card at cardPosition 1 gets the buy image.
            if (item.cardPosition == 1 && item.position == (int) img.getTag(R.id.glide_key_id)) {
                ImageLoader.loadRoundedResource(mContext, R.drawable.img_small_buy, img);
            }

        } else {
            // Ad cells reuse the remaining-time view as a close button, reported as a child click
            // on remain_time.
            if (item.isAD()) {
                name.setText(item.note);
                if (item.position == (int) img.getTag(R.id.glide_key_id)) {
                    ImageLoader.loadRoundedUrl(mContext, item.icon, img);
                }
                vip.setVisibility(View.GONE);
                tipTitleTv.setVisibility(View.GONE);
                // Set visible explicitly because a guide cell bound to this holder earlier may
                // have hidden it.
                remainTime.setVisibility(View.VISIBLE);
                remainTime.setText(mContext.getString(R.string.close));
                // addOnClickListener sends taps on remain_time to the adapter's item-child click
                // listener, so the host can tell a close tap from a tap on the cell.
                helper.addOnClickListener(R.id.remain_time);
                remainTime.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ad_cancal));
                name.getHelper().setTextColorNormal(mContext.getResources().getColor(R.color.color_222222));
            } else {
                // States are checked in this order, so a device both resetting and faulting shows
                // as resetting. Only a device in none of these states requests a screenshot, and
                // only if isLDYun() is true.
                if (item.isResetting()) {//重置
                    ImageLoader.loadRoundedResource(mContext, R.mipmap.bg_restart, img);
                    tipTitleTv.setText(mContext.getString(R.string.device_resetting));
                    tipTitleTv.setVisibility(View.VISIBLE);
                } else if (item.isRestarting()) {//重启
                    ImageLoader.loadRoundedResource(mContext, R.mipmap.bg_restart, img);
                    tipTitleTv.setText(mContext.getString(R.string.device_restarting));
                    tipTitleTv.setVisibility(View.VISIBLE);
                } else if (item.isDataRecovering()) {//数据恢复
                    ImageLoader.loadRoundedResource(mContext, R.mipmap.bg_restore, img);
                    tipTitleTv.setText(mContext.getString(R.string.device_recovering));
                    tipTitleTv.setVisibility(View.VISIBLE);
                } else if (item.isSysMaintaining()) {//云机维护
                    ImageLoader.loadRoundedResource(mContext, R.mipmap.bg_maintain, img);
                    tipTitleTv.setText(mContext.getString(R.string.device_maintaining));
                    tipTitleTv.setVisibility(View.VISIBLE);
                } else if (item.isFaulting()) {//云机故障
                    ImageLoader.loadRoundedResource(mContext, R.mipmap.bg_fault, img);
                    tipTitleTv.setText(mContext.getString(R.string.device_faulting));
                    tipTitleTv.setVisibility(View.VISIBLE);
                } else {//正常显示截图
                    tipTitleTv.setVisibility(View.GONE);
                    if (item.isLDYun()) {
                        // A normal-state device that isn't isLDYun() gets no image call in this
                        // bind.
                        loadScreenCap(item, 50, 90, img);
                    }
                }
                String note = item.note;
                String alias = item.alias;
                // Unlike the other adapters, the fallback here joins my_device2 and the id with a
                // hyphen.
                if (TextUtils.isEmpty(note)) {
                    if (TextUtils.isEmpty(alias)) {
                        // Example: with note and alias both empty and deviceId 1024, the cell
                        // reads "<my_device2>-1024". A non-empty alias wins over that, and a
                        // non-empty note wins over both.
                        note = mContext.getString(R.string.my_device2) + "-" + item.deviceId;
                    } else {
                        note = alias;
                    }
                }

                name.setText(note);
                // Treats remainTime as minutes. 4000 / 1440 gives 2 days, so the time is shown;
                // 4320 gives 3 and hides it.
                int days = (int) (item.remainTime / (24 * 60));
                remainTime.setBackground(mContext.getResources().getDrawable(R.drawable.shape_remain_time));
                if (days < 3) {
                    remainTime.setVisibility(View.VISIBLE);
                    // showRemainTime receives the raw minutes, not the day count, to build its
                    // text.
                    TextTimeUtil.showRemainTime(mContext,remainTime,item.remainTime);
                } else {
                    remainTime.setVisibility(View.GONE);
                }
                // Only device cells reach this call; ad and guide cells hide vip directly instead.
                setVipIcon(item.cardType, vip);
            }
            // Only layout 3 shows the name and the badge set above (none for ads or unknown card
            // types). Smaller layouts hide both and shrink the time text to 9 or 7 sp.
            if (sudoku == 3) {
                // These sizes are in sp, so they scale with the user's font setting. The earlier
                // setTextSize(float) calls on the tip text are sp as well.
                remainTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                name.setVisibility(View.VISIBLE);
            } else {
                if (sudoku == 4) {
                    remainTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                } else {
                    remainTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
                }
                vip.setVisibility(View.GONE);
                name.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        ImageView img = holder.getView(R.id.img);
        if (img != null) {
            // Cancels any pending Glide load into this image and releases what it holds, so a late
            // request cannot paint a recycled cell.
            com.bumptech.glide.Glide.with(mContext).clear(img);
        }
        // The base class's recycling runs only after the image has been cleared.
        super.onViewRecycled(holder);
    }
}
