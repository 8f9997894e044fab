/*
 * Sets horizontal offsets for a two-column layout: the outer edges get the given left and right
 * margins, and the gap between the columns is split so each neighbor adds half.
 */
package com.ld.common.ui.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class TwoGridItemMarginDecoration extends RecyclerView.ItemDecoration {

    private int leftMargin;
    private int rightMargin;
    private int halfGridSize;


    public TwoGridItemMarginDecoration(int leftMarginPx, int rightMarginPx, int gridPx){
        super();
        this.leftMargin = leftMarginPx;
        this.rightMargin = rightMarginPx;
        // Halving by right shift drops any odd pixel; for example, gridPx 15 gives 7 per side, so
        // the gap is 14.
        this.halfGridSize = gridPx >> 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        // Even positions form the left column, odd positions the right one
        int index = position % 2;

        if (index == 0) {
            outRect.left = leftMargin;
            outRect.right = halfGridSize;
        } else if (index == 1) {
            outRect.left = halfGridSize;
            outRect.right = rightMargin;
        }
    }
}
