package com.pelsaren.qchsqs.bean;

public class UploadImgBean {
    /**
     * file is the server-side name sent back in later requests; url is only for the preview.
     */
    public String file;
    public String url;
}
