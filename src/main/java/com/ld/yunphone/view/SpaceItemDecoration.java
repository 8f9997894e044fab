/*
 * Adds spacing around the items of a RecyclerView that uses a GridLayoutManager. The first and
 * last columns get a fixed outer margin, columns and rows are separated by the configured gaps,
 * and the first row gets no gap above it. Sizes are converted to pixels once, on the first call,
 * and reused after that. Any other layout manager gets the superclass's default zero offsets.
 */
package com.ld.yunphone.view;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.base.arch.base.android.BaseApplication;

import app.common.util.ScreenUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    //多少dp
    private float edgePx = ScreenUtils.dp2px(BaseApplication.getInstance(), 10);
    //间距多少dp
    private float widthDp;
    private float heightDp;

    /**
     * -1 means not yet converted. The first getItemOffsets call fills all four fields, and they
     * are never recomputed afterwards, even if the span count or display changes.
     */
    private int horizontalSpacing = -1;
    private int verticalSpacing = -1;
    private int edgeOffset = -1;
    private int itemWidth = -1;

    public SpaceItemDecoration(float widthDp,float heightDp){
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            //当前item
            int currentPosition = parent.getChildAdapterPosition(view);
            //如果item的贴边，间距还未转换
            if(horizontalSpacing < 0 || verticalSpacing < 0 ){
                //dp转换为px
                DisplayMetrics dm = new DisplayMetrics();
                parent.getDisplay().getMetrics(dm);
                //水平方向间距包括左右 左右贴边
                horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,widthDp,dm);
                //垂直方向固定间距
                verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,heightDp,dm);

                edgeOffset = (int) edgePx;
                //一行中所有贴边和间距的总宽度
                int blankFillSpace = edgeOffset*2+horizontalSpacing*(spanCount-1);
                //每个item分摊的左右边距之和
                itemWidth = blankFillSpace / spanCount;
            }

            //设置item上下左右边距
            // 设置item上间距为固定值
            outRect.top = verticalSpacing;
            outRect.bottom = 0;
            // The column comes from adapter position modulo spanCount, so each item is assumed to
            // take one span. In the 3-span example, position 0 gets left 30 and right 3, position
            // 1 gets left 30+1*(20-33)=17 and right 16, and position 2 gets left 3 and right 30.
            // That leaves gaps of 20 and 19 between columns.
            if((currentPosition+1) % spanCount == 1){
                //第一列贴左边
                outRect.left = edgeOffset;
                outRect.right = itemWidth-outRect.left;
            }else if((currentPosition+1)%spanCount == 0){
                //最后一列贴右边
                outRect.left = itemWidth-edgeOffset;
                outRect.right = edgeOffset;
            }else{
                //中间列=水平间距-前一列右间距
                // Worked out from the column index, not from the item measured last, so an item
                // laid out alone or out of order gets the same offsets.
                outRect.left = edgeOffset + (currentPosition % spanCount) * (horizontalSpacing - itemWidth);
                outRect.right = itemWidth - outRect.left;
            }

            // Positions 0 to spanCount-1 form the first row and get no top offset. Later rows get
            // verticalSpacing above them, and bottom is always 0.
            if((currentPosition+1) - spanCount <= 0){
                //如果是第一行
                outRect.top = 0;
            }
            }else{
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
