/*
 * Loads a user's settings by user id as a Setting object, or reports an error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.Setting;

/**
 * 设置
 */
public class SettingContract {
    public interface Presenter {
        void initData();

        void setting(String userId);
    }

    public interface View extends BaseMvpView {
        void onSettingSuccess(Setting setting);

        void onError(String str);
    }
}
