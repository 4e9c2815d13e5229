/*
 * Push-to-talk button. A press starts a recording through AudioRecorder and shows a wave popup
 * above the button. Sliding the finger up past a threshold cancels and deletes the recording, and
 * sliding back starts a new one. Lifting the finger stops the recording and, if it lasted long
 * enough, hands the file path to the onAudioRecord listener. The microphone permission is checked
 * on every press, and a missing permission triggers a request instead of recording. The hosting
 * Activity has to forward permission results to onRequestPermissionsResult.
 */
package com.selnorel.motion.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.selnorel.motion.R;
import com.selnorel.motion.utils.PermissionRequestHelper;
import com.example.mylibrary.utils.TopPopupWindow;

public class AudioRecordButton extends AppCompatButton {

    /**
     * Used for the toast and cast to Activity when the permission helper is built.
     */
    private Context context;
    private PopupWindow popupWindow;
    private TextView statusView;
    private WaveView waveView;

    /**
     * Rebuilt on every press by checkPermission, so requests and forwarded results go through the
     * instance from the latest press.
     */
    public PermissionRequestHelper permissionRequestHelper;
    public String[] permission = new String[]{Manifest.permission.RECORD_AUDIO};
    private TopPopupWindow topPopupWindow;

    private AudioRecorder audioRecorder;

    /**
     * Measured in pixels, because MotionEvent.getY reports pixels. With a press at y=300, the
     * recording is cancelled once the finger goes above y=200.
     */
    private static final int CANCEL_THRESHOLD = 100; // 定义取消录音的阈值
    private float startY; // 记录按下时的Y坐标
    /**
     * Stays true after an upward cancel, so the cancel runs only once per slide and a later slide
     * back down can restart recording.
     */
    private boolean isCancelled; // 标记是否取消录音
    private String audioFilePath;
    private onAudioRecord audioRecord;

    public AudioRecordButton(Context context) {
        super(context);
        init(context);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AudioRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        audioRecorder = new AudioRecorder();

        initPopupWindow();

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Without the permission, no recording starts and the listener does not
                        // consume this down event.
                        if (!checkPermission()) {
                            requestRecordPermission();
                            return false;
                        }
                        //权限已经申请了，直接开启录音
                        startRecording();
                        // Taken in the button's own coordinates, as the reference for the cancel
                        // check in ACTION_MOVE.
                        startY = event.getY(); // 记录按下时的Y坐标
                        // 显示动画
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float currentY = event.getY(); // 获取当前手指位置的Y坐标
                        // Worked example: startY=300 and currentY=180 gives 180 < 200, so the
                        // recording is cancelled.
                        if (currentY < startY - CANCEL_THRESHOLD) {
                            // 当前手指位置的Y坐标小于起始位置的Y坐标减去取消阈值，视为取消录音
                            if (!isCancelled) {
                                isCancelled = true; // 已经取消录音
                                cancelRecording();
                                hideWavePopup();
                                return true;
                            } else {
                                return true;
                            }
                        }

                        //滑动回去之后继续录音，重置取消状态，显示弹出窗口
                        if (isCancelled) {
                            startRecording();
                        } else {
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // 当手指抬起时调用此方法
                        // 在这里结束录音并保存录音文件
                        if (!isCancelled) {
                            stopRecording();
                        }
                        hideWavePopup();
                        // 隐藏动画
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        // The gesture was taken away (e.g. a parent intercepted it), so the
                        // recording is dropped.
                        cancelRecording();
                        hideWavePopup();
                        return true;
                    default:
                        return true;
                }

                // Reached only through the two breaks above, namely a down event with permission
                // and a restart after a cancel. showWavePopup does nothing if the popup is already
                // visible.
                isCancelled = false;
                showWavePopup();
                return true;
            }
        });
    }

    private void initPopupWindow() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent and measured below, so showWavePopup can read the measured
        // height before the first show.
        View popupView = inflater.inflate(R.layout.popup_wave_view, null);

        waveView = popupView.findViewById(R.id.wave_view);
        statusView = popupView.findViewById(R.id.statusView);

        popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // 设置透明背景，使用户能够与按钮下面的界面交互
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup neither takes focus nor reacts to outside touches, so the ongoing gesture
        // stays with the button.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        // 测量 PopupWindow 内容视图以确定其大小
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

    }

    /**
     * Relies on the helper that checkPermission built moments earlier in the same down event.
     */
    private void requestRecordPermission() {
        // 设置自定义消息（可选）
        permissionRequestHelper.setRationaleMessages(
                "音频权限",
                "录制音频需要先获取音频权限才能正常使用，请获取权限");

        permissionRequestHelper.setSettingsMessages(
                "您已永久拒绝录制音频权限，请前往应用设置中手动开启");
        // An explanatory popup is shown at the top while the system request is pending, and it is
        // dismissed on either outcome.
        topPopupWindow = new TopPopupWindow(context, R.layout.popup_window_layout, "为了更好地为您提供音频功能，我们需要访问您的音频权限");
        topPopupWindow.showAtTop(this);
        // 发起权限请求
        permissionRequestHelper.requestPermissions(permission, new PermissionRequestHelper.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                if (topPopupWindow != null) {
                    topPopupWindow.dismiss();
                }
            }

            @Override
            public void onPermissionsDenied() {
                if (topPopupWindow != null) {
                    topPopupWindow.dismiss();
                }
            }
        });
    }

    private void startRecording() {
        audioRecorder.startRecording(getContext());
    }

    /**
     * The host Activity must call this with its own permission results so that the helper's
     * callback fires.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionRequestHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void cancelRecording() {
        audioRecorder.cancelRecording();
    }

    /**
     * Stopping first records the end time, which the duration check needs. Recordings that are too
     * short only produce a toast and are never delivered.
     */
    private void stopRecording() {
        audioRecorder.stopRecording();
        if (!audioRecorder.isRecordingLongEnough()) {
            Toast.makeText(context, "说话时间太短", Toast.LENGTH_SHORT).show();
            cancelRecording();
            return;
        }
        // With no listener set, the stopped file's path is not passed on.
        if (audioRecord == null) {
            return;
        }
        audioFilePath = audioRecorder.getAudioFilePath();
        audioRecord.sendAudio(audioFilePath);
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    private void showWavePopup() {
        if (!popupWindow.isShowing()) {
            // 计算按钮在窗口中的绝对坐标
            int[] location = new int[2];
            getLocationInWindow(location);
            // 计算 PopupWindow 在窗口中的位置
            int x = location[0];
            // Places the popup above the button with a 10dp gap. For example, a button top of 800,
            // a measured popup height of 200 and 10dp equal to 30px at density 3 give y=570. A
            // negative result is clamped to 0.
            int y = location[1] - popupWindow.getContentView().getMeasuredHeight() - dpToPx(10);
            // 检查是否超出屏幕顶部
            if (y < 0) {
                y = 0; // 如果超出屏幕顶部，则将 PopupWindow 移动到屏幕顶部
            }
            // 设置 PopupWindow 的宽度，拉伸到与按钮一样宽
            popupWindow.setWidth(getWidth());
            // 显示 PopupWindow
            popupWindow.showAtLocation(getRootView(), Gravity.NO_GRAVITY, x, y);
            // Asks the wave view to redraw now that it is on screen.
            waveView.postInvalidate();
        }
    }

    private void hideWavePopup() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setAudioRecord(onAudioRecord audioRecord) {
        this.audioRecord = audioRecord;
    }

    private boolean checkPermission() {
        // The view's context must be an Activity for this cast to succeed.
        permissionRequestHelper = new PermissionRequestHelper((Activity) context);
        return permissionRequestHelper.isPermissionsGranted(permission);
    }

    /**
     * Receives the absolute path of a finished recording that is long enough.
     */
    public interface onAudioRecord {
        void sendAudio(String audioFilePath);
    }

}
