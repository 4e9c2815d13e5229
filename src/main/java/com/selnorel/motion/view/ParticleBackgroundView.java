/*
 * Animates a full-view field of drifting green circles and draws a red heart wherever two of them
 * touch. A repeating ValueAnimator calls animateFrame on every animation frame. That method
 * resolves collisions and moves the particles in updateParticles, counts down the hearts in
 * updateHearts, then requests a redraw, which onDraw paints from the two shared lists. Particles
 * are created only by generateParticles, which needs a non-zero size, so it runs from
 * onSizeChanged, re-attachment or the count and size setters. Colliding pairs are removed and not
 * replaced, so the field thins out until the next regeneration.
 */
package com.selnorel.motion.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleBackgroundView extends View {

    private static final float RESTORATION_FACTOR = 0.95f; // 速度恢复系数
    /**
     * Cap on a particle's speed per frame, in pixels; updateParticles rescales any faster velocity
     * but keeps its direction.
     */
    private static final float MAX_SPEED = 2.0f; // 最大速度限制
    private Paint particlePaint; // 粒子画笔
    private Paint heartPaint; // 爱心画笔
    private List<Particle> particles; // 存储粒子的列表
    private List<Heart> hearts; // 存储烟花的列表
    private ValueAnimator animator; // 动画控制器
    private float minRadius = 6; // 粒子最小半径
    private float maxRadius = 8; // 粒子最大半径
    /**
     * Read only by generateParticles, so a new value takes effect through setParticleCount or the
     * next size change.
     */
    private int particleCount = 80; // 粒子数量
    private Random random = new Random();

    /**
     * Each heart starts with this many frames and is removed once updateHearts has counted it down
     * to zero; together with SCALE_TIMES it gives calculateHeartScale an interval of 80 / 4 = 20
     * frames.
     */
    private static final int HEART_ANIMATION_DURATION = 80; // 爱心动画持续时间（帧数）

    private static final int SCALE_TIMES = 4; // 放大/缩小次数为 4 次

    public ParticleBackgroundView(Context context) {
        super(context);
        init();
    }

    public ParticleBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParticleBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 计算爱心的缩放比例
     */
    private float calculateHeartScale(int remainingAnimationFrames) {
        // Example with an interval of 20: 50 remaining frames give cycle 2 and progress 10 / 20 =
        // 0.5, so scale 0.2 + 0.4 = 0.6; 79 remaining frames give cycle 3 and progress 0.95, so
        // scale 1.0 - 0.76 = 0.24.
        int interval = HEART_ANIMATION_DURATION / SCALE_TIMES; // 每次放大/缩小的间隔帧数
        // 确定当前处于第几个放大/缩小周期
        int cycle = remainingAnimationFrames / interval;
        // 计算当前周期内的动画进度
        float progress = (float) (remainingAnimationFrames % interval) / interval;

        // The scale never leaves 0.2 to 1.0, because progress runs from 0 to 0.95 within an
        // interval and an odd cycle at progress 0 gives exactly 1.0.
        if (cycle % 2 == 0) {
            // 偶数周期表示放大，从 0.2 到 1.0
            return 0.2f + 0.8f * progress;
        } else {
            // 奇数周期表示缩小，从 1.0 到 0.2
            return 1.0f - 0.8f * progress;
        }
    }

    /**
     * 碰撞后创建爱心烟花
     */
    private void createHeart(Particle p1, Particle p2) {
        float centerX = (p1.x + p2.x) / 2;
        float centerY = (p1.y + p2.y) / 2;
        // The heart sits at the midpoint of the two centres and joins the list that onDraw and
        // updateHearts read.
        hearts.add(new Heart(centerX, centerY, HEART_ANIMATION_DURATION));
    }

    /**
     * 绘制爱心
     */
    private void drawHeart(Canvas canvas, float x, float y, float scale) {
        // 绘制爱心路径
        Path path = new Path();
        // At scale 1 the heart spans about 20 pixels; the path is rebuilt on every call, so there
        // is no cached shape to reset when the scale changes.
        float heartSize = 20 * scale; // 爱心原始大小
        // The outline starts at the top notch, 0.4 size above the centre, runs a right cubic curve
        // down to the tip 0.6 size below it, then a mirrored left curve back to the notch, closing
        // the shape for the fill.
        path.moveTo(x, y - heartSize * 0.4f);
        path.cubicTo(x + heartSize * 0.2f, y - heartSize * 0.8f, x + heartSize * 1.2f, y - heartSize * 0.2f, x, y + heartSize * 0.6f);
        path.cubicTo(x - heartSize * 1.2f, y - heartSize * 0.2f, x - heartSize * 0.2f, y - heartSize * 0.8f, x, y - heartSize * 0.4f);

        canvas.drawPath(path, heartPaint);
    }

    /**
     * 生成粒子
     */
    private void generateParticles(int width, int height) {
        // Regeneration replaces the whole field, so particles that survived earlier collisions are
        // discarded too.
        particles.clear(); // 清空之前的粒子
        // 随机生成粒子
        for (int i = 0; i < particleCount; i++) {
            // 随机生成粒子的位置
            float x = random.nextInt(width);
            // nextInt needs a positive bound, which every caller ensures by checking width and
            // height first.
            float y = random.nextInt(height);
            // 随机生成粒子的半径
            float radius = minRadius + random.nextFloat() * (maxRadius - minRadius);
            // 随机生成粒子的初始速度
            float speedX = (random.nextFloat() - 0.5f) * 1;
            float speedY = (random.nextFloat() - 0.5f) * 1;

            // 将粒子添加到列表中
            particles.add(new Particle(x, y, radius, speedX, speedY));
        }
// 每次生成新的粒子后都开始动画
        if (!animator.isRunning()) {
            // Restarts frame updates if they are stopped, so a regeneration brings motion back.
            animator.start();
        }
    }

    /**
     * 初始化画笔和动画
     */
    private void init() {
        // 初始化粒子列表
        particles = new ArrayList<>();
        // 初始化烟花列表
        hearts = new ArrayList<>();
        // 设置粒子画笔
        particlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        particlePaint.setColor(Color.parseColor("#069E48"));
        particlePaint.setStyle(Paint.Style.FILL);
        // 设置爱心画笔
        heartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        heartPaint.setColor(Color.RED);
        heartPaint.setStyle(Paint.Style.FILL);
        // 初始化动画
        animator = ValueAnimator.ofFloat(0f, 1f);
        // With an infinite repeat count the animator keeps firing its update listener on every
        // animation frame; the animated value from 0 to 1 is never read.
        animator.setDuration(16); // 约 60 FPS
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // This listener is the only path by which particles move and hearts age, so the scene
        // stays frozen while the animator is cancelled.
        animator.addUpdateListener(this::animateFrame);
    }

    /**
     * 判断两个粒子是否碰撞
     */
    private boolean isColliding(Particle p1, Particle p2) {
        float dx = p1.x - p2.x;
        float dy = p1.y - p2.y;
        // Two circles collide when their centre distance is below the sum of their radii; for
        // radii 6 and 8, centres 13 apart collide and centres 14 apart do not.
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        return distance < p1.radius + p2.radius;
    }

    /**
     * 动画帧更新时调用
     */
    private void animateFrame(ValueAnimator animation) {
        // 更新粒子状态
        updateParticles();
        // 更新爱心状态
        updateHearts();
        // 请求刷新视图
        postInvalidateOnAnimation();

    }

    /**
     * 更新烟花状态
     */
    private void updateHearts() {
        // Walking backwards lets remove(i) drop expired hearts without skipping the element that
        // shifts into index i.
        for (int i = hearts.size() - 1; i >= 0; i--) {
            Heart heart = hearts.get(i);
            // One decrement per frame, so a heart lives for HEART_ANIMATION_DURATION calls of this
            // method.
            heart.duration--;
            if (heart.duration <= 0) {
                hearts.remove(i);
            }
        }
    }

    /**
     * 更新粒子状态
     */
    private void updateParticles() {
        // 遍历所有粒子
        for (int i = 0; i < particles.size(); i++) {
            Particle p1 = particles.get(i); // 取出第一个粒子
            // Every unordered pair is checked once, so a frame with n particles costs n(n-1)/2
            // distance tests.
            for (int j = i + 1; j < particles.size(); j++) {
                Particle p2 = particles.get(j); // 取出第二个粒子
                if (isColliding(p1, p2)) { // 判断两个粒子是否碰撞
                    // 如果碰撞了，就产生爱心烟花动画
                    createHeart(p1, p2); // 生成爱心
                    // Removing the higher index j first keeps index i pointing at p1; removing i
                    // first would shift p2 down to j-1, and the second removal would take a
                    // different particle.
                    particles.remove(j); // 移除第二个小球
                    particles.remove(i); // 移除第一个小球
                    // After the decrement, the outer loop's increment returns to the same index,
                    // which now holds the particle that followed p1, so that particle is not
                    // skipped; each particle joins at most one collision per frame.
                    i--; // 由于移除了第一个小球，需要重新调整索引
                    break; // 退出内循环
                }
            }
        }

        // 遍历所有粒子
        for (Particle particle : particles) {
            // 更新粒子的速度和位置
            particle.speedX += (random.nextFloat() - 0.5f) * 0.05f;
            particle.speedY += (random.nextFloat() - 0.5f) * 0.05f;
            float speed = (float) Math.sqrt(particle.speedX * particle.speedX + particle.speedY * particle.speedY);
            if (speed > MAX_SPEED) {
                // Example: a velocity of (3, 4) has speed 5 and ratio 0.4, and becomes (1.2, 1.6),
                // with speed exactly 2.
                float ratio = MAX_SPEED / speed;
                particle.speedX *= ratio;
                particle.speedY *= ratio;
            }

            particle.x += particle.speedX;
            particle.y += particle.speedY;

            // 边界检测
            if (particle.x < 0 || particle.x > getWidth()) {
                // A particle past an edge reverses that velocity component and is clamped onto the
                // edge, so after each move every centre lies between 0 and the width and between 0
                // and the height.
                particle.speedX *= -1; // 反向速度
                particle.x = Math.max(0, Math.min(particle.x, getWidth())); // 防止越界
            }
            if (particle.y < 0 || particle.y > getHeight()) {
                particle.speedY *= -1; // 反向速度
                particle.y = Math.max(0, Math.min(particle.y, getHeight())); // 防止越界
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Particles cleared at detach come back here when the size is already known, since no
        // size change follows a re-attachment.
        if (getWidth() > 0 && getHeight() > 0) {
            generateParticles(getWidth(), getHeight());
        }
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Particles come back only through generateParticles, which runs on re-attachment, a size
        // change or a setter call.
        particles.clear();
        hearts.clear();
    }

    /**
     * 绘制粒子和烟花
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Particles are painted first and hearts after them, so a heart covers any circle beneath
        // it.
        for (Particle particle : particles) {
            canvas.drawCircle(particle.x, particle.y, particle.radius, particlePaint); // 绘制粒子
        }
        for (Heart heart : hearts) {
            // The remaining frame count, not elapsed time, sets the heart's current scale.
            float scale = calculateHeartScale(heart.duration);
            drawHeart(canvas, heart.x, heart.y, scale); // 绘制爱心
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change to a non-empty size replaces all particles with new random ones inside
        // the new bounds.
        if (w > 0 && h > 0) {
            generateParticles(w, h);
        }
    }


    /**
     * 爱心类
     */
    public static class Heart {
        public float x; // 爱心中心点X坐标
        public float y; // 爱心中心点Y坐标
        /**
         * Frames left before removal; this count also drives calculateHeartScale.
         */
        public int duration; // 持续时间

        public Heart(float x, float y, int duration) {
            this.x = x;
            this.y = y;
            this.duration = duration;
        }
    }

    /**
     * 粒子类
     */
    public static class Particle {
        public float x, y;
        public float radius;
        public float speedX, speedY;

        public Particle(float x, float y, float radius, float speedX, float speedY) {
            this.x = x;
            this.y = y;
            this.radius = radius;
            this.speedX = speedX;
            this.speedY = speedY;
        }
    }

    /**
     * Each colour setter only changes its paint and redraws; the running animation would also pick
     * up the new colour on its next frame.
     */
    public void setHeartColor(int color) {
        this.heartPaint.setColor(color);
        invalidate();
    }

    public void setParticleColor(int color) {
        this.particlePaint.setColor(color);
        invalidate();
    }

    /**
     * Before the view has a size, the value is only stored, and generateParticles uses it at the
     * next size change.
     */
    public void setParticleCount(int particleCount) {
        this.particleCount = particleCount;
        if (getWidth() > 0 && getHeight() > 0) {
            generateParticles(getWidth(), getHeight());
        }
    }

    /**
     * Each new particle's radius is minRadius plus a random fraction of maxRadius - minRadius, for
     * example 6 + 0.5 × 2 = 7 with the defaults; existing particles are replaced right away once
     * the view has a size.
     */
    public void setParticleSizeRange(float minRadius, float maxRadius) {
        this.minRadius = minRadius;
        this.maxRadius = maxRadius;
        if (getWidth() > 0 && getHeight() > 0) {
            generateParticles(getWidth(), getHeight());
        }
    }

}
