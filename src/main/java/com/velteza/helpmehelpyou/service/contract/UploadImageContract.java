/*
 * Declares two picture uploads and the view callbacks they share. The view gets a PhotoUrl on
 * success or a message string on error.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.service.bean.PhotoUrl;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传图片
 */
public class UploadImageContract {
    public interface Presenter {
        void initData();

        void uploadImage(RequestBody token, MultipartBody.Part file);

        /**
         * This overload puts token second, after orderSource, not first as the short overload
         * does. It also sends fltNo, dstAirport, kgWeight and the sender fields with the file.
         */
        void uploadImage(RequestBody orderSource, RequestBody token, RequestBody fltNo,
                         RequestBody orderType, RequestBody dstAirport,
                         RequestBody kgWeight, RequestBody senderName, RequestBody senderTel,
                         RequestBody senderEmail, RequestBody senderIdNumChn, MultipartBody.Part file);
    }

    public interface View extends BaseMvpView {
        void onUploadImageSuccess(PhotoUrl photoUrl);

        void onError(String errorMsg);
    }
}
