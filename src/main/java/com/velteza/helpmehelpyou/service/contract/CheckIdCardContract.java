/*
 * The Presenter checks a name and card number for a user id. The View gets a success callback with
 * no data or an error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

public class CheckIdCardContract {
    public interface Presenter {
        void checkIdCard(String name,String cardNo,String userId);

        void initData();
    }

    public interface View extends BaseMvpView {
        void onCheckIdCardSuccess();

        void onError(String errorMsg);
    }
}
