/*
 * Holds the orderid returned when an order is created; it is read-only.
 */
package com.lanrolix.li.tz.bean;

/**
 * 创建订单结果
 */
public class CreateOrderBean {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
