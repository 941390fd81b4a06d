package com.cyrorel.exclusive.eventbus;

/**
 * 功    能: EventBus 消息，code 区分类型，data 为携带的数据
 */
public class MessageEventBase<T> {
    public int code;
    public T data;

    public MessageEventBase(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
