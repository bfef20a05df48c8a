package com.velteza.helpmehelpyou.base;

/**
 * View基类
 */

public interface BaseMvpView {

}
