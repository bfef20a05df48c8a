/*
 * Stand-in for the IM SDK's EMMessageBody (com.hyphenate.chat): what a message carries. Only text
 * messages exist in this stand-in (EMTextMessageBody). See EMClient.
 */
package com.hyphenate.chat;

import java.io.Serializable;

public abstract class EMMessageBody implements Serializable {
}
