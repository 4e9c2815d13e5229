/*
 * Wraps a single-shot location client so each request gets one callback. startLocation creates and
 * configures the client lazily, under a lock, in ensureInitialized. It then attaches a listener
 * bound to the caller's callback and starts the client. Each answer passes through
 * handleLocationResult, which splits it into success or failure and stops the client. destroy sets
 * a flag that makes every later startLocation fail, then releases the client.
 */
package com.selnorel.motion.http;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位工具类
 * <p>
 * 1. 只持有 ApplicationContext
 * 2. 增加状态检查（防止 Destroy 后调用）
 * 3. 统一生命周期管理
 * 4. 回调执行后自动停止定位
 * </p>
 */

public class LocationHelper {

    private static final String TAG = "SafeLocationHelper";

    /**
     * Created lazily by ensureInitialized; set back to null when creation fails or destroy
     * succeeds, so every user checks it for null first.
     */
    private AMapLocationClient mLocationClient;

    // 只持有 ApplicationContext，不持有 Activity 引用
    private final Context mApplicationContext;

    // 状态标记
    private boolean mIsInitialized = false;
    /**
     * Set by destroy and never cleared, so a destroyed helper cannot be restarted; a new instance
     * is needed.
     */
    private boolean mIsDestroyed = false;

    public LocationHelper(Context context) {
        mApplicationContext = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads cannot both build a client. The privacy calls run on every call,
     * before the client is constructed.
     */
    private synchronized void ensureInitialized() {
        if (mIsDestroyed) {
            // 已经销毁时抛出异常
            throw new IllegalStateException("SafeLocationHelper has been destroyed");
        }
        // 合规接口：告知高德地图 SDK 您的 App 已经向用户展示了隐私政策
        AMapLocationClient.updatePrivacyShow(mApplicationContext, true, true);
// 合规接口：告知高德地图 SDK 用户已经同意（勾选）了隐私政策
        AMapLocationClient.updatePrivacyAgree(mApplicationContext, true);
        // If construction or configuration throws, the client is reset to null and mIsInitialized
        // stays false, so the next startLocation tries again.
        if (!mIsInitialized) {
            try {
                // 初始化定位客户端
                mLocationClient = new AMapLocationClient(mApplicationContext);

                // 配置参数
                AMapLocationClientOption locationOption = new AMapLocationClientOption();
                // One high-accuracy fix with a reverse-geocoded address, which the listener reads
                // through getCity; mock locations are refused.
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationOption.setOnceLocation(true);
                locationOption.setNeedAddress(true);
                locationOption.setWifiScan(true);
                locationOption.setMockEnable(false);
                locationOption.setInterval(1000);
                mLocationClient.setLocationOption(locationOption);

                mIsInitialized = true;
                Log.d(TAG, "Location client initialized successfully");
            } catch (Exception e) {
                Log.e(TAG, "AMapLocationClient initialization failed", e);
                mLocationClient = null;
            }
        }
    }

    /**
     * Error code 0 is the success case. A null location is reported as code -1 with "Location is
     * null"; otherwise the client's own code and text are passed on. A null callback returns at
     * once, before the stop below.
     */
    private void handleLocationResult(AMapLocation location, LocationCallback callback) {
        if (callback == null) return;

        // 检查定位结果是否有效
        if (location != null && location.getErrorCode() == 0) {
            callback.onSuccess(location);
        } else {
            // 安全地处理错误信息
            String errorInfo = location == null ? "Location is null" : location.getErrorInfo();
            int errorCode = location == null ? -1 : location.getErrorCode();
            callback.onFailure(errorCode, errorInfo);
        }

        // 单次定位获取结果后，主动停止定位，释放资源
        stopLocation();
    }

    /**
     * 彻底销毁定位客户端
     * 建议在 Activity/Fragment 的 onDestroy 中调用
     */
    public void destroy() {
        // Set before the client is released, so any later startLocation fails at once instead of
        // building a new client.
        mIsDestroyed = true;
        stopLocation();
        if (mLocationClient != null) {
            try {
                mLocationClient.onDestroy();
                mLocationClient = null;
                Log.d(TAG, "Location client destroyed");
            } catch (Exception e) {
                Log.e(TAG, "Error destroying location client", e);
            }
        }
        mIsInitialized = false;
    }

    /**
     * 启动定位
     *
     * @param callback 结果回调
     */
    public void startLocation(LocationCallback callback) {
        // 检查是否已经销毁
        if (mIsDestroyed) {
            // Checked here so a destroyed helper answers through the callback rather than with the
            // IllegalStateException that ensureInitialized would throw.
            callback.onFailure(-1, "Location helper has been destroyed");
            return;
        }

        ensureInitialized();

        if (mLocationClient == null) {
            callback.onFailure(-1, "Location client initialization failed");
            return;
        }

        // Each call replaces the listener, so only the callback from the latest startLocation
        // receives the next result.
        try {
            // 每次定位都更新 Listener 中的 Callback 引用
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    Log.i("LJC", "====" + (location != null ? location.getCity() : null));
                    handleLocationResult(location, callback);
                }
            });

            mLocationClient.startLocation();

            Log.d(TAG, "Location started");
        } catch (Exception e) {
            Log.e(TAG, "Failed to start location", e);
            callback.onFailure(-1, "Start location failed: " + e.getMessage());
        }
    }

    /**
     * 手动停止定位
     */
    public void stopLocation() {
        if (mLocationClient != null) {
            try {
                mLocationClient.stopLocation();
                Log.d(TAG, "Location stopped");
            } catch (Exception e) {
                Log.e(TAG, "Error stopping location", e);
            }
        }
    }

    /**
     * 定位结果回调接口
     */
    public interface LocationCallback {
        void onSuccess(AMapLocation location);

        void onFailure(int errorCode, String errorInfo);
    }
}
