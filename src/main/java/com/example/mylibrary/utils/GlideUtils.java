package com.example.mylibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.R;

public class GlideUtils {
    /**
     * 加载图片
     * @param context 上下文
     * @param img 图片URL
     * @param imgLoad 加载图片的ImageView
     */
    public static void loadImage(Context context, String img, ImageView imgLoad) {
        // Glide ties the load to the context's lifecycle. Starting a load with an Activity that is
        // already destroyed throws.
        Glide.with(context)
                .load(img)
                .placeholder(android.R.drawable.ic_menu_report_image) // 加载中的占位图
                .error(android.R.drawable.ic_menu_report_image) // 加载失败的默认图片
                .into(imgLoad);
    }

    /**
     * 加载图片
     * @param context 上下文
     * @param img 图片资源ID
     * @param imgLoad 加载图片的ImageView
     */
    public static void loadImage(Context context, int img, ImageView imgLoad) {
        // No placeholder or error image. A failed load leaves the view empty.
        Glide.with(context)
                .load(img)
                .into(imgLoad);
    }

    /**
     * 加载圆头像
     * @param context 上下文
     * @param img 图片URL
     * @param imgLoad 加载图片的ImageView
     */
    public static void loadCircleImage(Context context,String img, ImageView imgLoad) {
        // The circle crop is applied to the loaded image only. Placeholder and error drawables are
        // shown untransformed.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(context)
                .load(img)
                .error(R.drawable.head) // 加载失败的默认图片
                .placeholder(R.drawable.head) // 加载中的占位图
                .apply(requestOptions)
                .into(imgLoad);
    }


    /**
     * 加载圆角头像
     *
     * @param context      上下文
     * @param img          图片URL
     * @param imgLoad      加载图片的ImageView
     * @param conerRadius  圆角
     */
    public static void loadRoundedCornerImage(Context context, String img, ImageView imgLoad, int conerRadius) {
        // 构建圆角变换
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCorners(conerRadius)
        );
        // CenterCrop runs before RoundedCorners so the corners fall on the visible cropped edges.
        // Reversed, the crop would cut them off. The radius is in pixels of the transformed
        // bitmap.
        RequestOptions options = RequestOptions.bitmapTransform(multi);
        Glide.with(context)
                .load(img)
                .apply(options)
                .placeholder(android.R.drawable.ic_menu_report_image) // 加载中的占位图
                .error(android.R.drawable.ic_menu_report_image) // 加载失败的默认图片
                .into(imgLoad);
    }

    /**
     * 圆角图片
     * @param context 上下文
     * @param img 图片bitmap
     * @param imgLoad 加载图片的ImageView
     * @param conerRadiu 圆角半径
     */

    public static void loadRoundedCornerBitmap(Context context, Bitmap img, ImageView imgLoad, int conerRadiu) {
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCorners(conerRadiu)
        ));

        // An in-memory Bitmap has no source to re-read, so Glide does not cache it on disk.
        Glide.with(context)
                .load(img)
                .apply(requestOptions)
                .into(imgLoad);
    }
}
