/*
 * The Presenter requests bills for a user id with two int arguments, m and n. The View receives a
 * List of BillData or an error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.bill.BillData;

import java.util.List;

public class BillByMonthContract {
    public interface Presenter {
        void bill(String userId, int m, int n);

        void initData();
    }

    public interface View extends BaseMvpView {
        void onBillSuccess(List<BillData> billList);

        void onError(String errorMsg);
    }
}
