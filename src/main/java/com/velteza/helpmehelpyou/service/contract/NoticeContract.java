/*
 * Declares two notice requests, a paged newsFlash and a notice call without parameters, and both
 * report through the same View callbacks.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.service.bean.Notice;

import java.util.List;

/**
 * 公告详情
 */
public class NoticeContract {
    public interface Presenter {
        void initData();

        /**
         * 快讯
         *
         * @param page
         * @param pagesize
         */
        void newsFlash(int page, int pagesize);

        /**
         * Shares onNoticeSuccess with newsFlash, so the View cannot tell which request produced a
         * given list.
         */
        void notice();
    }

    public interface View extends BaseMvpView {
        void onNoticeSuccess(List<Notice> noticeList);
        void onError(String str);
    }
}
