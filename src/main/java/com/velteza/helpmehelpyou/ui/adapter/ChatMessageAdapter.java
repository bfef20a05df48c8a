/*
 * Shows the system conversation in a ListView, with one row per SysMsgInfo read straight from the
 * list passed in. getView recycles rows through a ViewHolder kept in each row's tag. It fills the
 * time and then either the right-hand or the left-hand bubble, depending on who sent the message.
 */
package com.velteza.helpmehelpyou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.chat.SysMsgInfo;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.UserUtils;

import java.util.List;

/**
 * The system conversation: each message with its time, the ones the user sent on the right, the
 * system's on the left. The list is the screen's own, so notifyDataSetChanged shows its changes.
 */
public class ChatMessageAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final List<SysMsgInfo> mDatas;

    public ChatMessageAdapter(Context context, List<SysMsgInfo> mDatas) {
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with a message when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its five views are looked up once. Reused rows take them from
        // the tag instead.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_chat_message, parent, false);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.chat_time);
            holder.fromLayout = convertView.findViewById(R.id.chat_from_layout);
            holder.fromContent = (TextView) convertView.findViewById(R.id.chat_from_content);
            holder.toLayout = convertView.findViewById(R.id.chat_to_layout);
            holder.toContent = (TextView) convertView.findViewById(R.id.chat_to_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SysMsgInfo msg = mDatas.get(position);
        holder.time.setText(DateUtil.timedate(msg.getSendtime()));
        // A message counts as the user's when its sender id equals the signed-in user's id.
        boolean mine = msg.getSendid() == UserUtils.getUserId();
        // Both visibilities are set on every bind because a recycled row may have shown the other
        // side last. Only the shown bubble gets new text, and the hidden one keeps its old text
        // but stays GONE.
        holder.toLayout.setVisibility(mine ? View.VISIBLE : View.GONE);
        holder.fromLayout.setVisibility(mine ? View.GONE : View.VISIBLE);
        (mine ? holder.toContent : holder.fromContent).setText(msg.getMsgcon());
        return convertView;
    }

    private static class ViewHolder {
        TextView time;
        View fromLayout;
        TextView fromContent;
        View toLayout;
        TextView toContent;
    }
}
