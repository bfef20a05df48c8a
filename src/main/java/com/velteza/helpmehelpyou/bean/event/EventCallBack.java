/*
 * Receives an int message code and a JSON string, as called from EventBusJsonTools.setEventData.
 */
package com.velteza.helpmehelpyou.bean.event;

public interface EventCallBack
{
    /**
     * 服务获得数据返回操作UI
     * @param Json
     */
    void eventData(int msg, String Json);
}
