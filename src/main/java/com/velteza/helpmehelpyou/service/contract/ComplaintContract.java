/*
 * The Presenter files a complaint from a user id, note text and a trade id. The View gets a
 * success with no data or an error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * 投诉合约类
 */

public class ComplaintContract {
    public interface Presenter {
        void Complaint(String userId,String note,String tradeId);

        void initData();
    }

    public interface View extends BaseMvpView {
        void onComplaintSuccess();

        void onComplaintError(String errorMsg);
    }
}
