/*
 * Stand-in for the IM SDK's EMMessage (com.hyphenate.chat): one chat message. A sent message is
 * made with createTxtSendMessage and handed to EMChatManager.sendMessage; the copy that reaches
 * the other user is a received message of the same id. See EMClient.
 */
package com.hyphenate.chat;

import java.util.UUID;

public class EMMessage {
    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Status { CREATE, INPROGRESS, SUCCESS, FAIL }

    private final String msgId;
    private final Direct direct;
    private final EMMessageBody body;
    private String from;
    private String to;
    private long msgTime;
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;
    private boolean unread;

    private EMMessage(String msgId, Direct direct, EMMessageBody body) {
        this.msgId = msgId;
        this.direct = direct;
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage(UUID.randomUUID().toString(), Direct.SEND, new EMTextMessageBody(content));
        message.to = username;
        message.msgTime = System.currentTimeMillis();
        return message;
    }

    /** The copy of a sent message that the other user receives. */
    EMMessage received() {
        EMMessage copy = new EMMessage(msgId, Direct.RECEIVE, body);
        copy.from = from;
        copy.to = to;
        copy.msgTime = msgTime;
        copy.chatType = chatType;
        copy.status = Status.SUCCESS;
        copy.unread = true;
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    public boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    /** The other user of a one-to-one chat, or the group or room the message was sent to. */
    public String conversationId() {
        return direct == Direct.RECEIVE && chatType == ChatType.Chat ? from : to;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
