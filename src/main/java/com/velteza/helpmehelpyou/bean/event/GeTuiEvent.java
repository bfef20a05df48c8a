/*
 * Event object holding one string message, stored as given in the constructor, possibly null, with
 * no setter.
 */
package com.velteza.helpmehelpyou.bean.event;

/**
 * Describe: EvenBus个推消息  */

public class GeTuiEvent {
    private String mMsg ;

    public GeTuiEvent(String msg){
        mMsg = msg;
    }

    public String getMsg(){
        return mMsg;
    }
}
