/*
 * Adds a leading margin before the first adapter item of a RecyclerView with a
 * LinearLayoutManager: a top margin for vertical lists and a left margin for horizontal ones.
 * Every other item keeps zero offsets.
 */
package com.ld.common.ui.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OneTopItemMarginDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    public OneTopItemMarginDecoration(@Px int margin) {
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
        // Only adapter position 0 is matched, so a view with no adapter position gets no margin.
        if (position == 0) {
            if(manager.getOrientation() == LinearLayoutManager.VERTICAL){
                outRect.top = margin;
            }else{
                outRect.left = margin;
            }
        }
    }
}
