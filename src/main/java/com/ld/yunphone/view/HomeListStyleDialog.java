/*
 * A bottom sheet offering three list styles, with listType 3, 4 and 5, shown as a grid of icons;
 * it reports the one the user picks. onCreateView builds the three items and marks as selected the
 * one equal to the int stored under "ld_sudoku", or 3 when nothing is stored. It then binds them
 * to a three-column grid. Tapping an unselected item moves the selection to it, tells the listener
 * that item's listType and dismisses the sheet. The store is only read here.
 */
package com.ld.yunphone.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.yunphone.R;
import com.ld.yunphone.adapter.HomeListStyleAdapter;

import app.common.util.KeyValueStore;
import app.device.model.ItemModel;

import java.util.ArrayList;
import java.util.List;

public class HomeListStyleDialog extends BottomSheetDialogFragment {
    private Context context;
    /**
     * Public, and rebuilt in place by loadStyles on each onCreateView, so a list assigned from
     * outside is cleared before the three items are added.
     */
    public List<ItemModel> styleList;
    private OnListTypeClickListener listTypeClickListener;
    private View rootView;

    private void initRecyclerView(View rootView) {
        RecyclerView recycleview = rootView.findViewById(R.id.recycleview);
        int spanCount = 3;// 一行3个
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        recycleview.setLayoutManager(gridLayoutManager);
        HomeListStyleAdapter adapter = new HomeListStyleAdapter(styleList);
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            onStyleItemClick(clickedAdapter,view,position);
        });
        recycleview.setAdapter(adapter);
    }

    /**
     * Tapping the item that is already selected does nothing, not even dismissing. Otherwise
     * exactly one item ends up selected, the grid redraws, and the listener, if set, receives the
     * new listType. dismiss runs last, and any exception it throws is printed and swallowed, so
     * the selection still stands.
     */
    private void onStyleItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ItemModel> datas = adapter.getData();
        ItemModel itemModel = datas.get(position);
        if (itemModel.selected) return;
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).selected = (i == position);
        }
        adapter.notifyDataSetChanged();
        if (listTypeClickListener != null){
            listTypeClickListener.onListTypeSelected(itemModel.listType);
        }
        try{
            dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static HomeListStyleDialog newInstance() {
        return new HomeListStyleDialog();
    }

    /**
     * A stored 4 marks only the middle item as selected; a stored value outside 3 to 5 leaves none
     * selected.
     */
    private void loadStyles(){
        if (styleList == null) styleList = new ArrayList<>();
        styleList.clear();
        int listType = KeyValueStore.getInstance().getInt("ld_sudoku",3);
        styleList.add(new ItemModel(R.mipmap.ic_home_list_style_three,listType==3, 3));
        styleList.add(new ItemModel(R.mipmap.ic_home_list_style_four,listType==4, 4));
        styleList.add(new ItemModel(R.mipmap.ic_home_list_style_five,listType==5, 5));
    }

    public interface OnListTypeClickListener {
        void onListTypeSelected(int listType);
    }

    /**
     * Returns this, so it can be chained after newInstance().
     */
    public HomeListStyleDialog setOnListTypeClickListener(OnListTypeClickListener listTypeClickListener) {
        this.listTypeClickListener = listTypeClickListener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), R.style.Theme_Design_Light_BottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        rootView = inflater.inflate(R.layout.home_list_style_layout, container, false);
        loadStyles();
        initRecyclerView(rootView);
        return rootView;
    }

    /**
     * Runs once the dialog window exists, so design_bottom_sheet, the container that
     * BottomSheetDialog places the content in, can be found. Making it transparent leaves only the
     * inflated layout's own background visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null) {
            // 设置自定义BottomSheet的背景
            FrameLayout frameLayout = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
            frameLayout.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
    }

}
