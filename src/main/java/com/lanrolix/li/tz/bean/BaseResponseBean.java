/*
 * Envelope with public code, msg and a generic list payload; JsonCallback rejects any code outside
 * its two accepted values.
 */
package com.lanrolix.li.tz.bean;

/**
 * 接口返回的外层结构
 */
public class BaseResponseBean<T> {
    public int code;
    public String msg;
    public T list;
}
