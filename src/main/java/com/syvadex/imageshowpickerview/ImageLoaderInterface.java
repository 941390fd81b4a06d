package com.syvadex.imageshowpickerview;

import android.content.Context;
import android.view.View;

/**
 * Loads the pictures of the picker grid into the views it creates.
 */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, String path, T imageView);

    void displayImage(Context context, Integer resId, T imageView);

    T createImageView(Context context);
}
