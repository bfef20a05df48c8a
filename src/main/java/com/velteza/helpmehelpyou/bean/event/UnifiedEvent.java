/*
 * Event object carrying a single int code, fixed at construction with no setter, of the same int
 * type as the EvenCode constants.
 */
package com.velteza.helpmehelpyou.bean.event;

/**
 * Describe: Unified EvenBus   */

public class UnifiedEvent {
    private int mMsg ;

    public UnifiedEvent(int msg){
        mMsg = msg;
    }

    public int getMsg(){
        return mMsg;
    }
}
