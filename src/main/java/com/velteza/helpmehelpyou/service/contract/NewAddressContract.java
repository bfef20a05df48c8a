/*
 * Declares three ways a screen asks for an address to be saved, and the callbacks that report
 * back. One way is a multipart form with token and picture, one uses plain strings, and one adds a
 * temporary address. Temporary addresses have their own success and error callbacks, apart from
 * the general onNewAddressSuccess and onError. A screen that uses both flows must handle both
 * error paths.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.AddressInfo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 新增收货地址 / 临时地址
 */
public class NewAddressContract {
    public interface Presenter {
        void initData();

        /**
         * Multipart form; files is the address picture, or null.
         */
        void newAddress(RequestBody name, RequestBody phone, RequestBody province,
                        RequestBody city, RequestBody country,
                        RequestBody detail, RequestBody zipCode, RequestBody default_,
                        RequestBody lat, RequestBody lng,
                        RequestBody rule,
                        RequestBody remark, RequestBody token,
                        MultipartBody.Part files);

        /**
         * The String overload takes no default flag, rule, token or picture; the multipart
         * overload carries all of them, each already wrapped as a RequestBody.
         */
        void newAddress(String name, String phone, String province,
                        String city, String country,
                        String detail, String zipCode,
                        String lat, String lng,
                        String remark);

        /**
         * The created address comes back through onAddTemporarySuccess.
         */
        void addTemporary(String name, String phone,
                          String province, String city,
                          String country, String detail,
                          String zipCode, String lat,
                          String lng, String rule);
    }

    /**
     * The view callbacks split by flow: only onAddTemporarySuccess carries data, an AddressInfo.
     */
    public interface View extends BaseMvpView {
        void onNewAddressSuccess();

        void onAddTemporarySuccess(AddressInfo addressInfo);

        void onAddTemporaryError(String errorMsg);

        void onError(String errorMsg);
    }
}
