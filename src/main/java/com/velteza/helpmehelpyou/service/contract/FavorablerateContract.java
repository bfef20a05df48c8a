/*
 * The Presenter requests a Favorablerate result for a user id. The View receives that object on
 * success or an error message.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.Favorablerate;

public class FavorablerateContract {
    public interface Presenter {
        void favorablerate(String userId);
        void initData();
    }

    public interface View extends BaseMvpView {
        void onFavorablerateSuccess(Favorablerate comNumber);
        void onFavorablerateError(String errorMsg);
    }
}
