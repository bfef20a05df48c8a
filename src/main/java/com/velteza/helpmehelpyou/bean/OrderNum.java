/*
 * Plain holder for five order counters, each a private int with a getter and setter. The setters
 * do no checks, so negative values pass through unchanged.
 */
package com.velteza.helpmehelpyou.bean;

public class OrderNum {


    /**
     * Counters default to 0, so an instance whose values were never set cannot be told apart from
     * one reporting zero orders.
     */
    private int countPublishOrder;
    private int countCloseOrder;
    private int countAgreeOrder;
    private int countServiceOrder;
    private int countCompleteOrder;

    public int getCountPublishOrder() {
        return countPublishOrder;
    }

    public void setCountPublishOrder(int countPublishOrder) {
        this.countPublishOrder = countPublishOrder;
    }

    public int getCountCloseOrder() {
        return countCloseOrder;
    }

    public void setCountCloseOrder(int countCloseOrder) {
        this.countCloseOrder = countCloseOrder;
    }

    public int getCountAgreeOrder() {
        return countAgreeOrder;
    }

    public void setCountAgreeOrder(int countAgreeOrder) {
        this.countAgreeOrder = countAgreeOrder;
    }

    public int getCountServiceOrder() {
        return countServiceOrder;
    }

    public void setCountServiceOrder(int countServiceOrder) {
        this.countServiceOrder = countServiceOrder;
    }

    public int getCountCompleteOrder() {
        return countCompleteOrder;
    }

    public void setCountCompleteOrder(int countCompleteOrder) {
        this.countCompleteOrder = countCompleteOrder;
    }

    /**
     * Prints all five counters in declaration order inside OrderNum{...}; it is the only method
     * here that reads every field.
     */
    @Override
    public String toString() {
        return "OrderNum{" +
                "countPublishOrder=" + countPublishOrder +
                ", countCloseOrder=" + countCloseOrder +
                ", countAgreeOrder=" + countAgreeOrder +
                ", countServiceOrder=" + countServiceOrder +
                ", countCompleteOrder=" + countCompleteOrder +
                '}';
    }
}
