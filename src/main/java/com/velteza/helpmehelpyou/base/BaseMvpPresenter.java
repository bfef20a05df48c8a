package com.velteza.helpmehelpyou.base;

/**
 * Base of the presenters: holds the view that attachView gives until detachView.
 */
public class BaseMvpPresenter<V extends BaseMvpView> implements Presenter<V> {
    private V mvpView;

    @Override
    public void attachView(V view) {
        this.mvpView = view;
    }

    @Override
    public void detachView() {
        this.mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }
}
