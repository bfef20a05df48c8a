/*
 * The Presenter checks a password against an account id. The View receives an int flag with a
 * message on success, or an error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * ErifyPasswordContract
 */

public class ErifyPasswordContract {
    public interface Presenter {
        void erifyPassword(String accountId , String passWord);

        void initData();
    }

    public interface View extends BaseMvpView {
        void onErifyPasswordSuccess(int flag, String msg);

        void onErifyPasswordtError(String errorMsg);
    }
}
