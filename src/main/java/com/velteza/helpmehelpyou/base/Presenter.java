/*
 * Contract for presenters that attach to and detach from a view.
 */
package com.velteza.helpmehelpyou.base;

/**
 * 基层类
 */

public interface Presenter<T extends BaseMvpView> {

    void attachView(T view);

    void detachView();
}
