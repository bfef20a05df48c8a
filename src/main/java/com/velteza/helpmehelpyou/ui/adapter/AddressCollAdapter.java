/*
 * Shows saved addresses in a RecyclerView, one adapter_show_collection_item row per AddressInfo,
 * with the helper adapter base class inflating rows and calling back for each item.
 */
package com.velteza.helpmehelpyou.ui.adapter;

import android.content.Context;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.AddressInfo;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class AddressCollAdapter extends HelperRecyclerViewAdapter<AddressInfo> {
    public AddressCollAdapter(Context context) {
        super(context, R.layout.adapter_show_collection_item);
    }

    /**
     * The first text shows the address, and the second joins poi and house number with a single
     * space.
     */
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int i, AddressInfo address) {
        holder.setText(R.id.tv_collection_poi,address.getAddress());
        holder.setText(R.id.tv_collection_street,address.getPoi()+" "+address.getHousenum());
    }
}
