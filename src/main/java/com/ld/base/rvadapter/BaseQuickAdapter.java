/*
 * RecyclerView adapter that inflates one row layout for every item, creates holders through
 * createBaseViewHolder and passes each item to the subclass's convert. One click listener is set
 * per holder when it is created. The listener looks up the current adapter position at click time
 * and forwards it to the OnItemClickListener.
 */
package com.ld.base.rvadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.base.rvadapter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter for one row layout: subclasses fill each row in convert.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    @LayoutRes
    private final int layoutResId;
    private List<T> data;
    private Context context;
    @Nullable
    private OnItemClickListener onItemClickListener;

    /**
     * A null list starts the adapter empty.
     */
    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        // The caller's list is kept by reference, so the caller's later edits show up only after a
        // notify call.
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(@NonNull VH holder, T item);

    /**
     * The RecyclerView's context; set once the first row is created.
     */
    public Context getContext() {
        // Null until the first onCreateViewHolder runs.
        return context;
    }

    @NonNull
    public List<T> getData() {
        return data;
    }

    /**
     * Shows the given list itself (null = empty).
     */
    public void setNewData(@Nullable List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        // Redraws every row, because no finer change information is available.
        notifyDataSetChanged();
    }

    /**
     * Shows a copy of the given items (null = empty).
     */
    public void setList(@Nullable Collection<? extends T> list) {
        // Copied, so later edits to the caller's collection do not reach the adapter unnoticed.
        data = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        VH holder = createBaseViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
        // The position is read at click time rather than captured here, because a holder is
        // recycled to show other rows.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION is reported while the row is removed or waiting for a layout pass, so
            // those clicks are dropped.
            if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                // The listener field is read on each click, so a listener set after the rows exist
                // still receives clicks.
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(@NonNull View view) {
        // Subclasses whose VH is a subtype of BaseViewHolder must override this method, because
        // this cast is unchecked and using the holder as VH would throw ClassCastException.
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The position must be within data, so the list must not shrink without a notify call.
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
    }
}
