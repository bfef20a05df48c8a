/*
 * Callback pair for location results: success delivers a JSON string and failure delivers an error
 * string.
 */
package com.velteza.helpmehelpyou.bean.event;

public interface LocationCallBack {
    /**
     * 定位成功
     * @param json
     */
    void LocatioSuccess(String json);
    void LocatioError(String err);

}
