package com.cyrorel.exclusive.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyrorel.exclusive.R;

/**
 * 功    能: 底部选图弹窗：拍照、相册、取消
 */
public class ImagePickDialog extends PopupWindow {

    public ImagePickDialog(Activity activity) {
        super(activity.getLayoutInflater().inflate(R.layout.dialog_image_pick, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        getContentView().findViewById(R.id.cancel_btn).setOnClickListener(v -> dismiss());
    }

    public void setOnCameraClickListener(View.OnClickListener listener) {
        getContentView().findViewById(R.id.camera_btn).setOnClickListener(listener);
    }

    public void setOnAlbumClickListener(View.OnClickListener listener) {
        getContentView().findViewById(R.id.album_btn).setOnClickListener(listener);
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
