/*
 * Stand-in for the IM SDK's EMChatManager (com.hyphenate.chat): the signed-in user's conversations,
 * sending, and the message listeners. The chat cloud is the in-memory one of EMClient.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The conversations live in memory, so they are always loaded. */
    public void loadAllConversations() {
    }

    /** The signed-in user's conversations by id. */
    public Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(client.conversationsOf(client.getCurrentUser()));
    }

    public EMConversation getConversation(String id) {
        return client.conversationsOf(client.getCurrentUser()).get(id);
    }

    /** The conversation with id, made when asked for; null when nobody is signed in. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String user = client.getCurrentUser();
        EMConversation conversation = getConversation(id);
        if (conversation == null && createIfNotExists && user != null) {
            conversation = client.conversationFor(user, id, chatTypeOf(type));
        }
        return conversation;
    }

    /**
     * Sends from the signed-in user: the message is stored in its conversation and ends SUCCESS
     * once the cloud has taken it, or FAIL (nobody signed in, no such account, or a group or room).
     */
    public void sendMessage(EMMessage message) {
        String user = client.getCurrentUser();
        if (user == null) {
            message.setStatus(EMMessage.Status.FAIL);
            return;
        }
        message.setFrom(user);
        message.setStatus(EMMessage.Status.INPROGRESS);
        message.setStatus(client.store(message) ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        return client.conversationsOf(client.getCurrentUser()).remove(id) != null;
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    void deliver(List<EMMessage> messages) {
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(new ArrayList<>(messages));
        }
    }

    static EMConversation.EMConversationType typeOf(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.GroupChat) {
            return EMConversation.EMConversationType.GroupChat;
        }
        if (chatType == EMMessage.ChatType.ChatRoom) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }

    private static EMMessage.ChatType chatTypeOf(EMConversation.EMConversationType type) {
        if (type == EMConversation.EMConversationType.GroupChat) {
            return EMMessage.ChatType.GroupChat;
        }
        if (type == EMConversation.EMConversationType.ChatRoom) {
            return EMMessage.ChatType.ChatRoom;
        }
        return EMMessage.ChatType.Chat;
    }
}
