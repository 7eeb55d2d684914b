/*
 * Mutable payment parameters holding the pay name, order id and price. The class is Serializable,
 * so the object can be passed as a single Intent or Bundle extra. The price is a double and so
 * follows binary floating-point rounding.
 */
package com.lanrolix.li.tz.bean;

import java.io.Serializable;

/**
 * 支付参数
 */
public class PayParams implements Serializable {
    private String payName;
    private String orderId;
    private double orderPrice;

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }
}
