/*
 * Event object carrying one string message, set once in the constructor and read back through
 * getMsg.
 */
package com.velteza.helpmehelpyou.bean.event;

public class MessageEvent {  
 
	private String mMsg ;
	
	public MessageEvent(String msg){
		mMsg = msg;
	}
	
	public String getMsg(){
		return mMsg;
	}
}
