/*
 * Carries two string values, remaindraw and remainnum, through plain accessors; both stay null
 * until they are set.
 */
package com.velteza.helpmehelpyou.bean;

public class RemainDrawData {


    private String remaindraw;
    private String remainnum;

    public String getRemaindraw() {
        return remaindraw;
    }

    public void setRemaindraw(String remaindraw) {
        this.remaindraw = remaindraw;
    }

    public String getRemainnum() {
        return remainnum;
    }

    public void setRemainnum(String remainnum) {
        this.remainnum = remainnum;
    }

    /**
     * Quotes both values, so a field that was never set prints as 'null'.
     */
    @Override
    public String toString() {
        return "RemainDrawData{" +
                "remaindraw='" + remaindraw + '\'' +
                ", remainnum='" + remainnum + '\'' +
                '}';
    }
}
