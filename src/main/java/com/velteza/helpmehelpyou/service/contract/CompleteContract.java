/*
 * The Presenter completes a trade with content text and an int score. The View gets a success with
 * no data or an error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

public class CompleteContract {
    public interface Presenter {
        void complete(String tradeId,String content,int score);

        void initData();
    }

    public interface View extends BaseMvpView {
        void onCompleteSuccess();

        void onCompleteError(String errorMsg);
    }
}
