/*
 * Declares the Presenter/View pair for adding a collect address. The Presenter takes the user id,
 * a contact name and phone, and a province, city, area and address, all as strings.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;

public class AddCollectAddressContract {
    public interface Presenter {
        void addCollectAddress(String userId,
                               String linkMan,
                               String linkPhone,
                               String province,
                               String city,
                               String area,
                               String address);
        void initData();
    }

    /**
     * The View gets either a success callback with no data or an error message string.
     */
    public interface View extends BaseMvpView {
        void onAddCollectAddressSuccess();
        void onCollectError(String errorMsg);
    }
}
