/*
 * List of ArticleBean records with a kf_tel string beside it.
 */
package com.pelsaren.qchsqs.bean;

import java.util.List;

public class ArticleListBean {

    public String kf_tel;
    public List<ArticleBean> list;
}
