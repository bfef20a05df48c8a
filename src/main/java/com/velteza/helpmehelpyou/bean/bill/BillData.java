/*
 * Reaching the bills takes two getters, getData().getBillList(); either step returns null when its
 * key is absent.
 */
package com.velteza.helpmehelpyou.bean.bill;

import java.util.List;

/**
 * The bills of one date header: {"date":..., "data":{"billList":[...]}}.
 */
public class BillData {

    private String date;
    private Data data;

    public String getDate() {
        return date;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static, so it can be created without an outer BillData instance.
     */
    public static class Data {
        private List<BillItem> billList;

        public List<BillItem> getBillList() {
            return billList;
        }
    }
}
