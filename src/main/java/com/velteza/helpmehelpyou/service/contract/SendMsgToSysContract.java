/*
 * Sends a message from one account id to another as a system message; success carries no data.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * 发送消息给系统消息
 */
public class SendMsgToSysContract {
    public interface Presenter {
        void initData();

        void sendMsgToSys(String accountID, String toAccount);
    }

    public interface View extends BaseMvpView {
        void onSendMsgToSysSuccess();

        void onSendMsgToSysError(String str);
    }
}
