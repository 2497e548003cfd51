/*
 * Generic server response wrapper: a payload plus a status code and a message.
 */
package com.welbetec.http;

public class HttpResult<T> {
    public T data;
    public String status_code;//关键字,用来判断status的具体含义
    public String message;// 描述信息
}
