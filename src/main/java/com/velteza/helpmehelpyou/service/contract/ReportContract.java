/*
 * Files a complaint about an order with a type and a reason; the success callback carries an int
 * flag and a message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * 举报
 */
public class ReportContract {
    public interface Presenter {
        void initData();

        void report(String complainType, String complainOrderId, String complainReason);
    }

    public interface View extends BaseMvpView {
        void onReportSuccess(int flag, String message);
        void onReportError(String str);
    }
}
