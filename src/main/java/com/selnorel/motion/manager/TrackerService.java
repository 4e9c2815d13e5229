/*
 * Runs a workout as a foreground service. It holds a partial wake lock, restores the session state
 * from SharedPreferences on create, saves it on destroy, and starts AMap location updates. Clients
 * bind through TrackerBinder, then drive the session with startTracking, pauseTracking,
 * resumeTracking and stopTracking, and set the activity type and weight. onLocationChanged drops
 * fixes that are inaccurate or imply implausible speed, and switches to a slow interval while the
 * user is stationary. While tracking, it appends points at least minDistance apart and accumulates
 * distance and MET-based calories. Pauses shift startTime forward, so elapsed time, average speed
 * and calories all exclude paused spans.
 */
package com.selnorel.motion.manager;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.selnorel.motion.R;
import com.selnorel.motion.ui.activity.MotionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动追踪服务，支持后台记录距离、卡路里、路径折线。
 */
public class TrackerService extends Service implements AMapLocationListener {

    private static final String TAG = "TrackerService";
    private static final String CHANNEL_ID = "tracker_service";
    /**
     * Notification id passed to startForeground for the persistent tracking notification.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * The activity keys are compared by value: adjustLocationStrategy treats any unknown key like
     * cycling, while getCurrentMET treats it like walking.
     */
    public static final String ACTIVITY_WALKING = "walking";
    public static final String ACTIVITY_RUNNING = "running";
    public static final String ACTIVITY_CYCLING = "cycling";

    /**
     * Accuracy radius in metres; fixes worse than this, or reporting zero or less, are discarded.
     */
    private static final int MIN_ACCURACY = 15; // 最小GPS精度
    /**
     * Ceiling in m/s for the speed implied by two consecutive fixes; faster jumps are dropped as
     * outliers.
     */
    private static final float MAX_SPEED = 20.0f; // 最大有效速度(m/s)
    /**
     * Location interval in milliseconds used while the user is judged stationary.
     */
    private static final long STATIONARY_UPDATE_INTERVAL = 15000; // 静止状态更新间隔
    /**
     * Implied speed in m/s below which the user counts as stationary.
     */
    private static final float STATIONARY_SPEED_THRESHOLD = 0.5f; // 静止判定阈值(m/s)

    // 定位间隔调整策略
    // 步行时的定位间隔（毫秒）
    private static final int MAX_INTERVAL_WALKING_ON = 6000;
    // 跑步时的定位间隔（毫秒）
    private static final int MAX_INTERVAL_RUNNING_ON = 4000;
    // 骑行时的定位间隔（毫秒）
    private static final int MAX_INTERVAL_CYCLING_ON = 3000;
    /**
     * Minimum spacing in metres between recorded path points; adjustLocationStrategy sets it per
     * activity.
     */
    private float minDistance = 5; // 最小记录距离（米）
    /**
     * Wall-clock start of the current calorie interval; zero means calories are not accumulated
     * until a point resets it.
     */
    private long lastCalorieUpdateTime = 0;
    private SharedPreferences sharedPreferences;
    private PowerManager.WakeLock wakeLock;
    private TrackerListener trackerListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Recorded route; getPathPoints hands out copies, but onPathUpdated receives this live list.
     */
    private List<LatLng> pathPoints = new ArrayList<>();
    /**
     * Session start in epoch milliseconds, moved forward by each pause so that now minus startTime
     * excludes paused time.
     */
    private long startTime = 0;
    /**
     * Epoch millisecond timestamp taken when the session was paused.
     */
    private long pausedTime = 0;
    private boolean isTracking = false;
    private boolean isPaused = false;
    /**
     * Ensures the first successful fix is sent to the listener even if the accuracy check would
     * reject it.
     */
    private boolean isFirstFixSent;
    /**
     * Accumulated path length in metres, built from the distances between appended points.
     */
    private float totalDistance = 0;
    private float totalCalories = 0;
    private float userWeightKg = 65.0f;
    private String currentActivity = ACTIVITY_WALKING;
    /**
     * Only updated at the end of onLocationChanged, so fixes rejected earlier leave it pointing at
     * an older fix.
     */
    private AMapLocation lastLocation;
    private long lastLocationTime;
    /**
     * Tracks the stationary state so the location interval changes only on transitions.
     */
    private boolean isStationary = false;
    /**
     * 返回当前的 IBinder 对象，在服务与其他组件进行交互时起关键作用。
     *
     * @param intent 触发服务的 Intent，包含了启动服务所需的信息。
     * @return 返回当前的 IBinder 对象，用于与服务进行绑定和通信。
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder's getService returns this same service
        // instance.
        return new TrackerBinder();
    }

    /**
     * 服务创建时的初始化回调。
     * 此方法在服务第一次创建时被调用，负责执行必要的初始化操作。
     * 用途：初始化唤醒锁、恢复保存的状态、启动前台服务并开始定位。
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "Service onCreate");
        // The wake lock is taken first, keeping the CPU awake for the location updates that
        // follow.
        initWakeLock();
        // The saved session state must be restored before anything reads the tracking flags or the
        // activity type.
        loadSharedPreferences();
        // Promotes the service to the foreground with a notification before location updates
        // start.
        startForegroundService();
        // If the client cannot be created, initLocation returns early and both mLocationClient and
        // mLocationOption stay null.
        initLocation();
    }

    /**
     * 销毁服务时执行的清理操作。
     * 此方法在服务被销毁时被调用：释放唤醒锁、保存状态并停止定位。
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "Service onDestroy");
        // Clears the flag so a later session reports its first fix again.
        this.isFirstFixSent = false;
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Persists the session flags, times, activity and weight so onCreate can restore them
        // after a restart.
        saveSharedPreferences();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * 开始调整定位策略。
     */
    private void adjustLocationStrategy() {
        // 根据运动类型设置合适的间隔
        int interval;
        // Faster activities get shorter intervals and larger spacing. Walking uses 6000 ms and 5
        // m, running 4000 ms and 7 m, and any other key 3000 ms and 11 m.
        if (currentActivity.equals(ACTIVITY_WALKING)) {
            interval = MAX_INTERVAL_WALKING_ON;
            minDistance = 5; // 步行时最小移动距离5米
        } else if (currentActivity.equals(ACTIVITY_RUNNING)) {
            interval = MAX_INTERVAL_RUNNING_ON;
            minDistance = 7; // 跑步时最小移动距离7米
        } else { // 骑行
            interval = MAX_INTERVAL_CYCLING_ON;
            minDistance = 11; // 骑行时最小移动距离11米
        }
        // The option object is handed to the client again so that the new interval takes effect.
        mLocationOption.setInterval(interval);
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * 计算从开始跟踪到现在为止的总卡路里消耗。
     *
     * @return 总卡路里消耗值，若不在跟踪中则返回 0。
     */
    public float calculateTotalCalories() {
        // 如果当前不在跟踪状态，直接返回 0
        if (!isTracking) return 0;
        // 获取当前的代谢当量（MET）值
        float met = getCurrentMET();
        // 计算当前耗时并转换为小时
        float hours = getElapsedTime() / 3600000f;
        // 根据公式计算卡路里消耗
        return met * userWeightKg * hours;
    }

    /**
     * 计算从上次更新到现在的卡路里消耗增量。
     *
     * @param hours 经历的时间（小时）
     * @return 卡路里消耗增量
     */
    private float calculateCaloriesIncrement(float hours) {
        // 获取当前的代谢当量（MET）值
        float met = getCurrentMET();
        // 根据公式计算卡路里消耗增量
        return met * userWeightKg * hours;
    }

    /**
     * 根据当前速度和活动类型获取代谢当量（Metabolic Equivalent of Task）。
     * MET 是用于量化体力活动消耗热量的一个指标，不同的活动类型在相同速度下有不同的 MET 值。
     *
     * @return 当前活动的 MET 值
     */
    private float getCurrentMET() {
        // 获取当前的移动速度，单位为公里每小时
        float speedKmph = getCurrentSpeedKmph();
        // 定义基础 MET 值
        float baseMet = 2.0f;
        // 定义速度与 MET 相关的系数
        float speedFactor = 0.8f;

        // 根据不同的活动类型调整 MET 值
        switch (currentActivity) {
            // Example at an average of 10 km/h: running gives 8 + 10 × 0.8 = 16, cycling gives 4 +
            // 10 × 0.4 = 8, and walking gives 2 + 10 × 0.8 = 10. The speed is the session average
            // from getCurrentSpeedKmph, not the latest fix.
            case ACTIVITY_RUNNING:
                // 跑步活动的基础 MET 值
                baseMet = 8.0f;
                break;
            case ACTIVITY_CYCLING:
                // 骑行活动的基础 MET 值
                baseMet = 4.0f;
                speedFactor = 0.4f;
                break;
            case ACTIVITY_WALKING:
            default:
                // 对于步行或其他默认活动，保持基础 MET 值不变
                break;
        }

        // 根据当前速度和速度系数计算最终的 MET 值
        return baseMet + speedKmph * speedFactor;
    }

    /**
     * 初始化定位功能。
     * 该方法配置并启动高德地图定位客户端，设置定位的相关参数。
     */
    @SuppressLint("MissingPermission")
    private void initLocation() {
        // 更新隐私政策显示状态，确保显示隐私政策
        AMapLocationClient.updatePrivacyShow(this, true, true);
        // 更新隐私政策同意状态，确保用户同意隐私政策
        AMapLocationClient.updatePrivacyAgree(this, true);

        // A failure here leaves the service running without location updates; the option setup
        // below is skipped.
        try {
            // 创建定位客户端实例
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            // 若定位客户端初始化失败，记录错误日志并返回
            Log.e(TAG, "AMapLocationClient init error", e);
            return;
        }

        // 创建定位客户端选项实例
        mLocationOption = new AMapLocationClientOption();
        // 设置定位目的为运动场景
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔
        mLocationOption.setInterval(MAX_INTERVAL_WALKING_ON);
        // 启用传感器辅助定位
        mLocationOption.setSensorEnable(true);
        // 不需要返回地址信息
        mLocationOption.setNeedAddress(false);
        // 启用 Wi-Fi 扫描，提升室内定位精度
        mLocationOption.setWifiScan(true);
        // 禁用本地定位缓存
        mLocationOption.setLocationCacheEnable(false);

        // 将定位客户端选项应用到定位客户端
        mLocationClient.setLocationOption(mLocationOption);

        // 注册定位结果监听器
        mLocationClient.setLocationListener(this);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * 初始化唤醒锁
     */
    private void initWakeLock() {
        // 获取系统的电源管理服务
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The lock is acquired with no timeout and is released only in onDestroy.
        if (powerManager != null) {
            // 创建一个部分唤醒锁，标签为 TrackerService::WakeLock
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TrackerService::WakeLock");
            // 获取唤醒锁，防止设备进入休眠状态
            wakeLock.acquire();
        }
    }

    /**
     * 加载共享偏好设置。
     * 该方法用于从共享偏好中恢复服务的状态，包括开始时间、暂停时间、是否在跟踪、是否暂停、当前活动类型和用户体重。
     */
    private void loadSharedPreferences() {
        // 获取共享偏好实例
        sharedPreferences = getSharedPreferences("TrackerService", MODE_PRIVATE);
        // 从共享偏好中恢复开始时间
        startTime = sharedPreferences.getLong("startTime", 0);
        // 从共享偏好中恢复暂停时间
        pausedTime = sharedPreferences.getLong("pausedTime", 0);
        // 从共享偏好中恢复是否在跟踪的状态
        isTracking = sharedPreferences.getBoolean("isTracking", false);
        // 从共享偏好中恢复是否暂停的状态
        isPaused = sharedPreferences.getBoolean("isPaused", false);
        // 从共享偏好中恢复当前活动类型，默认为步行
        currentActivity = sharedPreferences.getString("currentActivity", ACTIVITY_WALKING);
        // 从共享偏好中恢复用户体重，默认为 65.0f
        userWeightKg = sharedPreferences.getFloat("userWeight", 65.0f);
    }

    /**
     * 保存服务的当前状态到 SharedPreferences 中。
     * 此方法用于在服务重启或其他场景下保存重要的状态信息，方便后续恢复。
     */
    private void saveSharedPreferences() {
        // 获取 SharedPreferences 编辑器对象
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // 将开始时间保存到共享偏好中
        editor.putLong("startTime", startTime);
        // 将暂停时间保存到共享偏好中
        editor.putLong("pausedTime", pausedTime);
        // 将是否正在跟踪的状态保存到共享偏好中
        editor.putBoolean("isTracking", isTracking);
        // 将是否暂停的状态保存到共享偏好中
        editor.putBoolean("isPaused", isPaused);
        // 将当前活动类型保存到共享偏好中
        editor.putString("currentActivity", currentActivity);
        // 将用户体重保存到共享偏好中
        editor.putFloat("userWeight", userWeightKg);
        // 异步提交修改，避免阻塞主线程
        editor.apply();
    }

    /**
     * 启动前台服务，显示通知栏的持久通知。
     */
    private void startForegroundService() {
        // 创建通知渠道
        createNotificationChannel();

        // 创建一个意图，用于跳转到 MotionActivity
        Intent notificationIntent = new Intent(this, MotionActivity.class);
        // 创建一个 PendingIntent，用于延迟执行意图
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        // 创建一个 NotificationCompat.Builder 对象，用于构建通知
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                // 设置通知标题
                .setContentTitle("运动记录")
                // 设置通知内容
                .setContentText("记录中")
                // 设置通知小图标
                .setSmallIcon(R.drawable.app_icon)
                // 设置通知的 PendingIntent
                .setContentIntent(pendingIntent)
                // 设置通知的优先级为低
                .setPriority(Notification.PRIORITY_LOW)
                // 构建通知对象
                .build();

        // 启动前台服务并显示通知
        startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * 计算两个LatLng之间的距离
     */
    private float calculateDistance(LatLng start, LatLng end) {
        float[] results = new float[1];
        // distanceBetween writes the distance in metres between the two coordinates into
        // results[0].
        Location.distanceBetween(start.latitude, start.longitude,
                end.latitude, end.longitude, results);
        return results[0];
    }

    /**
     * 创建用于通知栏显示的通知渠道。
     * 此通知渠道仅适用于Android 8.0（API级别为26）及以上版本。
     * 该方法配置了渠道的基本属性，如重要性、描述、灯光和振动设置，随后在系统通知管理器中注册该渠道。
     */
    private void createNotificationChannel() {
        // 检查Android版本，若为8.0及以上则执行创建通知渠道的操作
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 定义通知渠道的重要性，这里设置为低重要性
            int importance = NotificationManager.IMPORTANCE_LOW;

            // 创建通知渠道对象，包含渠道ID、名称和重要性
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "悦动", importance);

            // 设置通知渠道的描述信息
            channel.setDescription("Channel for Tracker Service");

            // 启用通知灯光并设置颜色
            channel.enableLights(true);
            // Channel settings apply only on API 26 and above; on older versions the builder's
            // priority is used instead.
            channel.setLightColor(Color.RED);

            // 禁用通知振动
            channel.enableVibration(false);

            // 获取系统通知管理器
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // 若通知管理器不为空，则在系统中创建该通知渠道
            if (notificationManager != null) {
                // Registering a channel whose id already exists does not create a second channel,
                // so calling this on every create is harmless.
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * 重置之前获得的数据。
     * 此方法会将与起始时间、暂停时间、总距离、总卡路里和路径点相关的数据重置为初始状态，
     * 用于在新的运动跟踪开始前清空之前记录的数据。
     */
    public void resetData() {
        // 将起始时间重置为 0
        startTime = 0;
        // 将暂停时间重置为 0
        pausedTime = 0;
        // 将总距离重置为 0
        totalDistance = 0;
        // 将总卡路里重置为 0
        totalCalories = 0;
        // 清空路径点列表
        pathPoints.clear();
        // 重置上次卡路里更新时间
        lastCalorieUpdateTime = 0;
    }

    /**
     * 开始跟踪运动。
     * 此方法会初始化跟踪所需的所有数据，包括开始时间、暂停时间、跟踪状态、路径点、总距离和总卡路里。
     * 同时会记录当前时间作为上次卡路里更新时间。
     */
    public void startTracking() {
        // 检查当前是否已经在跟踪状态，若未跟踪则执行开始跟踪的逻辑
        if (!isTracking) {
            // 记录当前系统时间作为跟踪的开始时间
            startTime = System.currentTimeMillis();
            // 将暂停时间重置为 0
            pausedTime = 0;
            // 将跟踪状态设置为 true
            isTracking = true;
            // 将暂停状态设置为 false
            isPaused = false;
            // 清空路径点列表，准备记录新的路径点
            pathPoints.clear();
            // 将总距离重置为 0
            totalDistance = 0;
            // 将总卡路里重置为 0
            totalCalories = 0;
            // 记录当前时间作为上次卡路里更新时间
            lastCalorieUpdateTime = startTime;
            // 执行调整定位策略的操作
            adjustLocationStrategy();
        }
    }

    /**
     * 暂停跟踪运动。
     * 当跟踪正在进行且未暂停时，此方法会记录当前时间作为暂停时间，并将暂停状态设置为 true，
     * 同时重置上次卡路里更新时间。
     */
    public void pauseTracking() {
        // 检查当前是否正在跟踪且未处于暂停状态
        if (isTracking && !isPaused) {
            // 记录当前系统时间作为暂停时间
            pausedTime = System.currentTimeMillis();
            // 将暂停状态设置为 true
            isPaused = true;
            // 重置上次卡路里更新时间
            lastCalorieUpdateTime = 0;
        }
    }

    /**
     * 继续跟踪运动。
     * 当跟踪已暂停时，此方法会计算暂停时长，并将开始时间向前推移该时长，
     * 同时将暂停状态设置为 false，重新记录上次卡路里更新时间。
     */
    public void resumeTracking() {
        // 检查当前是否正在跟踪且处于暂停状态
        if (isTracking && isPaused) {
            // 计算暂停的时长
            long pauseDuration = System.currentTimeMillis() - pausedTime;
            // 将开始时间向前推移暂停时长
            startTime += pauseDuration;
            // 将暂停状态设置为 false
            isPaused = false;
            // 记录当前时间作为上次卡路里更新时间
            lastCalorieUpdateTime = System.currentTimeMillis();
        }
    }

    /**
     * 停止跟踪运动。
     * 此方法会将跟踪状态、暂停状态和是否为首次定位的标志都设置为 false，
     * 同时重置上次卡路里更新时间。
     */
    public void stopTracking() {
        // 将跟踪状态设置为 false
        isTracking = false;
        // 将暂停状态设置为 false
        isPaused = false;
        // 重置首次定位标志为 false
        isFirstFixSent = false;
        // 重置上次卡路里更新时间为 0
        lastCalorieUpdateTime = 0;
    }

    /**
     * 获取已运动的时间。
     * 如果当前没有进行跟踪，则返回 0；若跟踪已暂停，则使用暂停时间进行计算，
     * 否则使用当前系统时间与开始时间的差值来计算已运动的时间。
     *
     * @return 已运动的时间，单位为毫秒
     */
    public long getElapsedTime() {
        // 如果当前没有进行跟踪，直接返回 0
        if (!isTracking) {
            // Outside a session, elapsed time, average speed and calculateTotalCalories all fall
            // to zero.
            return 0;
        }
        // 若跟踪已暂停，使用暂停时间；否则使用当前系统时间进行计算
        return (isPaused ? pausedTime : System.currentTimeMillis()) - startTime;
    }

    /**
     * 获取当前平均速度，由总距离和已运动时间计算。
     * 若跟踪的路径点不足 2 个或者已经过的时间为 0，则返回 0。
     *
     * @return 当前速度，单位为千米每小时（km/h）
     */
    public float getCurrentSpeedKmph() {
        // 如果路径点不足 2 个或者已运动时间为 0，则无法计算速度，返回 0
        if (pathPoints.size() < 2 || getElapsedTime() == 0) {
            // A single point or zero elapsed time cannot yield a speed, so MET falls back to its
            // base value.
            return 0;
        }
        // 将总距离从米转换为千米
        float km = totalDistance / 1000;
        // 将已运动时间从毫秒转换为小时
        float hours = getElapsedTime() / 3600000f;
        // 若时间大于 0，则计算速度
        return hours > 0 ? km / hours : 0;
    }

    /**
     * 获取跟踪路径的边界框
     * @return 路径的地理边界框对象，若路径点列表为空或为null则返回null
     */
    public LatLngBounds getTrackBounds() {
        // 检查路径点列表是否为空，若为空则直接返回null
        if (pathPoints == null || pathPoints.isEmpty()) {
            // No bounds can be built without at least one point; callers must handle the null.
            return null;
        }

        // 初始化边界值，使用第一个路径点的经纬度作为初始值
        double minLat = pathPoints.get(0).latitude;
        // Seeding all four bounds from the first point avoids sentinel values; a single point
        // yields a zero-size box.
        double maxLat = pathPoints.get(0).latitude;
        double minLng = pathPoints.get(0).longitude;
        double maxLng = pathPoints.get(0).longitude;

        // 遍历所有路径点，更新最小和最大的经纬度边界值
        for (LatLng point : pathPoints) {
            // Latitude and longitude are compared independently, so the box is the smallest
            // axis-aligned rectangle holding all points.
            if (point.latitude < minLat) minLat = point.latitude;
            if (point.latitude > maxLat) maxLat = point.latitude;
            if (point.longitude < minLng) minLng = point.longitude;
            if (point.longitude > maxLng) maxLng = point.longitude;
        }
        // 构建并返回地理边界框对象
        return new LatLngBounds(new LatLng(minLat, minLng), new LatLng(maxLat, maxLng));
    }

    /**
     * 设置活动类型。
     * 该方法用于更新当前的活动类型，并根据新的活动类型调整定位策略。
     *
     * @param activityType 新的活动类型，如 "walking"（步行）、"running"（跑步）、"cycling"（骑行）
     */
    public void setActivityType(String activityType) {
        // 更新当前的活动类型
        this.currentActivity = activityType;
        // 调整定位策略以适应新的活动类型
        adjustLocationStrategy();
    }

    /**
     * 设置用户体重。
     * 该方法用于更新用户的体重信息，用于后续的卡路里计算等操作。
     *
     * @param weightKg 用户的体重，单位为千克
     */
    public void setUserWeight(float weightKg) {
        // 更新用户的体重
        this.userWeightKg = weightKg;
    }

    /**
     * 设置跟踪监听器。
     * 该方法用于注册或更新跟踪监听器，当相关事件发生时，会调用监听器的相应方法。
     *
     * @param listener 跟踪监听器对象，实现了 TrackerListener 接口
     */
    public void setTrackerListener(TrackerListener listener) {
        // 保存传入的跟踪监听器对象
        this.trackerListener = listener;
    }

    /**
     * 获取当前用户的体重。
     *
     * @return 用户的体重，单位为千克（kg）
     */
    public float getUserWeight() {
        // 返回当前存储的用户体重值
        return userWeightKg;
    }

    /**
     * 获取当前的路径点列表。
     * 此方法返回一个新的列表，包含所有记录的路径点，避免直接返回原始列表防止外部修改。
     *
     * @return 包含路径点的新列表
     */
    public List<LatLng> getPathPoints() {
        // 创建并返回一个新的 ArrayList，包含所有路径点
        return new ArrayList<>(pathPoints);
    }

    /**
     * 获取行进的路程总距离
     * @return 行进的路程总距离
     */
    public float getTotalDistance() {
        return totalDistance;
    }

    /**
     * 获取消耗总卡路里
     * @return 消耗总卡路里
     */
    public float getTotalCalories() {
        // This running total is built from per-point increments, while calculateTotalCalories
        // recomputes over the whole elapsed time at the current MET.
        return totalCalories;
    }

    /**
     * 判断运动记录是否暂停
     * @return 运动记录是否暂停
     */
    public boolean isPaused() {
        return isPaused;
    }

    /**
     * 定位结果回调方法，当有新的定位结果可用时会被调用。
     * @param location 定位结果对象，包含了位置信息、定位状态码等。
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // 检查定位结果是否为空，若为空则记录错误日志并返回
        if (location == null) {
            // A null result is logged and ignored without touching any state.
            Log.e(TAG, "Location is null");
            return;
        }

        // 检查定位是否成功，若失败则记录错误日志并返回
        if (location.getErrorCode() != 0) {
            // A non-zero error code means a failed fix; it is logged and ignored before any
            // filtering.
            Log.e(TAG, "Location error: " + location.getErrorCode() + ", " + location.getErrorInfo());
            return;
        }

        // 通知监听器定位位置已更新
        if (!isFirstFixSent){
            // The flag is set before the accuracy check, so the very first fix reaches the
            // listener even if it is inaccurate.
            isFirstFixSent = true;
            // 将定位结果转换为 LatLng 对象
            LatLng current = new LatLng(location.getLatitude(), location.getLongitude());
            if (trackerListener != null) {
                // A first fix that also passes the filters is reported twice, once here and once
                // below.
                trackerListener.onLocationUpdated(current);
            }
        }

        // 检查定位精度，若精度低于设定阈值或无定位则忽略该结果并记录日志
        if (location.getAccuracy() > MIN_ACCURACY || location.getAccuracy() <= 0) {
            // Example: an accuracy of 20 m exceeds 15 and is dropped, as is 0, which indicates no
            // accuracy value.
            Log.w(TAG, "Ignore low accuracy location: " + location.getAccuracy());
            return;
        }

        // 获取当前速度和时间
        float currentSpeed = location.getSpeed();
        // Wall-clock time drives both the implied speed between fixes and the calorie intervals.
        long currentTime = System.currentTimeMillis();

        // 若存在上次定位记录
        if (lastLocation != null) {
            // 计算时间差（毫秒）
            long timeDiff = currentTime - lastLocationTime;
            // 计算理论速度
            float theoreticalSpeed = calculateDistance(
                    new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()),
                    new LatLng(location.getLatitude(), location.getLongitude())
            ) / (timeDiff / 1000f);

            // 检查实际速度与理论速度差异是否过大或速度异常，若异常则忽略该结果并记录日志
            if (Math.abs(theoreticalSpeed - currentSpeed) > 5.0f || theoreticalSpeed > MAX_SPEED) {
                // Example: a fix 30 m from the previous one 6 s later implies 5 m/s. With a
                // reported speed of 0 the difference is 5, not above 5, so the fix is kept. With a
                // reported speed of 12 the difference is 7, so it is dropped.
                Log.w(TAG, "Ignore abnormal speed location: " + theoreticalSpeed);
                return;
            }

            // 判断是否处于静止状态
            if (theoreticalSpeed < STATIONARY_SPEED_THRESHOLD) {
                // 若之前未处于静止状态，则更新为静止状态并调整定位间隔
                if (!isStationary) {
                    // Entering the stationary state slows updates to 15 s once; later stationary
                    // fixes leave the interval alone.
                    isStationary = true;
                    mLocationOption.setInterval(STATIONARY_UPDATE_INTERVAL);
                    mLocationClient.setLocationOption(mLocationOption);
                }
            } else {
                // 若之前处于静止状态，则更新为非静止状态并调整定位策略
                if (isStationary) {
                    isStationary = false;
                    // Leaving the stationary state restores the activity's normal interval and
                    // spacing.
                    adjustLocationStrategy();
                }
            }
        }

        // 将定位结果转换为 LatLng 对象
        LatLng current = new LatLng(location.getLatitude(), location.getLongitude());
        // 通知监听器定位位置已更新
        if (trackerListener != null) {
            // The listener hears every fix that passes the filters, whether or not a session is
            // being recorded.
            trackerListener.onLocationUpdated(current);
        }

        // 若正在进行轨迹追踪且未暂停
        if (isTracking && !isPaused) {
            // 若存在路径点记录
            if (!pathPoints.isEmpty()) {
                // 计算当前位置与上一个路径点的距离
                LatLng lastPoint = pathPoints.get(pathPoints.size() - 1);
                // Distance is measured from the last appended point, not from the previous fix, so
                // slow drift adds up until it reaches minDistance.
                float distance = calculateDistance(lastPoint, current);
                // 若距离小于设定的最小距离，则忽略该点
                if (distance < minDistance) {
                    // Returning here also skips the lastLocation update, so the next speed check
                    // spans from the older accepted fix.
                    return;
                }
                // 累加总距离
                totalDistance += distance;

                // 计算卡路里
                if (lastCalorieUpdateTime > 0) {
                    // 计算时间差（小时）
                    float hours = (currentTime - lastCalorieUpdateTime) / 3600000f;
                    // 累加总卡路里
                    totalCalories += calculateCaloriesIncrement(hours);
                    // 记录本次卡路里更新时间，避免重复累计同一时段
                    lastCalorieUpdateTime = currentTime;
                }
            }else{
                // The first point of a session starts the calorie clock. Each later point adds MET
                // × weight × hours since the last update. Example: walking at an average of 6 km/h
                // gives MET 6.8; at 65 kg over 10 s that adds 6.8 × 65 × (10 / 3600) ≈ 1.23 kcal.
                lastCalorieUpdateTime = System.currentTimeMillis();
            }

            // 将当前点添加到路径记录中
            pathPoints.add(current);
            // 通知监听器路径已更新
            if (trackerListener != null) {
                // The listener receives the live list after each append.
                trackerListener.onPathUpdated(pathPoints);
            }
        }

        // 更新上次定位记录和时间
        lastLocation = location;
        // The stored fix and its timestamp become the reference for the next implied-speed check.
        lastLocationTime = currentTime;
    }

    /**
     * 内部类，用于绑定服务并提供获取服务实例的方法。
     */
    public class TrackerBinder extends Binder {
        /**
         * 获取 TrackerService 实例。
         * @return TrackerService 的实例，用于与服务进行交互。
         */
        public TrackerService getService() {
            // Returns the running service itself, so bound clients call its public methods
            // directly.
            return TrackerService.this;
        }
    }

    /**
     * 接口，用于定义跟踪监听器的回调方法。
     */
    public interface TrackerListener {
        /**
         * 当路径更新时调用此方法。
         * @param path 包含最新的路径点列表。
         */
        void onPathUpdated(List<LatLng> path);

        /**
         * 当位置更新时调用此方法。
         * @param current 最新的位置坐标。
         */
        void onLocationUpdated(LatLng current);
    }
}
