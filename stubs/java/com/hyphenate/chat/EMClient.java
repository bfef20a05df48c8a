/*
 * Stand-in for the IM SDK's EMClient (com.hyphenate.chat): the chat client. The real SDK needs its
 * vendor's chat cloud and native code, neither of which can be had here, so this is a small chat
 * cloud of its own, in memory in the app's process: accounts made with createAccount, one signed-in
 * user (login / logout), and each user's conversations (EMChatManager). A message sent to another
 * account is stored in the sender's conversation and, as a received unread message, in the other
 * user's; messages that reached a user while signed out are handed to the message listeners when
 * that user signs in, as the cloud hands on offline messages. Calls answer at once, on the calling
 * thread.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public class EMClient {
    private static final Pattern USER_NAME = Pattern.compile("[A-Za-z0-9_.\\-]{1,64}");
    private static final EMClient INSTANCE = new EMClient();

    /** The cloud: passwords and conversations by account. */
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    /** Received messages not yet handed to a signed-in client, by account. */
    private final Map<String, List<EMMessage>> offline = new HashMap<>();

    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private EMOptions options = new EMOptions();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        if (options != null) {
            this.options = options;
        }
    }

    public EMOptions getOptions() {
        return options;
    }

    /** Makes an account; blocks, as the real call does. */
    public void createAccount(String username, String password) throws HyphenateException {
        if (username == null || !USER_NAME.matcher(username).matches() || TextUtils.isEmpty(password)) {
            throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "illegal user name or password");
        }
        synchronized (this) {
            if (accounts.containsKey(username)) {
                throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user already exist");
            }
            accounts.put(username, password);
        }
    }

    public void login(String username, String password, EMCallBack callback) {
        int error;
        String description;
        List<EMMessage> arrived = null;
        synchronized (this) {
            if (TextUtils.isEmpty(username)) {
                error = EMError.INVALID_USER_NAME;
                description = "invalid user name";
            } else if (TextUtils.isEmpty(password)) {
                error = EMError.INVALID_PASSWORD;
                description = "invalid password";
            } else if (currentUser != null) {
                error = EMError.USER_ALREADY_LOGIN;
                description = "user already login";
            } else if (!accounts.containsKey(username)) {
                error = EMError.USER_NOT_FOUND;
                description = "user not found";
            } else if (!accounts.get(username).equals(password)) {
                error = EMError.USER_AUTHENTICATION_FAILED;
                description = "invalid password";
            } else {
                error = EMError.EM_NO_ERROR;
                description = null;
                currentUser = username;
                arrived = offline.remove(username);
            }
        }
        if (error != EMError.EM_NO_ERROR) {
            if (callback != null) {
                callback.onError(error, description);
            }
            return;
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        if (callback != null) {
            callback.onSuccess();
        }
        if (arrived != null && !arrived.isEmpty()) {
            chatManager.deliver(arrived);
        }
    }

    public synchronized int logout(boolean unbindToken) {
        currentUser = null;
        return EMError.EM_NO_ERROR;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /** The signed-in user's conversations, made on demand; an empty map when nobody is signed in. */
    synchronized Map<String, EMConversation> conversationsOf(String user) {
        if (user == null) {
            return new LinkedHashMap<>();
        }
        Map<String, EMConversation> mine = conversations.get(user);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            conversations.put(user, mine);
        }
        return mine;
    }

    /**
     * Stores a sent message with its sender and, for a one-to-one chat with an existing account,
     * with the receiver; answers whether it reached the cloud. Groups and rooms can't be had here.
     */
    synchronized boolean store(EMMessage message) {
        String sender = message.getFrom();
        conversationFor(sender, message.getTo(), message.getChatType()).add(message);
        String receiver = message.getTo();
        if (message.getChatType() != EMMessage.ChatType.Chat || !accounts.containsKey(receiver)) {
            return false;
        }
        EMMessage received = message.received();
        conversationFor(receiver, sender, EMMessage.ChatType.Chat).add(received);
        List<EMMessage> waiting = offline.get(receiver);
        if (waiting == null) {
            waiting = new ArrayList<>();
            offline.put(receiver, waiting);
        }
        waiting.add(received);
        return true;
    }

    synchronized EMConversation conversationFor(String owner, String id, EMMessage.ChatType chatType) {
        Map<String, EMConversation> mine = conversationsOf(owner);
        EMConversation conversation = mine.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, EMChatManager.typeOf(chatType));
            mine.put(id, conversation);
        }
        return conversation;
    }
}
