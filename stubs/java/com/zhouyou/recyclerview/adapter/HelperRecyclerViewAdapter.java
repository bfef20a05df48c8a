/*
 * Stand-in for the recycler view library's HelperRecyclerViewAdapter (com.zhouyou.recyclerview, not
 * served by a registry): the adapter the app's lists extend: each row is inflated from the layout
 * given to the constructor and filled by HelperBindData through a HelperRecyclerViewHolder.
 */
package com.zhouyou.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public abstract class HelperRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T> {
    private final int layoutId;

    public HelperRecyclerViewAdapter(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    protected abstract void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T item);

    @NonNull
    @Override
    public HelperRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HelperRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    protected void onBindData(HelperRecyclerViewHolder holder, int position, T item) {
        HelperBindData(holder, position, item);
    }
}
