/*
 * Stand-in for the IM UI kit's EaseConversationInfo (com.hyphenate.easeui.modules.conversation.model):
 * one row of the conversation list: the conversation it shows (an EMConversation), whether it is
 * pinned to the top, and the time of its last message.
 */
package com.hyphenate.easeui.modules.conversation.model;

public class EaseConversationInfo {
    private Object info;
    private boolean top;
    private long timestamp;

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
