/*
 * The Presenter fetches the details of one trade for a user, with both ids as strings. The View
 * gets a TranBillData or an error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.TranBillData;

public class BillDetailsContract {
    public interface Presenter {
        void billDetails(String tradeId,String userId);
        void initData();
    }

    public interface View extends BaseMvpView {
        void onBillDetailsSuccess(TranBillData tranBillData);
        void onBillDetailsError(String errorMsg);
    }
}
