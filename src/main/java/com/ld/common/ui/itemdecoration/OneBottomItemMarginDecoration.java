/*
 * Adds a trailing margin after the last adapter item of a RecyclerView with a LinearLayoutManager:
 * a bottom margin for vertical lists and a right margin for horizontal ones. All other items keep
 * zero offsets.
 */
package com.ld.common.ui.itemdecoration;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OneBottomItemMarginDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    public OneBottomItemMarginDecoration(@Px int margin) {
        this.margin = margin;
    }

    /**
     * Any layout manager that is not a LinearLayoutManager or one of its subclasses makes every
     * offset query throw.
     */
    private LinearLayoutManager getLinearLayoutManager(@NonNull RecyclerView parent){
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if(layoutManager instanceof LinearLayoutManager){
            return (LinearLayoutManager) layoutManager;
        }

        throw new IllegalStateException("The layoutManager must be LinearLayoutManager");
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        LinearLayoutManager manager = getLinearLayoutManager(parent);
        int position = parent.getChildAdapterPosition(view);
        // A missing adapter counts as zero items.
        int itemCount = parent.getAdapter() != null ?parent.getAdapter().getItemCount():0;
        Log.e("111", "getItemOffsets:itemCount -->  " +itemCount );
        Log.e("111", "getItemOffsets:position -->  " +position );

        // For example, with 5 items only position 4 gets the margin. An item that stops being last
        // keeps its margin until its offsets are queried again.
        if (position == itemCount-1) {
            if(manager.getOrientation() == LinearLayoutManager.VERTICAL){
                outRect.bottom = margin;
            }else{
                outRect.right = margin;
            }
        }
    }
}
