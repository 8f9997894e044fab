/*
 * Shows one icon per list-style option and marks the option whose selected flag is set by putting
 * its container into the selected state.
 */
package com.ld.yunphone.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.yunphone.R;
import com.ruffian.library.widget.RLinearLayout;

import app.device.model.ItemModel;

import java.util.List;

public class HomeListStyleAdapter extends BaseQuickAdapter<ItemModel, BaseViewHolder> {

    public HomeListStyleAdapter(@Nullable List<ItemModel> data) {
        super(R.layout.item_list_style, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ItemModel item) {
        // Null entries in the data list are skipped and left as the row already appears.
        if (item == null) {
            return;
        }
        holder.setImageResource(R.id.list_style_iv, item.iconRes);
        RLinearLayout layout = holder.getView(R.id.content_rl);
        // The selected state lets a state-based background on the container highlight the chosen
        // style.
        layout.setSelected(item.selected);
    }
}
