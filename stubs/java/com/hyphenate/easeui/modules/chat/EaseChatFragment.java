/*
 * Stand-in for the IM UI kit's EaseChatFragment (com.hyphenate.easeui.modules.chat): the chat view
 * a chat screen hosts. Its arguments name the conversation (EaseConstant.EXTRA_CONVERSATION_ID, the
 * other user's name) and the chat type (EaseConstant.EXTRA_CHAT_TYPE, 1 one-to-one by default). It
 * lists the conversation's messages, oldest first (the user's own on the right), marks them read,
 * and sends what is typed into the input with the send button through
 * com.hyphenate.chat.EMClient's chat manager, whose cloud is in memory here. The real kit's views
 * are its own layouts; these are built in code.
 */
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.constants.EaseConstant;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment {
    private String conversationId;
    private int chatType = EaseConstant.CHATTYPE_SINGLE;
    private final List<EMMessage> messages = new ArrayList<>();
    private RecyclerView messageList;
    private EditText inputView;
    private Button sendView;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new MessageAdapter();
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> received) {
            refreshMessages();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> received) {
        }

        @Override
        public void onMessageRead(List<EMMessage> read) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> delivered) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> recalled) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            conversationId = args.getString(EaseConstant.EXTRA_CONVERSATION_ID);
            chatType = args.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        }
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        messageList = new RecyclerView(context);
        messageList.setLayoutManager(new LinearLayoutManager(context));
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(context);
        inputView = new EditText(context);
        inputView.setHint("输入消息");
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sendView = new Button(context);
        sendView.setText("发送");
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(inputView.getText().toString().trim());
            }
        });
        inputBar.addView(sendView);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refreshMessages();
    }

    @Override
    public void onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroyView();
    }

    public String getConversationId() {
        return conversationId;
    }

    public EditText getInputView() {
        return inputView;
    }

    public Button getSendView() {
        return sendView;
    }

    public RecyclerView getMessageListView() {
        return messageList;
    }

    private void send(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(conversationId)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, conversationId);
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        // The status is read right after sending because this stub's chat manager finishes on the
        // calling thread (see EMClient), so FAIL is already set here; the real SDK sends in the
        // background, so the status is not yet final at this point.
        EMClient.getInstance().chatManager().sendMessage(message);
        if (message.status() == EMMessage.Status.FAIL && getContext() != null) {
            Toast.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT).show();
        }
        inputView.setText("");
        refreshMessages();
    }

    private void refreshMessages() {
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
        if (messageList != null && !messages.isEmpty()) {
            messageList.scrollToPosition(messages.size() - 1);
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad / 2, pad, pad / 2);
            text.setTextColor(Color.BLACK);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            EMMessage message = messages.get(position);
            TextView text = (TextView) holder.itemView;
            boolean mine = message.direct() == EMMessage.Direct.SEND;
            text.setGravity(mine ? Gravity.END : Gravity.START);
            text.setText(message.getBody() + (message.status() == EMMessage.Status.FAIL ? " (未发送)" : ""));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
