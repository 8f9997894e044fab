/*
 * Carries a server reply's status code, payload and message; the reply counts as successful only
 * when the code is zero.
 */
package com.ld.network.entity;

import network.error.ResultStatus;

import java.io.Serializable;

/**
 * 基础服务器返回数据
 *
 * @param <T> 具体的数据类型
 */
public class Result<T> implements ResultStatus, Serializable {

    public int code;

    public T data;

    public String msg;

    public T getData() {
        return data;
    }

    @Override
    public boolean isOk() {
        return code == 0;
    }
}
