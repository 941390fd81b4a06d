/*
 * Abstract picker item that supplies either an image URL or a drawable resource ID. The getters
 * simply delegate to the subclass's fetch methods.
 */
package com.syvadex.imageshowpickerview;

public abstract class ImageItem {
    /**
     * 得到某个项目的图片url
     */
    public abstract String fetchImageUrl();

    /**
     * 获得某个项目的图片ResId
     */
    public abstract int fetchImageResId();

    public String getImageUrl() {
        return fetchImageUrl();
    }

    public int getImageResId() {
        return fetchImageResId();
    }

}
