/*
 * Declares the quick-release order call, sent as a multipart form with three file parts, and the
 * view callbacks for its outcome.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 快速发布（紧急求助）
 */
public class QuickReleaseContract {
    public interface Presenter {
        void initData();

        /**
         * Unlike PublishContract it takes no weight, size, addresses or trip fields, but adds
         * automatic, unloading, lon and lat.
         */
        void quickRelease(RequestBody id, RequestBody serviceType, RequestBody workType, RequestBody dock,
                          RequestBody contactData, RequestBody visitingTime, RequestBody money,
                          RequestBody informationFee, RequestBody automatic, RequestBody unloading,
                          RequestBody lon, RequestBody lat,
                          MultipartBody.Part part, MultipartBody.Part part1, MultipartBody.Part part2);
    }

    public interface View extends BaseMvpView {
        /**
         * Success carries no data, unlike onPublishSuccess, which gets the order id.
         */
        void onQuickReleaseSuccess();

        /**
         * code is the backend's retCode, or 0 when the request itself failed.
         */
        void onError(int code, String msg);
    }
}
