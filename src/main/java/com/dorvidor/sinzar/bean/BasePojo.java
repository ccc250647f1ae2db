/*
 * Generic response wrapper carrying status, message, code and a typed data payload, plus an
 * isJiami flag.
 */
package com.dorvidor.sinzar.bean;

public class BasePojo<T> {
    public int status;
    public String msg;
    public int code;
    public T data;
    public boolean isJiami;
}
