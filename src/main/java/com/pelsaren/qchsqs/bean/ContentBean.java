/*
 * Wraps a single ArticleBean under the field info.
 */
package com.pelsaren.qchsqs.bean;

public class ContentBean {

    public ArticleBean info;
}
