/*
 * Stand-in for the IM UI kit's conversation list adapter
 * (com.hyphenate.easeui.modules.conversation.adapter): one row per conversation (who, the last
 * message and its time, the unread count, whether it is pinned), and the empty view, shown in
 * place of the rows while there are none. The real kit's rows are its own layouts; these are built
 * in code.
 */
package com.hyphenate.easeui.modules.conversation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps its own copy of the list given to setData, with null giving an empty list. It shows one
 * row per conversation, or, while that copy is empty and an empty view is set, a single row
 * holding the empty view. A conversation row shows the conversation id with a pin mark and any
 * unread count, plus the time and body of the last message. A click or long click on a row reports
 * the position it was bound at to the matching listener. A long click is consumed only when a
 * listener is set.
 */
public class EaseConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;

    private final List<EaseConversationInfo> data = new ArrayList<>();
    private View emptyView;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public void setData(List<EaseConversationInfo> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<EaseConversationInfo> getData() {
        return data;
    }

    public EaseConversationInfo getItem(int position) {
        return data.get(position);
    }

    /** The view shown while the list has no conversations. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.isEmpty() && emptyView != null ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.isEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(emptyView) {
            };
            holder.setIsRecyclable(false);
            return holder;
        }
        return new RowHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof RowHolder)) {
            return;
        }
        final int row = position;
        ((RowHolder) holder).bind(data.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, row);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(v, row);
                    return true;
                }
                return false;
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;
        final TextView message;

        RowHolder(Context context) {
            super(new LinearLayout(context));
            float dp = context.getResources().getDisplayMetrics().density;
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding((int) (16 * dp), (int) (10 * dp), (int) (16 * dp), (int) (10 * dp));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout top = new LinearLayout(context);
            name = new TextView(context);
            name.setTextSize(16);
            name.setTextColor(Color.BLACK);
            name.setTypeface(Typeface.DEFAULT_BOLD);
            top.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            time = new TextView(context);
            time.setTextColor(Color.GRAY);
            top.addView(time);
            row.addView(top);
            message = new TextView(context);
            message.setTextColor(Color.DKGRAY);
            message.setSingleLine(true);
            row.addView(message);
        }

        void bind(EaseConversationInfo info) {
            Object item = info.getInfo();
            if (!(item instanceof EMConversation)) {
                name.setText(String.valueOf(item));
                time.setText("");
                message.setText("");
                return;
            }
            EMConversation conversation = (EMConversation) item;
            int unread = conversation.getUnreadMsgCount();
            name.setText((info.isTop() ? "[置顶] " : "") + conversation.conversationId() + (unread > 0 ? " (" + unread + ")" : ""));
            EMMessage last = conversation.getLastMessage();
            if (last == null) {
                time.setText("");
                message.setText("");
            } else {
                time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(last.getMsgTime())));
                message.setText(String.valueOf(last.getBody()));
            }
        }
    }
}
