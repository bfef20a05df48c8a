/*
 * Looks up a user's remaining withdrawal allowance and delivers it as RemainDrawData, or as an
 * error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.RemainDrawData;

/**
 * 剩余提现额度
 */
public class RemainDrawContract {
    public interface Presenter {
        void initData();

        void remainDraw(String userId);
    }

    public interface View extends BaseMvpView {
        void onRemainDrawSuccess(RemainDrawData remainDrawData);

        void onError(String str);
    }
}
