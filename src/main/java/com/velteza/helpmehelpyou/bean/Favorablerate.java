/*
 * Holds one favorablerate string, reachable only through its getter and setter pair.
 */
package com.velteza.helpmehelpyou.bean;

public class Favorablerate {


    private String favorablerate;

    public String getFavorablerate() {
        return favorablerate;
    }

    public void setFavorablerate(String favorablerate) {
        this.favorablerate = favorablerate;
    }
}
