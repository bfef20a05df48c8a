/*
 * Stand-in for the recycler view library's BaseRecyclerViewAdapter (com.zhouyou.recyclerview, not
 * served by a registry): an androidx RecyclerView adapter over a list of items, with the list
 * operations and the item click and long-click listeners. Subclasses make and fill the rows.
 */
package com.zhouyou.recyclerview.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<HelperRecyclerViewHolder> {
    protected final Context mContext;
    private final List<T> mList = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    /** Puts a row's content into its views. */
    protected abstract void onBindData(HelperRecyclerViewHolder holder, int position, T item);

    @Override
    public void onBindViewHolder(@NonNull HelperRecyclerViewHolder holder, int position) {
        final T item = mList.get(position);
        final int row = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, item, row);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener == null) {
                    return false;
                }
                onItemLongClickListener.onItemLongClick(v, item, row);
                return true;
            }
        });
        onBindData(holder, position, item);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<T> getList() {
        return mList;
    }

    /** Whether the list has no items. */
    public boolean isEmpty() {
        return mList.isEmpty();
    }

    /** The item at a position. */
    public T getData(int position) {
        return mList.get(position);
    }

    /** Replaces the whole list. */
    public void setListAll(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItemsToLast(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /** Replaces the item at position. */
    public void alterObj(int position, T item) {
        if (position < 0 || position >= mList.size()) {
            return;
        }
        mList.set(position, item);
        notifyItemChanged(position);
    }

    public void removeToIndex(int position) {
        if (position < 0 || position >= mList.size()) {
            return;
        }
        mList.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.onItemLongClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, T item, int position);
    }
}
