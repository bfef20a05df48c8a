/*
 * The Presenter deletes an address by address id and user id. The View gets a success callback
 * with no data or an error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

public class DeleteAddressContract {
    public interface Presenter {
        void delAddress(String addressId,String userId);
        void initData();
    }

    public interface View extends BaseMvpView {
        void onDelAddressSuccess();
        void onDelAddressError(String errorMsg);
    }
}
