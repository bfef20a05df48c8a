/*
 * Changes the bill amount inside a monthly transaction record by sending a voucher string, the
 * monthly value and the user id.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * 包月交易记录详情中：修改账单费用
 */
public class UpdateMoneyBillContract {
    public interface Presenter {
        void initData();

        void updateMoneyBill(String voucherStr, String monthly, String userId);
    }

    public interface View extends BaseMvpView {
        void onUpdateMoneyBillSuccess();

        void onError(String str);
    }
}
