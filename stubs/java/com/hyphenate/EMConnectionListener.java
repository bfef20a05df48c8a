/*
 * Stand-in for the IM SDK's EMConnectionListener (com.hyphenate): told when the signed-in user is
 * connected to the chat cloud or cut off from it (with an EMError code). See EMClient.
 */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
