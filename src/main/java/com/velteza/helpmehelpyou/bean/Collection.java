package com.velteza.helpmehelpyou.bean;

/**
 * One collected order of the collection list. No caller reads a field of it yet.
 */
public class Collection {
}
