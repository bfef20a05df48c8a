/*
 * Lists a user's favourites page by page and cancels one by collect id, and both calls take a
 * token. The list and cancel requests have separate success callbacks but share onError.
 */
package com.velteza.helpmehelpyou.service.contract;

import com.velteza.helpmehelpyou.base.BaseMvpView;
import com.velteza.helpmehelpyou.bean.Collection;

import java.util.List;

/**
 * 查询收藏
 */
public class QueryCollectContract {
    public interface Presenter {

        void initData();

        void queryCollect(String page, int pagesize, String token, String type);

        //取消收藏
        void cancelCollect(String collectId, String token);
    }

    public interface View extends BaseMvpView {
        void onQueryCollectSuccess(List<Collection> collectionList);

        void onError(String str);

        void onCancelCollectCollectSuccess();
    }
}
