/*
 * The Presenter loads the evaluation for a trade id. The View receives EvaluateData on success or
 * an error message string.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.service.bean.EvaluateData;

/**
 * 评价详情的合约
 */

public class EvaluatContract {
    public interface Presenter {
        void evaluat(String tradeId);

        void initData();
    }

    public interface View extends BaseMvpView {
        void onEvaluatSuccess(EvaluateData evaluateData);

        void onError(String errorMsg);
    }
}
