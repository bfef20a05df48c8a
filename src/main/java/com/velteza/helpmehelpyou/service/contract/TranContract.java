/*
 * Pages through a user's account transactions, filtered by paydate and an int type; errors come
 * with an int flag next to the message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.TranRecordItem;

import java.util.List;

/**
 * 账户明细
 */
public class TranContract {
    public interface Presenter {
        void initData();

        void tran(String userId, String paydate, int type, int page, int pagesize);
    }

    public interface View extends BaseMvpView {
        void onTranSuccess(List<TranRecordItem> tranRecord);

        void onTranError(int flag, String str);
    }
}
