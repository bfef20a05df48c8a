package com.velteza.helpmehelpyou.bean;

/**
 * The answer to creating a bill. No caller reads a field of it yet.
 */
public class TradeNo {
}
