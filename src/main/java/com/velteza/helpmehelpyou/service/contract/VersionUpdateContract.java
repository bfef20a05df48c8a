/*
 * Checks for an app update with no parameters and delivers the result as an UpdateApp object or an
 * error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.UpdateApp;

/**
 * 更新
 */
public class VersionUpdateContract {
    public interface Presenter {
        void initData();

        void versionUpdate();
    }

    public interface View extends BaseMvpView {
        void onVersionUpdateSuccess(UpdateApp updateApp);

        void onVersionUpdateError(String str);
    }
}
