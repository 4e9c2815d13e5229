/*
 * Runs one workout screen: after a 3-2-1 countdown it binds to and starts TrackerService, which
 * pushes location and path updates back through the TrackerListener callbacks, while a background
 * loop posts a stats refresh to the UI thread once per second. The isBound flag is the shared
 * switch: the stats loop, the callbacks and stopMotion all check it, so clearing it stops live
 * updates. Ending a session, by button or by reaching three hours, stops the service, fits the
 * camera to the track, and screenshots the map. TrackScreenshotListener then overlays the path and
 * opens the publish popup.
 */
package com.selnorel.motion.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.example.mylibrary.adapter.DynamicdsAdapter;
import com.example.mylibrary.databinding.ActivityMotionBinding;
import com.example.mylibrary.manager.TTSManager;
import com.example.mylibrary.utils.CenterDialog;
import com.example.mylibrary.utils.PermissionRequestHelper;
import com.example.mylibrary.utils.ScaleAnimationUtil;
import com.example.mylibrary.utils.TopPopupWindow;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selnorel.motion.R;
import com.selnorel.motion.manager.TrackerService;
import com.selnorel.motion.utils.LoadingDialog;
import com.selnorel.motion.view.MapIconLoader;
import com.selnorel.motion.view.PublishCommunity;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类是运动页面的实现
 */
public class MotionActivity extends AppCompatActivity implements View.OnClickListener, TrackerService.TrackerListener {
    /**
     * 3 × 60 × 60 × 1000 = 10,800,000 ms; updateStatsInternal compares the service's elapsed
     * milliseconds against it.
     */
    private final static long MAX_DURATION = 3 * 60 * 60 * 1000;//运动最大三小时;
    //视图绑定
    ActivityMotionBinding binding;
    //地图对象
    AMap aMap;
    //手机当前所在
    public Marker locationMarker;
    //运动轨迹
    Polyline pathLine;
    //地图样式
    private MyLocationStyle myLocationStyle;
    //轨迹图片
    Bitmap trackBitmap;
    //加载框
    public LoadingDialog loadingDialog;
    //绘制地图中心弹框
    public CenterDialog endDialog;
    //运动详细
    public boolean isFirst;
    /**
     * Whole seconds from the most recent formatTime call, which runs on each stats tick. onClick
     * reads it to decide whether a session is long enough to save.
     */
    private long seconds;
    /**
     * Activity type taken from the "param" intent extra (default 0). The service connection maps 1
     * to running, 2 to cycling and anything else to walking, and the publish popup also receives
     * it.
     */
    private int index;
    //运动中获取运动详细的服务
    TrackerService trackerService;
    //运动倒计时动画
    private Animator scaleAnimatorSet;
    //发布弹框
    public PublishCommunity publishCommunity;
    //标记服务是否绑定
    private boolean isBound = false;
    //顶部权限说明弹框
    private TopPopupWindow topPopupWindow;
    /**
     * Created in onCreate; onRequestPermissionsResult forwards results to it so its callbacks
     * fire.
     */
    private PermissionRequestHelper permissionRequestHelper;
    //上次播报的公里数
    private int lastNotifiedKilometer = 0;
    //语音播报
    private TTSManager ttsManager;
    //设置默认缩放
    private float currentZoom = 25f;
    //适配器
    private DynamicdsAdapter dynamicdsAdapter;

    //接受更新服务方法
    @Override
    public void onLocationUpdated(LatLng location) {
        // Ignores fixes once the session has been stopped or handed to the publish popup, both of
        // which clear isBound.
        if (!isBound) return;
        // The first fix places the marker; later marker moves come from onPathUpdated.
        // locationMarker is only non-null once MapIconLoader has delivered the icon.
        if (!isFirst) {
            isFirst = true;
            //获取当前位置
            locationMarker.setPosition(location);
        }
        // Uses currentZoom, which tracks the user's last pinch-zoom, so following the runner does
        // not reset their zoom level.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, currentZoom));
    }
    //接受路径变化

    @Override
    public void onPathUpdated(List<LatLng> path) {
        if (!isBound) return;
        if (aMap == null) return;
        // The whole polyline is rebuilt on each update, so the old one must be removed first or
        // the lines would stack.
        if (pathLine != null) pathLine.remove();
        //每次回调，更新所在位置
        if (locationMarker != null) {
            // Expects a non-empty path; its last element is the newest position.
            LatLng latLng = path.get(path.size() - 1);
            locationMarker.setPosition(new LatLng(latLng.latitude, latLng.longitude));
        }
        //平滑轨迹后重新绘制
        List<LatLng> smoothedPath = smoothPath(path);
        pathLine = aMap.addPolyline(new PolylineOptions()
                .addAll(smoothedPath)
                .width(20)
                .color(Color.parseColor("#07C160"))
                .geodesic(true));
    }
    //更新显示在屏幕上的总运动的时间，总公里，配速，卡路里
    void updateStatsInternal() {
        // A tick posted before stopMotion would read the stopped service's zero time.
        if (!isBound) return;
        // Runs on the UI thread via runTimerLoopInternal. All four readouts are rebuilt from the
        // service on every tick rather than accumulated here.
        long elapsedTime = trackerService.getElapsedTime();
        //总运动时间
        binding.timeCount.setText("" + formatTime(elapsedTime));
        //总运动公里数
        float totalDistance = trackerService.getTotalDistance() / 1000;
        // For example, a displayed distance of 2.345 becomes "2.35", while the announcement logic
        // below uses the truncated whole number.
        binding.kilometerCount.setText(String.format("%.2f", totalDistance));
        //计算配速
        String pace = calculatePace(elapsedTime, totalDistance);
        binding.averageCount.setText(pace);
        //计算卡路里
        float calories = trackerService.calculateTotalCalories();
        binding.kilocalorieCount.setText(String.format("%.0f", calories));

        // Once elapsed time reaches 10,800,000 ms the screen follows the same end sequence as the
        // stop button. stopMotion clears isBound, which also ends runStatsLoop.
        if (elapsedTime >= MAX_DURATION) {
            //运动时长达到上限，自动结束
            ttsManager.speak("运动时长已达到3小时，运动自动结束");
            binding.bottomSheet.setVisibility(View.GONE);
            stopMotion();
            stopRunning();
            generateTrackImage();
            binding.sendMotion.setVisibility(View.VISIBLE);
        } else {
            // A kilometre is announced only when the truncated distance rises above the last one
            // announced. For example, at 1.03 km, 1 > 0, so it speaks once and stores 1. A jump
            // from 0 straight to 2 announces only "2".
            int currentKilometer = (int) totalDistance;
            if (currentKilometer > lastNotifiedKilometer) {
                lastNotifiedKilometer = currentKilometer;
                String timeFormat = formatTimeForSpeech(elapsedTime);
                ttsManager.speak("您已运动 " + currentKilometer + " 公里，配速 " + pace + "，共耗时 " + timeFormat);
            }
        }
    }
    //计算每公里所使用的时间
    private String calculatePace(long durationMs, float distanceKm) {
        // Guards against dividing by zero before any distance or time has been recorded.
        if (distanceKm <= 0 || durationMs <= 0) return "0'00\"";

        // 1. 换算单位：秒/公里
        float paceSeconds = durationMs / 1000f / distanceKm;

        // 2. 拆分为“分”和“秒”
        int minutes = (int) (paceSeconds / 60);
        // Example: 1,800,000 ms over 4 km gives 1800 / 4 = 450 s per km, so minutes = 7 and
        // seconds = 30, formatted as 7'30".
        int seconds = (int) (paceSeconds % 60);

        // 3. 格式化为 7'30" 的形式
        return String.format("%d'%02d\"", minutes, seconds);
    }
    //绘制运动轨迹
    private void drawPathOnCanvas(Canvas canvas) {
        // Draws the unsmoothed service points, unlike the live polyline, which is smoothed.
        List<LatLng> pathPoints = trackerService.getPathPoints();
        // A path needs at least two points to form a line.
        if (pathPoints == null || pathPoints.size() < 2) return;
        //绘制画笔
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#07C160"));
        paint.setStrokeWidth(20);
        paint.setAntiAlias(true);
        //线条顶端
        paint.setStrokeCap(Paint.Cap.ROUND);
        //点和点之间的连接处
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);

        Path path = new Path();
        // Each point is projected with the map's current camera, so this must run while the camera
        // still matches the screenshot being drawn on.
        Point firstPoint = aMap.getProjection().toScreenLocation(pathPoints.get(0));
        path.moveTo(firstPoint.x, firstPoint.y);
        for (int i = 1; i < pathPoints.size(); i++) {
            Point currentPoint = aMap.getProjection().toScreenLocation(pathPoints.get(i));
            path.lineTo(currentPoint.x, currentPoint.y);
        }
        canvas.drawPath(path, paint);
    }
    //格式化时间
    private String formatTime(long millis) {
        // Side effect: stores the whole seconds in the seconds field for the stop-button
        // threshold. Example: 3,725,000 ms gives 3725 s, which formats as 01:02:05.
        seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long remainingSeconds = seconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds);
    }
    //计算配速所花费的时间
    private String formatTimeForSpeech(long millis) {
        // Picks the two largest units only. 3,725,000 ms gives 62 minutes and 1 hour, so it
        // returns hours plus 62 % 60 = 2 minutes; 95,000 ms gives 1 minute 35 seconds.
        long totalSeconds = millis / 1000;
        long minutes = totalSeconds / 60;
        long hours = minutes / 60;
        if (hours > 0) {
            return hours + "小时" + (minutes % 60) + "分";
        } else if (minutes > 0) {
            return minutes + "分" + (totalSeconds % 60) + "秒";
        } else {
            return totalSeconds + "秒";
        }
    }
    //地图的截图
    private void generateTrackImage() {
        // The loading dialog is shown first. TrackScreenshotListener dismisses it, as does the
        // too-few-points branch.
        showDialog();
        if (aMap == null || trackerService == null) return;
        if (trackerService.getPathPoints() == null || trackerService.getPathPoints().size() < 2) {
            dismiss();
            Toast.makeText(this, "轨迹数据不足，无法生成图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Fits the whole track into view with 100 px padding so the screenshot contains all of it.
        LatLngBounds bounds = trackerService.getTrackBounds();
        if (bounds != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        }
        // The 500 ms delay gives the camera move time to render before the polyline is redrawn and
        // the screenshot is requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //移除旧轨迹
                if (pathLine != null) {
                    pathLine.remove();
                    pathLine = null;
                }
                List<LatLng> pathPoints = trackerService.getPathPoints();
                // Redraws the raw points, so the screenshot's polyline matches what
                // drawPathOnCanvas will stroke over it.
                pathLine = aMap.addPolyline(new PolylineOptions()
                        .addAll(pathPoints)
                        .width(20)
                        .color(Color.parseColor("#07C160"))
                        .geodesic(true));
                //截图结果在回调中处理
                aMap.getMapScreenShot(new TrackScreenshotListener(MotionActivity.this));
            }
        }, 500);
    }
    //操作截图，绘制路径
    @NonNull
    final Bitmap processScreenshot(Bitmap bitmap) {
        // Copies the screenshot into a new mutable ARGB_8888 bitmap, which drawPathOnCanvas can
        // paint on. The listener can then recycle the original afterwards.
        Bitmap resultBitmap = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        drawPathOnCanvas(canvas);
        return resultBitmap;
    }
    /**
     * Called after the session has ended, either from the send button or after the screenshot is
     * processed.
     */
    final void showEditPopupWindow(View v) {
        //绘制轨迹弹框
        //更改标记
        isBound = false;
        // Clearing isBound turns off any remaining location, path and stats updates while the
        // popup is open.
        publishCommunity = new PublishCommunity(this, v, true);
        final String[] permission;

        // 根据 Android 版本确定需要检查的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13+
            // Android 13 split storage reads into per-media permissions, so the requested set
            // depends on the API level.
            permission = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
            };
        } else { // Android 12及以下
            permission = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }
        // Sends the readouts exactly as they appear on screen, together with the track image and
        // activity type.
        publishCommunity.setStepBitmap(trackBitmap, binding.timeCount.getText().toString(), binding.kilocalorieCount.getText().toString(), binding.averageCount.getText().toString(), binding.kilometerCount.getText().toString(), index);
        publishCommunity.setOnPermissionClick(new PublishCommunity.OnPermissionClick() {
            @Override
            public void onClick() {
                // Shows the gallery immediately when already granted. Otherwise it requests the
                // permission and shows an explanation banner at the top, which is dismissed in
                // both result callbacks.
                if (!permissionRequestHelper.isPermissionsGranted(permission)) {
                    permissionRequestHelper.setSettingsMessages("为了上传手机图片，请先同意存储权限");
                    permissionRequestHelper.setRationaleMessages("存储权限", "此功能需要存储才能正常使用，请授予权限");
                    permissionRequestHelper.requestPermissions(permission, new PermissionRequestHelper.PermissionCallback() {
                        @Override
                        public void onPermissionsGranted() {
                            if (topPopupWindow != null) {
                                topPopupWindow.dismiss();
                            }
                            publishCommunity.getImage();
                        }

                        @Override
                        public void onPermissionsDenied() {
                            if (topPopupWindow != null) {
                                topPopupWindow.dismiss();
                            }
                        }
                    });
                    //在此加入说明的popwingdow
                    topPopupWindow = new TopPopupWindow(MotionActivity.this, R.layout.popup_window_layout, "该功能需要获取您的存储权限，以便上传图片、文件信息，如您拒绝仅该功能不可使用，不会影响其它功能");
                    topPopupWindow.showAtTop(v);
                } else {
                    publishCommunity.getImage();
                }
            }
        });
    }
    //暂停运动
    private void pauseRunning() {
        // Paused state: only the resume button is visible, and it pops in from 20% to full scale
        // over 300 ms.
        binding.startStop.setVisibility(View.GONE);
        binding.startPause.setVisibility(View.GONE);
        binding.startPlay.setVisibility(View.VISIBLE);
        ScaleAnimationUtil.startScaleAnimation(binding.startPlay, 0.2f, 1.0f, 300, null);
    }
    //继续运动
    private void startPlayStatus() {
        // Running state: the stop and pause buttons are shown and both animate in, and resume is
        // hidden.
        binding.startStop.setVisibility(View.VISIBLE);
        binding.startPause.setVisibility(View.VISIBLE);
        binding.startPlay.setVisibility(View.GONE);
        ScaleAnimationUtil.startScaleAnimation(binding.startStop, 0.2f, 1.0f, 300, null);
        ScaleAnimationUtil.startScaleAnimation(binding.startPause, 0.2f, 1.0f, 300, null);
    }
    //在继续运动和结束运动弹框点击
    private void showPopupTime(View v, boolean warnNotSaved) {
        //在运动中点击暂停，运动暂停
        trackerService.pauseTracking();
        endDialog = new CenterDialog(MotionActivity.this, R.layout.popuwindow_prompt);
        View view = endDialog.getContentView();
        // When true, as from the back key, the title warns that the record will not be saved. When
        // false, the layout's own title is kept.
        if (warnNotSaved) {
            TextView textView = view.findViewById(R.id.title);
            textView.setText("确认结束此次运动!,运动记录将不会被保存。");
        }
        // 向弹框的控件添加点击事件监听器
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //结束运动并退出页面
                stopMotion();
                finish();
                endDialog.dismiss();
            }
        });
        view.findViewById(R.id.continueView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //此时仍处于暂停状态,continueTracking（）恢复运动状态
                trackerService.resumeTracking();
                endDialog.dismiss();
            }
        });
        endDialog.show();
    }
    //平滑轨迹
    final List<LatLng> smoothPath(List<LatLng> rawPath) {
        // Returns the input list itself, not a copy, for null or paths with fewer than three
        // points.
        if (rawPath == null || rawPath.size() < 3) {
            return rawPath; // 少于3点不需要平滑
        }
        List<LatLng> smoothedPath = new ArrayList<>();
        smoothedPath.add(rawPath.get(0)); // 保留起点
        // 三点移动平均算法
        for (int i = 1; i < rawPath.size() - 1; i++) {
            LatLng prev = rawPath.get(i - 1);
            LatLng current = rawPath.get(i);
            LatLng next = rawPath.get(i + 1);
            // Weighted average 1:2:1 of each point and its neighbours. For example, latitudes 0, 4
            // and 0 give a middle value of 0 + 2 + 0 = 2. The output has the same number of points
            // as the input.
            double latitude = 0.25 * prev.latitude + 0.5 * current.latitude + 0.25 * next.latitude;
            double longitude = 0.25 * prev.longitude + 0.5 * current.longitude + 0.25 * next.longitude;
            smoothedPath.add(new LatLng(latitude, longitude));
        }
        smoothedPath.add(rawPath.get(rawPath.size() - 1)); // 保留终点
        return smoothedPath;
    }
    //运动倒计时
    private void startCountdown() {
        // currentIndex is a field that persists across calls, so each call shows the next number:
        // 3, 2, 1. It stops once all have been shown.
        if (currentIndex >= countdownNumbers.length) {
            return;
        }
        binding.countTime.setText(String.valueOf(countdownNumbers[currentIndex]));
        // 创建缩小动画
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(binding.countTime, "scaleX", 1f, 0f);
        scaleXAnimator.setDuration(1000);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(binding.countTime, "scaleY", 1f, 0f);
        scaleYAnimator.setDuration(1000);

        // 创建 TimeInterpolator，实现匀速动画效果（LinearInterpolator）
        TimeInterpolator timeInterpolator = new LinearInterpolator();

        scaleXAnimator.setInterpolator(timeInterpolator);
        scaleYAnimator.setInterpolator(timeInterpolator);

        // 将 X 和 Y 的动画放在一个 AnimatorSet 中，实现同时变化
        AnimatorSet animatorSet = new AnimatorSet();
        scaleAnimatorSet = animatorSet;
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        //当动画结束时，显示下一个数字或开始运动
        scaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                currentIndex++; // 索引递增
                // Scale must be reset to 1 before the next number, because the previous animation
                // left the view at 0.
                if (currentIndex < countdownNumbers.length) {
                    // 重置动画基准值
                    binding.countTime.setScaleX(1f);
                    binding.countTime.setScaleY(1f);
                    startCountdown(); // 递归调用自身
                } else {
                    ttsManager.speak("运动已开始");
                    binding.countBack.setVisibility(View.GONE);
                    // Tracking starts here only if the service has connected by the time the
                    // countdown ends.
                    if (trackerService != null) {
                        trackerService.startTracking();
                    }
                    if (scaleAnimatorSet != null) {
                        scaleAnimatorSet.removeAllListeners();
                        scaleAnimatorSet.cancel();
                        scaleAnimatorSet = null;
                    }
                }
            }
        });
        scaleAnimatorSet.start();
    }
    //手机点击结束运动时
    private void stopRunning() {
        // Hides all three control buttons, because after ending only the send button is shown.
        binding.startStop.setVisibility(View.GONE);
        binding.startPause.setVisibility(View.GONE);
        binding.startPlay.setVisibility(View.GONE);
    }
    //停止调用服务
    void stopMotion() {
        // The isBound guard makes a repeated call do nothing. isBound is cleared after unbinding
        // so the stats loop and callbacks stop.
        if (isBound) {
            trackerService.stopTracking();
            unbindService(connection);
            isBound = false;
        }
    }

    //接收服务方法
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(@NonNull ComponentName name, IBinder service) {
            //当绑定成功时，连接
            TrackerService.TrackerBinder binder = (TrackerService.TrackerBinder) service;
            // The binder cast holds only for TrackerService's own binder, since this connection
            // binds nothing else.
            trackerService = binder.getService();
            //设置回调，将Activity注册为服务的监听器
            trackerService.setTrackerListener(MotionActivity.this);
            // Every new connection wipes previous data before the session begins, which is why
            // onResume avoids rebinding after a session ended.
            trackerService.resetData();
            isBound = true;
            // 根据活动类型设置定位策略
            if (index == 1) {
                trackerService.setActivityType("running");
            } else if (index == 2) {
                trackerService.setActivityType("cycling");
            } else {
                trackerService.setActivityType("walking");
            }
            //开启线程去更新信息，避免发生阻塞
            updateUI();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Stops the stats loop and the listener callbacks if the service goes away.
            isBound = false;
        }
    };

    private int[] countdownNumbers = {3, 2, 1};
    private int currentIndex = 0;

    private void runStatsLoop() {
        // Runs on a worker thread and only posts work to the UI thread; it sleeps 1000 ms between
        // ticks until isBound is cleared.
        while (isBound) {
            runTimerLoopInternal();
            try {
                //1000 = 1s
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    //计时方法
    void runTimerLoopInternal() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateStatsInternal();
            }
        });
    }
    //更新界面线程
    private void updateUI() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                runStatsLoop();
            }
        }).start();
    }

    /**
     * The dialog is created lazily and reused across calls.
     */
    public void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }
    public void dismiss() {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start_play) {
            //在暂停状态下点击继续，再次开始运动
            startPlayStatus();
            // Pause and resume call the service directly, so they need a connected service; the
            // buttons only become usable after the countdown.
            trackerService.resumeTracking();
            ttsManager.speak("运动已恢复");
        } else if (v.getId() == R.id.start_pause) {
            //当前状态是运动中，点击暂停，运动暂停
            ttsManager.speak("运动已暂停");
            trackerService.pauseTracking();
            pauseRunning();
        } else if (v.getId() == R.id.start_stop) {
            //当前状态是运动中，点击结束，运动暂停，确认弹框
            trackerService.pauseTracking();
            // A session is saved if at least 120 seconds have been counted or the service distance
            // exceeds 50, in the units the readout divides by 1000 to show kilometres. Shorter
            // sessions get the confirmation dialog instead.
            if (seconds >= 120 || trackerService.getTotalDistance() > 50) {
                //在运动中点击结束，运动结束，生成轨迹
                binding.bottomSheet.setVisibility(View.GONE);
                stopMotion();
                stopRunning();
                generateTrackImage();
                binding.sendMotion.setVisibility(View.VISIBLE);
            } else {
                //确认弹框
                showPopupTime(v, false);
            }
        } else if (v.getId() == R.id.send_motion) {
            //展示轨迹分享弹框
            showEditPopupWindow(v);
        }
    }
    public void initView() {
        // Speech is created before binding because the countdown end and the stats ticks speak
        // through it.
        ttsManager = new TTSManager(this);
        //设置正常语速
        ttsManager.setSpeechRate(1.0f);
        //绑定服务
        Intent serviceIntent = new Intent(this, TrackerService.class);
        // The service is bound and also started, so it outlives the binding until onDestroy
        // stops it. On API 26+ it must call startForeground shortly afterwards.
        bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
        //如果是android8，则作为前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent);
        } else {
            startService(serviceIntent);
        }
        //初始化地图样式
        initLocationStyle();
        //按钮点击监听
        binding.startPlay.setOnClickListener(this);
        binding.startPause.setOnClickListener(this);
        binding.startStop.setOnClickListener(this);
        binding.sendMotion.setOnClickListener(this);
        //运动执行动画
        startCountdown();
    }
    //初始化地图界面
    private void initLocationStyle() {
        myLocationStyle = new MyLocationStyle();
        //不要在地图上显示位置
        myLocationStyle.showMyLocation(false);
        //更新间隔
        myLocationStyle.interval(3000 * 2);
        //设置定位模式
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW);
        //不显示用户定位点
        aMap.setMyLocationEnabled(false);
        //设置样式
        aMap.setMyLocationStyle(myLocationStyle);

        // The icon loads asynchronously, so locationMarker stays null until this callback runs. A
        // repeated load replaces the old marker.
        MapIconLoader.loadLocationIcon(this, R.drawable.ic_my_location, new MapIconLoader.OnIconLoadedListener() {
            @Override
            public void onIconLoaded(BitmapDescriptor bitmapDescriptor) {
                if (locationMarker != null)
                    locationMarker.remove();
                locationMarker = aMap.addMarker(new MarkerOptions().icon(bitmapDescriptor).anchor(0.5f, 0.5f));
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // Keeps the user's zoom level so onLocationUpdated re-centres without changing it.
                currentZoom = position.zoom;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMotionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        int currentApiVersion = Build.VERSION.SDK_INT;
        Window window = this.getWindow();
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // MapView needs the lifecycle calls forwarded: onCreate here, then onResume, onPause,
        // onSaveInstanceState and onDestroy below.
        binding.map.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = binding.map.getMap();
            //显示默认3D矢量楼块
            aMap.showBuildings(true);
            // 判断暗黑模式 (Android 10+ / API 29)
            // 作用：动态切换地图为正常地图或黑夜地图
            if (currentApiVersion < Build.VERSION_CODES.Q) {
                // 旧版本默认只支持白天模式
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            } else {
                // Android 10+ 检测系统夜间模式开关
                int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                // uiMode is masked to its night bits so the map type matches the system dark
                // theme.
                if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                    // 【设置黑夜模式】开启黑夜地图
                    aMap.setMapType(AMap.MAP_TYPE_NIGHT);
                } else {
                    // 【设置普通模式】
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                }
            }
            aMap.moveCamera(CameraUpdateFactory.zoomTo(currentZoom));
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
        }
        // Read before initView, because the service connection uses it to choose the activity
        // type.
        index = getIntent().getIntExtra("param", 0);
        permissionRequestHelper = new PermissionRequestHelper(this);
        initView();
        initBottomSheet();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.map.onDestroy();
        if (ttsManager != null) {        // 释放资源
            ttsManager.shutdown();
        }
        // 停止服务计算
        if (isBound) {
            // Clears the service data so a later session starts from zero.
            trackerService.stopTracking();
            trackerService.resetData(); // 确保数据被清理
            unbindService(connection);
            isBound = false;
        }
        // The service was also started, not only bound, so it must be stopped explicitly to end
        // it.
        stopService(new Intent(this, TrackerService.class));

        // 回收大图
        if (trackBitmap != null) {
            trackBitmap.recycle();
            trackBitmap = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed while the end dialog is open. During a live session it opens the
            // "not saved" confirmation instead of leaving.
            if (endDialog != null && endDialog.isShowing()) {
                return true;
            }
            if (isBound) {
                showPopupTime(binding.startStop, true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionRequestHelper only learns the outcome through this forwarding.
        permissionRequestHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    private void initBottomSheet() {
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(binding.bottomSheet);
        // The stats sheet starts fully expanded.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
    @Override
    public void onPause() {
        super.onPause();
        binding.map.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.map.onResume();
        // Binds again when the activity resumes before its first connection. After the session
        // ended, a new connection would reset the recorded data and restart the stats loop.
        if (!isBound && trackerService == null) {
            Intent intent = new Intent(this, TrackerService.class);
            bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
        if (aMap != null) {
            // Re-enables the map's own location layer on every resume.
            aMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.map.onSaveInstanceState(outState);
    }
}
