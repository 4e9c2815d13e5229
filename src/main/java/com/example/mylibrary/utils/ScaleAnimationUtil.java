/*
 * Scales a view on both axes with property animators on scaleX and scaleY, and starts each set at
 * once. One method grows the view to a factor and back to 1; the other goes from one factor to
 * another. The optional listener is attached to the whole AnimatorSet, so its end callback fires
 * after the last animator finishes.
 */
package com.example.mylibrary.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleAnimationUtil {
    /**
     * 按百分比放大再缩小
     */
    public static void startExpandAndShrinkAnimation(View view, float percentage, long totalDuration, Animator.AnimatorListener listener) {
        // 放大到指定百分比
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, percentage);
        // percentage is a scale factor, not a percent: 1.2f grows the view to 120% of its size,
        // while a value below 1 shrinks it first.
        scaleUpX.setDuration(totalDuration);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, percentage);
        scaleUpY.setDuration(totalDuration);

        // 缩放回原尺寸
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", percentage, 1.0f);
        scaleDownX.setDuration(totalDuration);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", percentage, 1.0f);
        scaleDownY.setDuration(totalDuration);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(scaleUpX, scaleUpY,scaleDownX, scaleDownY);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }

    /**
     * 从起始比例缩放到结束比例
     */
    public static void startScaleAnimation(View view, float startScale, float endScale, long duration, Animator.AnimatorListener listener) {
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", startScale, endScale);
        scaleUpX.setDuration(duration);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", startScale, endScale);
        scaleUpY.setDuration(duration);

        AnimatorSet animatorSet = new AnimatorSet();
        // playTogether keeps the two axes in step, so the view keeps its proportions throughout.
        animatorSet.playTogether(scaleUpX, scaleUpY);
        //设置监听
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
