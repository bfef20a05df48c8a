/*
 * Declares two parallel list requests, addressInfoList and addressInfoListSz, each taking a user
 * id and an int type. Each request has its own View success callback with a List of AddressInfo
 * and its own error callback, so a View can tell which request answered.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.AddressInfo;

import java.util.List;

public class AddressInfoListContract {
    public interface Presenter {
        void addressInfoList(String userId,int type);
        void addressInfoListSz(String userId,int type);
        void initData();
    }

    public interface View extends BaseMvpView {
        void onAddressInfoListSuccess(List<AddressInfo> addressInfoList);
        void onAddressInfoListError(String errorMsg);

        void onAddressInfoListSzSuccess(List<AddressInfo> addressInfoList);
        void onAddressInfoListSzError(String errorMsg);
    }
}
