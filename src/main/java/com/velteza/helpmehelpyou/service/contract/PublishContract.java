/*
 * Declares the presenter calls that send an order as a multipart form, either as a first publish
 * or as a republish or edit, and the view callbacks for the outcome. Both calls take the order
 * fields, each already wrapped as a RequestBody, plus three MultipartBody.Part arguments.
 * againPublish adds order_id after id and moves contactData from fifth place to after
 * informationFee. Callers switching between the two must match the parameter order, not just the
 * names. The failure callback gets a numeric code as well as the message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.service.bean.PublishOrderId;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发布订单 / 重新发布、编辑订单
 */
public class PublishContract {
    public interface Presenter {
        void initData();

        /**
         * No conversion happens behind this interface: the caller builds every RequestBody and
         * Part before calling.
         */
        void publish(RequestBody id, RequestBody serviceType, RequestBody workType, RequestBody dock,
                     RequestBody contactData, RequestBody visitingTime, RequestBody weight, RequestBody size,
                     RequestBody transportMode, RequestBody money, RequestBody informationFee,
                     MultipartBody.Part part, MultipartBody.Part part1, MultipartBody.Part part2,
                     RequestBody orderAddress, RequestBody destination, RequestBody overseas,
                     RequestBody travelData, RequestBody journeyData);

        /**
         * Like publish, with the order id first: an id edits that order, an empty one publishes a
         * new one.
         */
        void againPublish(RequestBody id, RequestBody order_id, RequestBody serviceType, RequestBody workType,
                          RequestBody dock, RequestBody visitingTime, RequestBody weight, RequestBody size,
                          RequestBody transportMode, RequestBody money, RequestBody informationFee,
                          RequestBody contactData, MultipartBody.Part part, MultipartBody.Part part1,
                          MultipartBody.Part part2, RequestBody orderAddress, RequestBody destination,
                          RequestBody overseas, RequestBody travelData, RequestBody journeyData);
    }

    public interface View extends BaseMvpView {
        void onPublishSuccess(PublishOrderId publishOrderId);

        /**
         * code is the backend's retCode, or 0 when the request itself failed.
         */
        void onError(int code, String msg);
    }
}
