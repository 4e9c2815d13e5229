/*
 * Counts the steps taken on the current calendar day using the cumulative step-counter sensor. The
 * day's count, the baseline subtracted from sensor totals, and the date are kept in MMKV, so a new
 * instance on the same day resumes from the saved values. The constructor looks up the sensor and
 * reports an unsupported device through a callback. It then loads the saved state, or resets it
 * when the saved date is not today. Between startCounting and stopCounting, each sensor event
 * turns the sensor total into a daily count and passes it to the listener. The midnight rollover
 * happens inside that event handler, and stopCounting writes the in-memory state back.
 */
package com.selnorel.motion.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.selnorel.motion.utils.MMKVUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 步数检测与自动保存模块。此模块负责管理与步数计数器相关的功能。
 */
public class StepCounterManager implements SensorEventListener {
    private static final String TAG = "StepCounterManager";
    private Context context;

    private SensorManager sensorManager;
    private Sensor stepCounterSensor;
    private boolean isStepCounterAvailable;
    /**
     * Steps counted today, always derived as the latest sensor total minus lastTotalStepCount.
     */
    private long currentStepCount; // 当前步数计数器的值
    /**
     * True after construction and after a date change, so the next reading may set up a new
     * baseline.
     */
    private boolean isFirstStepCounterEvent = true; // 标记是否为第一次接收到步数计数器事件
    /**
     * Baseline subtracted from raw sensor totals; zero means no baseline yet, and it can become
     * negative after the sensor restarts from zero.
     */
    private long lastTotalStepCount; // 上一次记录的总步数
    /**
     * Formatted date string compared against today's to detect a new day.
     */
    private String currentDate; // 当前日期
    private StepCountListener stepCountListener; // 步数变化监听器

    public interface StepCountListener {
        void onStepCountChanged(long stepCount);
    }

    public interface StepNotSupportedListener {
        void onStepCountNotSupported();
    }

    private StepNotSupportedListener stepNotSupportedListener;

    /**
     * 步数检测与自动保存模块的构造函数。
     *
     * @param context                   上下文
     * @param stepCountListener         步数变化监听器
     * @param stepNotSupportedListener  步数未被支持的回调监听器
     */
    public StepCounterManager(Context context, StepCountListener stepCountListener, StepNotSupportedListener stepNotSupportedListener) {
        this.context = context;
        this.stepCountListener = stepCountListener;
        this.stepNotSupportedListener = stepNotSupportedListener;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A null result means the device has no step counter, which disables counting in
        // startCounting.
        stepCounterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        isStepCounterAvailable = stepCounterSensor != null;
        // The unsupported callback runs synchronously inside the constructor, before the saved
        // state is loaded.
        if (!isStepCounterAvailable) {
            if (stepNotSupportedListener != null) {
                stepNotSupportedListener.onStepCountNotSupported();
            }
        }
        // The date must be set before loading, because loadStepCountAndDate compares the stored
        // date against it.
        currentDate = getCurrentDate();

        // 尝试加载上次保存的日期和步数
        loadStepCountAndDate();
    }

    /**
     * 获取当前日期。
     *
     * @return 当前日期
     */
    private String getCurrentDate() {
        // The yyyy-MM-dd string changes exactly when the local calendar day changes, so plain
        // string equality detects a rollover.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateFormat.format(new Date());
    }

    /**
     * 加载并比较之前保存的日期和步数。
     */
    private void loadStepCountAndDate() {
        // When nothing is stored, the default does not match a formatted date, so a first run
        // takes the reset branch.
        String restoredDate = MMKVUtils.getString("last_date", "");

        if (restoredDate.equals(currentDate)) {
            // 如果是同一天，加载之前保存的步数值，否则设置为0，然后更新备份日期
            currentStepCount = MMKVUtils.getLong("current_step_count", 0);
            // Restoring the old baseline lets the next sensor total continue the saved count
            // instead of restarting it.
            lastTotalStepCount = MMKVUtils.getLong("previous_step_count", 0);
        } else {
            // On a new day, the reset values are written at once, so storage reflects the new date
            // even if stopCounting never runs.
            currentStepCount = 0;
            lastTotalStepCount = 0; // 重置日步数
            MMKVUtils.putLong("current_step_count", 0);
            // 日期已更改，保存当前手机日期
            MMKVUtils.putString("last_date", currentDate);
            MMKVUtils.putLong("previous_step_count", lastTotalStepCount);
        }
    }

    /**
     * 保存当前步数和日期。
     */
    private void saveStepCountAndDate() {
        // 保存当前步数
        MMKVUtils.putLong("current_step_count", currentStepCount);
        // 更新备份日期
        MMKVUtils.putString("last_date", currentDate);
        // 保存上一次总步数
        MMKVUtils.putLong("previous_step_count", lastTotalStepCount);
    }

    /**
     * 实现SensorEventListener接口的onSensorChanged方法，以处理传感器事件。
     *
     * @param event 传感器事件
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // This local shadows the field; it is compared against this.currentDate to detect midnight
        // while counting.
        String currentDate = getCurrentDate();

        // 检查是否需要重置步数
        if (!currentDate.equals(this.currentDate)) {
            // A zero baseline plus the raised first-event flag make the next reading the new
            // baseline, so the day restarts at 0; this reset is only persisted by stopCounting.
            currentStepCount = 0;
            lastTotalStepCount = 0; // 新的一天需要重新记录初始步数
            this.currentDate = currentDate;
            isFirstStepCounterEvent = true; // 重置标志以处理新的一天
        }

        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // values[0] is the float total the sensor has counted, truncated to whole steps.
            long totalSteps = (long) event.values[0];

            // Example with no saved baseline: a first reading of 5000 becomes the baseline, giving
            // 0. Example with a saved count of 300 and baseline 5000: a reading of 5350 keeps the
            // baseline and gives 350. A reading of 120 sets the baseline to -300 and gives 420.
            if (isFirstStepCounterEvent) {
                if (lastTotalStepCount == 0) {
                    // 如果是第一次接收到步数事件并且之前没有保存的步数，则初始化当日步数
                    lastTotalStepCount = totalSteps;
                } else if (totalSteps < lastTotalStepCount) {
                    // A reading below the baseline means the device restarted and the sensor
                    // counts again from zero, so its steps add to the restored count.
                    lastTotalStepCount = -currentStepCount;
                }
                isFirstStepCounterEvent = false; // 标志第一次事件已处理
            }

            // 更新当前步数计数器的值为总步数减去初始步数
            currentStepCount = totalSteps - lastTotalStepCount;

            // Called on every counter event with the daily total, not with the change since the
            // last event.
            if (stepCountListener != null) {
                stepCountListener.onStepCountChanged(currentStepCount);
            }
        }
    }

    /**
     * 实现SensorEventListener接口的onAccuracyChanged方法，以处理精度变化。
     *
     * @param sensor   传感器
     * @param accuracy 精度
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 暂时没有需要处理的精度变化逻辑
    }

    /**
     * 开始步数计数。
     */
    public void startCounting() {
        // Without a sensor nothing is registered, so no events arrive and the count stays at its
        // loaded value.
        if (isStepCounterAvailable) {
            sensorManager.registerListener(this, stepCounterSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 停止步数计数。
     */
    public void stopCounting() {
        // Unregistering first stops further events from changing the values while they are being
        // saved.
        sensorManager.unregisterListener(this);
        saveStepCountAndDate();
    }

}
