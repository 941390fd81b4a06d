package com.cyrorel.exclusive.http.response;

/**
 * The server's envelope: status "1" is success, info is the text shown to the user.
 */
public class BaseResponse<T> {
    public String status;
    public String info;
    public T data;
}
