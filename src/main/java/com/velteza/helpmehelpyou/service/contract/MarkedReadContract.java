/*
 * Marks notices as read for a user, chosen by type, notice id and lastSize; success returns an int
 * flag.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

/**
 * 标记已读
 */
public class MarkedReadContract {
    public interface Presenter {
        void initData();

        void markedRead(String userId, int type, String noticeId, int lastSize);
    }

    public interface View extends BaseMvpView {
        void onMarkedReadSuccess(int flag);

        void onMarkedReadError(String str);
    }
}
