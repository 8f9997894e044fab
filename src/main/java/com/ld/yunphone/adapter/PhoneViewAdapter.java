/*
 * Binds the larger single-card view of a cloud phone, one PhoneRsp.RecordsBean per card, with the
 * same three kinds of card as the grid adapter. convert records the layout position on the item
 * and on the image tag. A guide card then shows purchase or newbie artwork, and an ad card shows
 * its icon and an exit button. A device card shows either a status image with a title and subtitle
 * or a screenshot, plus its name, badge and a remaining-time bar. onViewRecycled clears Glide
 * loads on the image before the card is reused.
 */
package com.ld.yunphone.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.common.bean.PhoneRsp;
import com.ld.yunphone.R;
import com.ruffian.library.widget.RTextView;

import app.media.ImageLoader;
import app.device.util.TextTimeUtil;

/**
 * Device cards plus guide cards (isGuide) and ad cards (isAD()) share one layout. Each branch sets
 * the visibility of the views it uses because views are reused across items.
 */
public class PhoneViewAdapter extends BaseDisposable<PhoneRsp.RecordsBean> {

    public PhoneViewAdapter() {
        super(R.layout.item_phone_view);
    }

    @Override
    public void convert(BaseViewHolder helper, PhoneRsp.RecordsBean item) {
        // The position is stored here and in the tag below, so the screenshot code reached through
        // loadScreenCap can compare the two when its result arrives.
        item.position = helper.getLayoutPosition();
        RTextView name = helper.getView(R.id.name);
        ImageView vip = helper.getView(R.id.vip);
        ImageView img = helper.getView(R.id.img);
        TextView title = helper.getView(R.id.tip_title_tv);
        TextView subtitle = helper.getView(R.id.tip_subtitle_tv);
        // The card's position is written to the image tag under glide_key_id on every bind.
        img.setTag(R.id.glide_key_id, helper.getLayoutPosition());
        RelativeLayout rl_bottom = helper.getView(R.id.rl_bottom);
        if (item.isGuide) {
            title.setVisibility(View.GONE);
            subtitle.setVisibility(View.GONE);
            vip.setVisibility(View.GONE);
            // BaseViewHolder.setVisible(false) makes the view INVISIBLE, not GONE, so the exit
            // button keeps its space in the layout.
            helper.setVisible(R.id.exit, false);
            rl_bottom.setVisibility(View.GONE);
            // Only cardPosition 0 and 1 have artwork. Any other value leaves img and name as the
            // previous binding of this view left them.
            if (item.cardPosition == 0) {
                ImageLoader.loadRoundedResource(mContext, R.drawable.bg_newbie_offer, img);
                // INVISIBLE hides the name's text but keeps its space in the layout.
                name.setVisibility(View.INVISIBLE);
            } else if (item.cardPosition == 1) {
                ImageLoader.loadRoundedResource(mContext, R.drawable.img_big_buy, img);
                name.setVisibility(View.VISIBLE);
                name.setText(mContext.getString(R.string.purchase_device));
                // The buyer count the server sends (HomeFragment.updateSaleInfo), once it has come.
                if (item.buyUsers > 0) {
                    subtitle.setText(mContext.getString(R.string.buy_users, item.buyUsers));
                    subtitle.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Reset here because a guide card bound earlier may have left name INVISIBLE.
            name.setVisibility(View.VISIBLE);
            // Ad cards take their title from note and their image from the icon URL. Only ads show
            // the exit button and register its click.
            if (item.isAD()) {
                rl_bottom.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                subtitle.setVisibility(View.GONE);
                vip.setVisibility(View.GONE);
                name.setText(item.note);
                // Unlike the grid adapter, the ad icon loads without comparing item.position to
                // the tag.
                ImageLoader.loadRoundedUrl(mContext, item.icon, img);
                helper.setVisible(R.id.exit, true);
                // A tap on exit is reported as an item-child click with id exit, separate from a
                // tap on the card itself.
                helper.addOnClickListener(R.id.exit);
            } else {
                helper.setVisible(R.id.exit, false);
                // The bottom bar, which holds the remaining time, is shown only for device cards.
                rl_bottom.setVisibility(View.VISIBLE);
                // The states are tested in this order, so an item in several states shows the
                // first match: resetting, restarting, data recovering, maintaining, faulting.
                if (item.isResetting()) {
                    ImageLoader.loadRoundedResource(mContext, R.mipmap.bg_restart, img);
                    title.setText(mContext.getString(R.string.device_reset_status));
                    // Each status sets both texts and shows both views, so the normal-state branch
                    // below is the only one that hides them for device cards.
                    subtitle.setText(mContext.getString(R.string.device_reset_timeout_status));
                    title.setVisibility(View.VISIBLE);
                    subtitle.setVisibility(View.VISIBLE);
                } else if (item.isRestarting()) {
                    ImageLoader.loadRoundedResource(mContext, R.mipmap.bg_restart, img);
                    title.setText(mContext.getString(R.string.device_restart_status));
                    subtitle.setText(mContext.getString(R.string.device_restart_timeout_status));
                    title.setVisibility(View.VISIBLE);
                    subtitle.setVisibility(View.VISIBLE);
                } else if (item.isDataRecovering()) {
                    ImageLoader.loadRoundedResource(mContext, R.mipmap.bg_restore, img);
                    title.setText(mContext.getString(R.string.device_optimize_status));
                    subtitle.setText(mContext.getString(R.string.device_optimize_timeout_status));
                    title.setVisibility(View.VISIBLE);
                    subtitle.setVisibility(View.VISIBLE);
                } else if (item.isSysMaintaining()) {
                    ImageLoader.loadRoundedResource(mContext, R.mipmap.bg_maintain, img);
                    title.setText(mContext.getString(R.string.device_maintain_status));
                    subtitle.setText(mContext.getString(R.string.device_notice_facebook_status));
                    title.setVisibility(View.VISIBLE);
                    subtitle.setVisibility(View.VISIBLE);
                } else if (item.isFaulting()) {
                    ImageLoader.loadRoundedResource(mContext, R.mipmap.bg_fault, img);
                    title.setText(mContext.getString(R.string.device_device_fail_notice_facebook_status));
                    subtitle.setText(mContext.getString(R.string.device_device_fail_sub_notice_facebook_status));
                    title.setVisibility(View.VISIBLE);
                    subtitle.setVisibility(View.VISIBLE);
                } else {
                    title.setVisibility(View.GONE);
                    subtitle.setVisibility(View.GONE);

                    // In the normal state, img is loaded here only for isLDYun() items, with 70
                    // and 90 passed to loadScreenCap.
                    if (item.isLDYun()) {
                        loadScreenCap(item, 70, 90, img);
                    }
                }

                String displayName = item.note;
                String alias = item.alias;
                if (TextUtils.isEmpty(displayName)) {
                    if (TextUtils.isEmpty(alias)) {
                        // This fallback joins with a hyphen: "<my_device2>-<deviceId>".
                        displayName = mContext.getString(R.string.my_device2) + "-" + item.deviceId;
                    } else {
                        displayName = alias;
                    }
                }
                name.setText(displayName);
                // This branch never sets vip's visibility itself; whatever setVipIcon does with it
                // applies. Guide and ad cards hide vip themselves.
                BaseDisposable.setVipIcon(item.cardType, vip);

                // Registered on every device bind, so a tap on the bottom bar arrives as an
                // item-child click with id rl_bottom.
                helper.addOnClickListener(R.id.rl_bottom);
                // remainTime is divided as minutes into whole days, truncating. 4320 gives 3 and
                // keeps shape_remain_time2, while 4319 gives 2 and switches to shape_remain_time.
                int days = (int) (item.remainTime / 24 / 60);
                if (days < 3) {
                    // Context.getDrawable(int) needs API 21 and resolves the drawable against the
                    // current theme.
                    rl_bottom.setBackground(mContext.getDrawable(R.drawable.shape_remain_time));
                } else {
                    rl_bottom.setBackground(mContext.getDrawable(R.drawable.shape_remain_time2));
                }
                TextView remain = helper.getView(R.id.remain_time);
                // The time text is shown at any day count; only the bar's background reflects the
                // three-day limit.
                TextTimeUtil.showRemainTime(mContext, remain, item.remainTime);
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Clears any Glide request on the card image before the holder is reused, so a late result
        // cannot land on a card now showing another item.
        ImageView img = holder.getView(R.id.img);
        if (img != null) {
            Glide.with(mContext).clear(img);
        }
        super.onViewRecycled(holder);
    }
}
