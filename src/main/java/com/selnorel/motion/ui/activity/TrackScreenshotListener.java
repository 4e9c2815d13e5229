/*
 * Handles the map screenshot taken at the end of a session: it draws the track onto a copy of the
 * image, stores that copy as the activity's track bitmap, and then, on the UI thread, swaps in a
 * smoothed polyline and opens the publish popup. The loading dialog is dismissed whether or not
 * the image was produced.
 */
package com.selnorel.motion.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.PolylineOptions;

// 地图截图回调：生成轨迹图片并显示编辑弹框
class TrackScreenshotListener implements AMap.OnMapScreenShotListener {
    public final MotionActivity motionActivity;

    public TrackScreenshotListener(MotionActivity motionActivity) {
        this.motionActivity = motionActivity;
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        // A null or already recycled screenshot only dismisses the loading dialog.
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                   // 处理截图
              motionActivity.trackBitmap = motionActivity.processScreenshot(bitmap);      // 在主线程显示编辑弹框
                this.motionActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        screenshotReadyInternal();
                    }
                });
            } catch (Exception e) {
                Log.e("TrackImage", "截图处理错误", e);
            } finally {
                // This cleanup runs even when processing throws, so the dialog never stays up and
                // the stats sheet hidden at session end reappears.
                this.motionActivity.dismiss();
                   // 显示底部面板
                 this.motionActivity.binding.bottomSheet.setVisibility(View.VISIBLE);
                // 【关键】及时回收Bitmap
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        } else {
            this.motionActivity.dismiss();
                // 截图为空时取消加载对话框
        }
    }

    private void screenshotReadyInternal(){
        // Skips the UI work if the activity is finishing or destroyed by the time the posted task
        // runs.
        if (!this.motionActivity.isFinishing() && !this.motionActivity.isDestroyed()) {
            // 移除旧轨迹（如果有）
            if (this.motionActivity.pathLine != null) {
                this.motionActivity.pathLine.remove();
            }
            // 重新绘制平滑后的轨迹
            this.motionActivity.pathLine = this.motionActivity.aMap.addPolyline(
                    new PolylineOptions()
                            .addAll(this.motionActivity.smoothPath(this.motionActivity.trackerService.getPathPoints()))
                            .width(20)
                            .color(Color.parseColor("#07C160"))
                            .geodesic(true)
            );
            // 显示编辑弹框
            this.motionActivity.showEditPopupWindow(this.motionActivity.binding.sendMotion);
        }
    }

    /**
     * Left empty; only the single-argument callback does work.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap, int status) {
    }
}
