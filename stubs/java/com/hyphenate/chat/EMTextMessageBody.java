/*
 * Stand-in for the IM SDK's EMTextMessageBody (com.hyphenate.chat): the text of a text message.
 * See EMClient.
 */
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
