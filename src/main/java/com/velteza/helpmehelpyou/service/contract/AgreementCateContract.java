/*
 * The Presenter fetches agreement categories without arguments. The View gets a List of
 * AgreementCateList items or an error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.AgreementCateList;

import java.util.List;

public class AgreementCateContract {
    public interface Presenter {
        void agreementCate();
        void initData();
    }

    public interface View extends BaseMvpView {
        void onAgreementCateSuccess(List<AgreementCateList> agreementCateList);
        void onError(String errorMsg);
    }
}
