/*
 * The Presenter loads one address by id. The View receives the resulting AddressInfo or an error
 * message string.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.AddressInfo;

public class AddressInfoContract {
    public interface Presenter {
        void addressInfo(String id);
        void initData();
    }

    public interface View extends BaseMvpView {
        void onAddressInfoSuccess(AddressInfo addressInfo);
        void onAddressInfoError(String errorMsg);
    }
}
