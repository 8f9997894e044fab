// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview.DiscreteScrollView): a
// horizontal RecyclerView that snaps one item to the centre, transforms items by their distance
// from it, and reports the centred item to OnItemChangedListeners.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    private final List<OnItemChangedListener<?>> itemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private SnapHelper snapHelper;
    private int currentItem = NO_POSITION;
    private boolean notifyPending;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyPending = true;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyPending = true;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyPending = true;
        }
    };

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Always horizontal: attrs and defStyle only reach RecyclerView, while the library also
        // reads an orientation attribute from them.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
        // The first and last items get side space so that they, too, can sit in the centre.
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                int position = parent.getChildAdapterPosition(view);
                // Only items with a fixed pixel width get side space here. With MATCH_PARENT (-1)
                // or WRAP_CONTENT (-2) widths, the first and last items stay at the edges and
                // never reach the centre, while the library's own layout manager centres any item.
                if (lp == null || lp.width <= 0 || position == NO_POSITION) {
                    return;
                }
                int side = Math.max(0, (parent.getWidth() - lp.width) / 2);
                if (position == 0) {
                    outRect.left = side;
                }
                if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = side;
                }
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformer();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    updateCurrentItem(false);
                }
            }
        });
    }

    /** false: a fling moves one item at most; true: a fling may pass several items. */
    public void setSlideOnFling(boolean slideOnFling) {
        snapHelper.attachToRecyclerView(null);
        snapHelper = slideOnFling ? new LinearSnapHelper() : new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        applyItemTransformer();
    }

    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> listener) {
        itemChangedListeners.add(listener);
    }

    public int getCurrentItem() {
        if (currentItem != NO_POSITION) {
            return currentItem;
        }
        Adapter<?> adapter = getAdapter();
        return adapter != null && adapter.getItemCount() > 0 ? 0 : NO_POSITION;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter<?> old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        currentItem = NO_POSITION;
        notifyPending = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyItemTransformer();
        if (notifyPending) {
            notifyPending = false;
            // Runs after this layout pass: the listeners may change views or data.
            post(() -> updateCurrentItem(true));
        }
    }

    private void updateCurrentItem(boolean always) {
        LayoutManager manager = getLayoutManager();
        Adapter<?> adapter = getAdapter();
        if (manager == null || adapter == null || adapter.getItemCount() == 0) {
            currentItem = NO_POSITION;
            return;
        }
        View centre = snapHelper.findSnapView(manager);
        int position = centre != null ? getChildAdapterPosition(centre) : NO_POSITION;
        if (position == NO_POSITION) {
            position = Math.min(Math.max(currentItem, 0), adapter.getItemCount() - 1);
        }
        if (position != currentItem || always) {
            currentItem = position;
            ViewHolder holder = centre != null ? getChildViewHolder(centre) : null;
            for (OnItemChangedListener<?> listener : new ArrayList<>(itemChangedListeners)) {
                notifyListener(listener, holder, position);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewHolder> void notifyListener(OnItemChangedListener<T> listener, ViewHolder holder, int position) {
        listener.onCurrentItemChanged((T) holder, position);
    }

    private void applyItemTransformer() {
        if (itemTransformer == null || getWidth() == 0) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() == 0) {
                continue;
            }
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            float position = (childCentre - centre) / child.getWidth();
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }
}
