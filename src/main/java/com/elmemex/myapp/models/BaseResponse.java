/*
 * Generic reply envelope with an integer Success code, Message text and a Data payload of type T.
 */
package com.elmemex.myapp.models;

public class BaseResponse<T> {
    public int Success;
    public String Message;
    public T Data;

    public int getSuccess() {
        return Success;
    }

    public String getMessage() {
        return Message;
    }

    public T getData() {
        return Data;
    }
}
