/*
 * Generic envelope holding message text and a data payload of type T.
 */
package com.elmemex.myapp.models;

public class BaseResponseTruDoc<T> {
    public String message;
    public T data;

    public String getMessage() {
        return message;
    }
}
