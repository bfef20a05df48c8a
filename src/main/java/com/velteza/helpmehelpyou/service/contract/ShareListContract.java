/*
 * Requests the sharing list without any parameters and returns it as a list of ShareListData, or
 * as an error string.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.ShareListData;

import java.util.List;

/**
 * 分享数据列表
 */
public class ShareListContract {
    public interface Presenter {
        void initData();

        void shareList();
    }

    public interface View extends BaseMvpView {
        void onShareListSuccess(List<ShareListData> shareListData);

        void onError(String error);
    }

}
