/*
 * Offers getters only, so code can read a reply but not change it. The type argument T sets the
 * type of data for each call.
 */
package com.pelrovan.ifootagemoco.net;

/**
 * The account server's reply envelope: code (NetManager.SUCCESS when it went well), msg and the
 * data of the call.
 */
public class NetData<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public T getData() { return data; }
}
