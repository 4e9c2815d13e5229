/*
 * Loads a drawable resource through Glide as a bitmap, scales it to a fixed square size in dp, and
 * delivers it to a callback as an AMap marker icon. Delivery is asynchronous, so the caller
 * receives the icon through OnIconLoadedListener rather than as a return value. When Glide clears
 * the target, the listener gets a default marker instead, so it can be called more than once for
 * one load.
 */
package com.selnorel.motion.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class MapIconLoader {
    public static void loadLocationIcon(Context context, int resourceId, OnIconLoadedListener listener) {
        Glide.with(context)
                .asBitmap()
                .load(resourceId)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // 1. 缩小图标尺寸
                        int size = (int) (34 * context.getResources().getDisplayMetrics().density);
                        // Both sides are set to size, so a non-square image is stretched to a
                        // square.
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(resource, size, size, true);
                        // 2. 转换为 BitmapDescriptor
                        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(scaledBitmap);
                        listener.onIconLoaded(descriptor);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // 3. 加载被清除时使用默认图标
                        listener.onIconLoaded(BitmapDescriptorFactory.defaultMarker(240.0F));
                    }
                });
    }

    public interface OnIconLoadedListener {
        void onIconLoaded(BitmapDescriptor icon);
    }
}
