/*
 * Fetches the sharing earnings for one user id as a ShareGain object and reports failures through
 * onError.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.ShareGain;

/**
 * 分享数据
 */
public class ShareDataContract {
    public interface Presenter {
        void initData();

        void shareData(String userId);
    }

    public interface View extends BaseMvpView {
        void onShareDataSuccess(ShareGain shareGain);

        void onError(String str);
    }

}
