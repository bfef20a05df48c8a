/*
 * Stand-in for the IM SDK's EMCallBack (com.hyphenate): the answer to an asynchronous call such as
 * EMClient.login. The real SDK needs its chat cloud and native code; see EMClient.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
