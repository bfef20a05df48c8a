/*
 * Stand-in for the IM UI kit's EaseConstant (com.hyphenate.easeui.constants): the keys and values
 * of the chat screen's arguments, which the app's chat screen passes on to EaseChatFragment. The
 * chat types match the app's "chatType" extra: 1 one-to-one, 2 group, 3 chat room.
 */
package com.hyphenate.easeui.constants;

public interface EaseConstant {
    String EXTRA_CONVERSATION_ID = "conversationId";
    String EXTRA_CHAT_TYPE = "chatType";

    int CHATTYPE_SINGLE = 1;
    int CHATTYPE_GROUP = 2;
    int CHATTYPE_CHATROOM = 3;
}
