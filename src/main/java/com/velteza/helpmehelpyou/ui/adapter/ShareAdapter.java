/*
 * Binds each ShareListData to a numbered share row showing its title and description, using the
 * helper RecyclerView base class.
 */
package com.velteza.helpmehelpyou.ui.adapter;

import android.content.Context;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.ShareListData;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ShareAdapter extends HelperRecyclerViewAdapter<ShareListData> {
    public ShareAdapter(Context context) {
        super(context, R.layout.adapter_share );
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, ShareListData item) {
        // Numbering starts at one: position 0 shows "1" and position 4 shows "5".
        viewHolder.setText(R.id.share_num, String.valueOf(position + 1));
        viewHolder.setText(R.id.share_name, item.getTitle());
        viewHolder.setText(R.id.share_content, item.getDescription());
    }


}
