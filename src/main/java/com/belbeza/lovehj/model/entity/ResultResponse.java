/*
 * Generic wrapper whose payload type T is set per API call; isSuccess looks only at code.
 */
package com.belbeza.lovehj.model.entity;

/**
 * 服务器返回的统一格式：code为0表示成功，否则msg为错误信息
 */
public class ResultResponse<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }
}
