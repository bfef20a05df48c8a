/*
 * Registers the push client id against a session token and separately checks a token. onCheckToken
 * receives the result of that check as a boolean, while the update reports an int flag with a
 * message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * 极光推送
 */
public class UpdateClientContract {
    public interface Presenter {
        void initData();

        void UpdateClient(String clientId, String sessionToken);

        void checkToken(String token);
    }

    public interface View extends BaseMvpView {
        void onUpdateClientSuccess(int flag, String message);

        void onUpdateClientError(String str);

        void onCheckToken(boolean flag);
    }
}
