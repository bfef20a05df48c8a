/*
 * Parses a JSON string into an EvenBear and hands its msg and data to the callback. A null or
 * empty string does nothing, and the callback is not called.
 */
package com.velteza.helpmehelpyou.bean.event;

import com.velteza.helpmehelpyou.utils.JsonUtil;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.google.gson.reflect.TypeToken;

/**
 * 实现JSON格式解析
 */
public class EventBusJsonTools {

    public void setEventData(EventCallBack eventCallBack,String Json){
        if (MyUtil.isNotEmpty(Json)){
          EvenBear bear=JsonUtil.json2Bean(Json,new TypeToken<EvenBear>(){});
            try {
                eventCallBack.eventData(bear.getMsg(),bear.getData());
            }catch (Exception e){
                // Also reached when the callback itself throws, so the callback can run twice, the
                // second time with 0 and null.
                eventCallBack.eventData(0,null);
            }
        }
    }
}
