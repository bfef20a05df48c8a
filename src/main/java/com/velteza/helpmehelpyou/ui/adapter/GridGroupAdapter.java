/*
 * Binds each category entry to a grid cell. The category name goes into the text view, and its
 * image path is appended to the server base address and loaded with a placeholder into the image
 * view.
 */
package com.velteza.helpmehelpyou.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.service.bean.GroupList;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * 分组类别
 */

public class GridGroupAdapter extends HelperRecyclerViewAdapter<GroupList> {

    public GridGroupAdapter(Context context) {
        super(context, R.layout.grid_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, GroupList item) {

        // The entry is read through getData(position) rather than from the item parameter.
        final GroupList marker = getData(position);
        String url = marker.getCateurl();
        helper.setText(R.id.tv_item, marker.getCatename());
        GlideUtil.loadImagePlace("https://www.app-server.example/"+url,(ImageView)helper.getView(R.id.iv_item));
    }

}
