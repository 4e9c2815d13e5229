/*
 * Draws WAVE_COUNT rounded bars standing on the view's bottom edge, whose heights ease toward
 * randomly chosen targets. Attaching the view starts a main-thread Handler loop in which each
 * message updates the heights, invalidates the view and reschedules itself UPDATE_INTERVAL ms
 * later. Detaching removes the pending message. The handler holds the view weakly, so the loop
 * also ends once the view is collected.
 */
package com.selnorel.motion.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.selnorel.motion.R;

import java.lang.ref.WeakReference;
import java.util.Random;

public class WaveView extends View {
    private Paint paint; // 画笔
    private static final int WAVE_COUNT = 10; // 波浪条的数量
    private static final int MAX_WAVE_HEIGHT = 150; // 波浪条的最大高度
    private static final int WAVE_SPACING = 5; // 波浪条之间的间隔

    private Random random;
    private float[] waveHeights;    // 当前波浪高度
    private float[] targetHeights;  // 目标波浪高度（用于平滑过渡）
    private final WaveHandler handler;
    /**
     * Guards against starting a second message loop, or removing messages when none is running.
     */
    private boolean isAnimating;

    private static final float SMOOTHING_FACTOR = 0.2f; // 平滑系数（0-1）
    private static final long UPDATE_INTERVAL = 16;    // 更新间隔（~60fps）
    public WaveView(Context context) {
        this(context,null);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        handler = new WaveHandler(this);
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.main_motion)); // 设置波浪条的颜色
        paint.setStyle(Paint.Style.FILL); // 设置填充样式
        random = new Random();
        waveHeights = new float[WAVE_COUNT];
        targetHeights = new float[WAVE_COUNT];
        for (int i = 0; i < WAVE_COUNT; i++) {
            waveHeights[i] = 0; // 初始高度为0
            targetHeights[i] = random.nextInt(MAX_WAVE_HEIGHT); // 初始化目标高度
        }
    }

    private void startAnimation() {
        if (!isAnimating) {
            isAnimating = true;
            handler.sendEmptyMessage(0);
        }
    }

    private void stopAnimation() {
        if (isAnimating) {
            isAnimating = false;
            handler.removeMessages(0);
        }
    }

    private void updateWaveHeights() {
        for (int i = 0; i < WAVE_COUNT; i++) {
            // Each step closes 20% of the gap. With a target of 100 from 0, the height goes 20,
            // 36, 48.8 and so on. After about 18 steps the gap is under 2, and a new target in [0,
            // 150) is drawn.
            waveHeights[i] = (targetHeights[i] - waveHeights[i]) * SMOOTHING_FACTOR + waveHeights[i];

            // 当接近目标高度时生成新目标
            if (Math.abs(waveHeights[i] - targetHeights[i]) < 2) {
                targetHeights[i] = random.nextInt(MAX_WAVE_HEIGHT);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation(); // 开始动画
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(); // 停止动画
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Integer division sets the bar width. For a width of 500: (500 - 45) / 10 = 45, bars
        // start at i * 50, and the corner radius is 11.25.
        int waveWidth = (width - WAVE_SPACING * (WAVE_COUNT - 1)) / WAVE_COUNT; // 计算每个波浪条的宽度

        // 设置圆角半径（根据波浪条宽度动态调整）
        float cornerRadius = waveWidth / 4f;

        // 绘制波浪条
        for (int i = 0; i < WAVE_COUNT; i++) {
            float waveHeight = waveHeights[i]; // 当前波浪条高度
            float left = i * (waveWidth + WAVE_SPACING); // 左上角 X
            float top = height - waveHeight;   // 左上角 Y
            float right = left + waveWidth;    // 右下角 X
            float bottom = height;             // 右下角 Y

            // 绘制圆角矩形
            canvas.drawRoundRect(
                    left,
                    top,
                    right,
                    bottom,
                    cornerRadius,
                    cornerRadius,
                    paint
            );
        }

    }

    // 使用静态内部类避免内存泄露
    public static class WaveHandler extends Handler {
        private final WeakReference<WaveView> waveViewWeakRef;

        public WaveHandler(WaveView waveView) {
            // Bound to the main looper, so updates and invalidate run on the UI thread.
            super(Looper.getMainLooper());
            this.waveViewWeakRef = new WeakReference<>(waveView);
        }

        @Override
        public void handleMessage(Message msg) {
            WaveView waveView = waveViewWeakRef.get();
            if (waveView != null) {
                waveView.updateWaveHeights();
                waveView.invalidate();
                // The loop reschedules itself only while the view is still reachable.
                // stopAnimation removes the pending message to end it.
                sendEmptyMessageDelayed(0, UPDATE_INTERVAL);
            }
        }
    }
}
