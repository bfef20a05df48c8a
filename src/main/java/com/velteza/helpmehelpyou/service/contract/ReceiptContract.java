/*
 * Submits an order-acceptance receipt for an order, with address, content and an imageList string,
 * plus page and pagesize; success returns an ApplyReceivenum.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.ApplyReceivenum;

/**
 * 申请接单回执
 */
public class ReceiptContract {
    public interface Presenter {
        void initData();

        void receipt(String userId, int page, String addressContent, String content, int pagesize, String imageList, String orderId);
    }

    public interface View extends BaseMvpView {
        void onReceiptSuccess(ApplyReceivenum applyReceiveuser);

        void onReceiptError(String str);
    }
}
