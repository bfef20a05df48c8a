/*
 * Fills each notice row with the Notice's title and introduction, plus a date formatted by
 * DateUtil.getStandardDate. The helper RecyclerView base class calls HelperBindData for each
 * position.
 */
package com.velteza.helpmehelpyou.ui.adapter;

import android.content.Context;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.service.bean.Notice;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * 消息通知
 * */

public class NoticeAdapter extends HelperRecyclerViewAdapter<Notice> {
    public NoticeAdapter(Context context) {
        // The base class inflates this row layout for every item.
        super(context,R.layout.adapter_notice_list_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, Notice item) {
        viewHolder.setText(R.id.notice_title,item.getTitle());
        viewHolder.setText(R.id.describe, item.getIntroduction());
        // An exception from date formatting clears the date so the row still binds; title and
        // description are already set.
        try {
            viewHolder.setText(R.id.date, DateUtil.getStandardDate(item.getTime()));
        } catch (Exception e) {
            viewHolder.setText(R.id.date, "");
        }
    }
}
