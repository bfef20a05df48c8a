/*
 * The Presenter requests an ApplyExplain object with no arguments. The View receives that object
 * on success or an error message otherwise.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.service.bean.ApplyExplain;

/**
 * ApplyExplainContract
 */

public class ApplyExplainContract {
    public interface Presenter {
        void applyExplain();

        void initData();
    }

    public interface View extends BaseMvpView {
        void onApplyExplainSuccess(ApplyExplain applyExplain);

        void onError(String errorMsg);
    }
}
