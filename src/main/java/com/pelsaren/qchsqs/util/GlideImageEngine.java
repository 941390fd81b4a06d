/*
 * Adapts Glide to the picture library's ImageEngine so the picker loads grid cells, folder covers,
 * full images and GIFs through one shared object. Each method builds a Glide request from the
 * given Context and URL, then loads either straight into the ImageView or into a custom target
 * that processes the bitmap first. The two full-image loaders decode to a Bitmap, ask
 * MediaUtils.isLongImg about its size, and show it in either the SubsamplingScaleImageView or the
 * plain ImageView while hiding the other.
 */
package com.pelsaren.qchsqs.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.pelsaren.qchsqs.R;

public class GlideImageEngine implements ImageEngine{
    
    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView imageView控件
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide's default decoding is kept, so the source decides whether the result is still or
        // animated.
        Glide.with(context)
                .load(url)
                .into(imageView);
    }
    
    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView imageView控件
     */
    @Override
    public void loadImage(Context context, String url,
                          ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        //gifview 需要动态显示，glide需要调用asBitmap()
        Glide.with(context)
                .asBitmap() //强制成Bitmap加载
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    // The super call keeps ImageViewTarget's own placeholder handling before the
                    // caller's loading indicator is shown.
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }
                    // On failure only the loading indicator is hidden; neither view's visibility
                    // is switched.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        // ImageViewTarget also passes null here while clearing for a placeholder
                        // or error drawable, so the check skips view switching in that case.
                        if (resource != null) {
                            // The decision uses only the pixel width and height, and exactly one
                            // of the two views is left VISIBLE.
                            boolean eqLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
                            if (eqLongImg) {
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                // Double-tap zoom animates over 100 ms; the zoom settings are
                                // applied before setImage so they hold when the bitmap appears.
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                // The already-decoded bitmap is handed over directly, with an
                                // initial state of scale 0, center (0,0) and orientation 0.
                                longImageView.setImage(ImageSource.bitmap(resource),
                                        new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }
    
    /**
     * Same view switching as the callback overload but with no loading callbacks, so start and
     * failure use only ImageViewTarget's default handling.
     */
    public void loadImage(Context context, String url
            , ImageView imageView, SubsamplingScaleImageView longImageView) {
        //gifview 需要动态显示，glide需要调用asBitmap()
        Glide.with(context)
                .asBitmap() //强制成Bitmap加载
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (resource != null) {
                            boolean eqLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
                            if (eqLongImg) {
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(ImageSource.bitmap(resource),
                                        new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }
    
    /**
     * 加载相册目录图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView imageView控件
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // The target is 180x180 with centerCrop, and sizeMultiplier 0.5 halves it, so the cover
        // decodes at about 90x90 pixels; the placeholder shows until then.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                             // The bitmap is wrapped in a RoundedBitmapDrawable rather than set
                             // raw, giving the cover corners rounded by 8 pixels, not dp.
                             @Override
                             protected void setResource(Bitmap resource) {
                                 androidx.core.graphics.drawable.RoundedBitmapDrawable circularBitmapDrawable =
                                         androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                 circularBitmapDrawable.setCornerRadius(8);
                                 imageView.setImageDrawable(circularBitmapDrawable);
                             }
                         }
                );
    }
    
    /**
     * 加载gif
     *
     * @param context   上下文
     * @param url       gif资源路径
     * @param imageView imageView控件
     */
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // Forces GIF decoding so the ImageView receives an animated GIF drawable.
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }
    
    /**
     * 加载网格图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView imageView控件
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells are square 200x200 center crops, with no size multiplier or corner rounding.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }
    
    /**
     * Private, so callers obtain the object through getInstance.
     */
    private GlideImageEngine() {
    }
    
    private static GlideImageEngine instance;
    
    public static GlideImageEngine getInstance() {
        
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from creating two.
        if (null == instance) {
            synchronized (GlideImageEngine.class) {
                if (null == instance) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }
    
}
