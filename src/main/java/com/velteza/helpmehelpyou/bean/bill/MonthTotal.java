/*
 * Plain holder of monthly totals keyed by a date string: bill income, bill expenditure, and two
 * further expenditure figures, wxExpenditure and alpayExpenditure. All amounts are doubles that
 * start at 0.0. Nothing here computes them or checks that the two further figures add up to
 * billExpenditure.
 */
package com.velteza.helpmehelpyou.bean.bill;

public class MonthTotal {
    
    private String date;
    /**
     * Binary doubles cannot hold most decimal fractions exactly, so summing values such as 0.1
     * picks up rounding error; round before display or comparison.
     */
    private double billIncome;
    private double billExpenditure;
    private double wxExpenditure;
    private double alpayExpenditure;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getBillIncome() {
        return billIncome;
    }

    public void setBillIncome(double billIncome) {
        this.billIncome = billIncome;
    }

    public double getBillExpenditure() {
        return billExpenditure;
    }

    public void setBillExpenditure(double billExpenditure) {
        this.billExpenditure = billExpenditure;
    }

    public double getWxExpenditure() {
        return wxExpenditure;
    }

    public void setWxExpenditure(double wxExpenditure) {
        this.wxExpenditure = wxExpenditure;
    }

    public double getAlpayExpenditure() {
        return alpayExpenditure;
    }

    public void setAlpayExpenditure(double alpayExpenditure) {
        this.alpayExpenditure = alpayExpenditure;
    }
}
