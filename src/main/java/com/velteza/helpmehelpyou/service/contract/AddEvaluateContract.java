/*
 * The Presenter submits an evaluation for a trade id, with content, ranges, labels and an
 * anonymity flag all passed as strings. The View receives either a success with no data or an
 * error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

public class AddEvaluateContract {
    public interface Presenter {
        void addEvaluate(String tradeId,
                         String content,
                         String ranges,
                         String labels,
                         String anonymity);
        void initData();
    }

    public interface View extends BaseMvpView {
        void onAddEvaluateSuccess();
        void onError(String errorMsg);
    }
}
