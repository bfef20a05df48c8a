/*
 * The Presenter collects one address by its id. The View receives an int code with a message on
 * success, or an error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

public class CollectContract {
    public interface Presenter {
        void collect(String addressId);
        void initData();
    }

    public interface View extends BaseMvpView {
        void onCollectSuccess(int code,String message);
        void onCollectError(String errorMsg);
    }
}
