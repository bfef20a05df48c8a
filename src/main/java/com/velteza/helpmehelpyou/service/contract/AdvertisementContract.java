/*
 * The Presenter requests advertisement data with no arguments. The View receives a List of
 * Advertisement on success or an error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.Advertisement;

import java.util.List;

public class AdvertisementContract {
    public interface Presenter {
        void advData();
        void initData();
    }

    public interface View extends BaseMvpView {
        void onAdvSuccess(List<Advertisement> advertisementList);
        void onAdvError(String errorMsg);
    }
}
