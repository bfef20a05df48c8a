/*
 * Pairs the presenter call that sends an edited address as a multipart form with the view that
 * hears the outcome: success through onEditAddressSuccess, failure as a message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 编辑收货地址
 */
public class EditAddressContract {
    public interface Presenter {
        void initData();

        /**
         * Multipart form; file is the address picture, or null to keep the old one.
         */
        void editAddress(RequestBody userId, RequestBody person, RequestBody tel, RequestBody provinceId,
                         RequestBody cityId, RequestBody districtId, RequestBody address,
                         RequestBody isdefaultadd, RequestBody addId, RequestBody lat, RequestBody lng,
                         RequestBody placeid, MultipartBody.Part file);
    }

    public interface View extends BaseMvpView {
        void onEditAddressSuccess();

        /**
         * Gets only a message string; unlike the publish contracts, no retCode comes with it.
         */
        void onError(String errorMsg);
    }
}
