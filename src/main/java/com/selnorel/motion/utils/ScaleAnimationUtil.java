/*
 * Runs scale animations on a view's scaleX and scaleY through an AnimatorSet, either as a
 * four-step grow-then-shrink sequence or as a single uniform scale, attaching an optional listener
 * to the set.
 */
package com.selnorel.motion.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleAnimationUtil {

    /**
     * expandSize is the peak scale; the view starts and ends at 1.
     */
    public static void startExpandAndShrinkAnimation(View view, float expandSize,long duration ,Animator.AnimatorListener listener) {
        // 放大动画 (X轴)
        ObjectAnimator expandX = ObjectAnimator.ofFloat(view, "scaleX", 1f, expandSize);
        expandX.setDuration(duration);

        // 放大动画 (Y轴)
        ObjectAnimator expandY = ObjectAnimator.ofFloat(view, "scaleY", 1f, expandSize);
        expandY.setDuration(duration);

        // 缩小动画 (X轴)
        ObjectAnimator shrinkX = ObjectAnimator.ofFloat(view, "scaleX", expandSize, 1f);
        shrinkX.setDuration(duration);

        // 缩小动画 (Y轴)
        ObjectAnimator shrinkY = ObjectAnimator.ofFloat(view, "scaleY", expandSize, 1f);
        shrinkY.setDuration(duration);

        // 使用AnimatorSet将四个动画按顺序连接起来
        AnimatorSet animatorSet = new AnimatorSet();
        // The steps run one after another: width grows, then height grows, then width shrinks,
        // then height shrinks. The total time is four times duration, so 150 ms gives 600 ms, and
        // the listener's end event fires only after the last step.
        animatorSet.playSequentially(expandX, expandY, shrinkX, shrinkY);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        // 启动动画
        animatorSet.start();
    }

    /**
     * 执行缩放动画
     * @param view 要执行动画的视图
     * @param fromScale 起始缩放值
     * @param toScale 结束缩放值
     * @param duration 动画持续时间
     * @param listener 动画监听器
     */
    public static void startScaleAnimation(View view, float fromScale, float toScale, 
                                          long duration, Animator.AnimatorListener listener) {
        // X轴缩放动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", fromScale, toScale);
        scaleX.setDuration(duration);
        
        // Y轴缩放动画
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", fromScale, toScale);
        scaleY.setDuration(duration);
        
        // 组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        // Both axes run at once over one duration, and the view jumps to fromScale at the start
        // rather than animating from its current scale.
        animatorSet.playTogether(scaleX, scaleY);
        
        // 添加监听器（如果有）
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        
        // 启动动画
        animatorSet.start();
    }
    
}
