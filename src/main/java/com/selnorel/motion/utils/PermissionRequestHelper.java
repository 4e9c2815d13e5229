/*
 * Runs the runtime-permission flow for either an Activity or a Fragment. requestPermissions stores
 * the permissions and callback, and reports success at once when all are held. Otherwise it asks
 * only for the missing ones, showing a rationale dialog first when one is needed. The host
 * forwards its permission result to onRequestPermissionsResult, which reports grant or denial
 * through the stored callback. When a denied permission no longer shows a rationale, it instead
 * opens a dialog that leads to the app's settings page. Each call overwrites the stored
 * permissions and callback, so only the latest request is tracked.
 */
package com.selnorel.motion.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selnorel.motion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一的请求权限的辅助类
 */
public class PermissionRequestHelper {
    private Activity activity;
    private Fragment fragment;
    /**
     * Both codes are compared in onRequestPermissionsResult to tell a permission-dialog result
     * apart from a return from the settings screen.
     */
    private static final int PERMISSION_REQUEST_CODE = 123;
    private static final int SETTINGS_REQUEST_CODE = 124;
    private String[] permissions;
    private PermissionCallback callback;

    /**
     * true则表示需要明确说明为什么要获取权限，
     * 点击确定按钮才允许去申请权限。
     */
    private boolean shouldShowRationale = false;

    // 为 true 时跳过权限说明弹窗，直接申请权限
    private boolean isShowAlways = false;

    // 标志位，判断权限相关弹窗是否有显示过
    private boolean isShowDialog = false;

    // 弹窗文本配置
    private String rationaleTitle = "需要权限";
    private String rationaleMessage = "此功能需要相关权限才能正常使用，请授予权限";
    private String settingsTitle = "权限被拒绝";
    private String settingsMessage = "您已永久拒绝权限，请前往应用设置中手动开启";
    private String settingsButtonText = "去设置";
    private String cancelButtonText = "取消";

    // Activity
    public PermissionRequestHelper(Activity activity) {
        this.activity = activity;
    }

    // Fragment
    public PermissionRequestHelper(Fragment fragment) {
        this.fragment = fragment;
        // The activity is read once here, so the fragment must already be attached; it is then
        // used for permission checks, dialogs and the package name.
        this.activity = fragment.getActivity();
    }

    /**
     * true，表示不显示权限说明弹窗，直接弹出系统的权限申请弹窗。
     * false，表示需要说明时先弹窗提示为什么需要获取这个权限。
     */
    public void setShowAlways(boolean isShowAlways) {
        this.isShowAlways = isShowAlways;
    }

    // 配置弹窗文本
    public void setRationaleMessages(String title, String message) {
        this.rationaleTitle = title;
        this.rationaleMessage = message;
    }

    /**
     * Only the settings message can be set; the settings title and button texts stay fixed.
     */
    public void setSettingsMessages(String message) {
        this.settingsMessage = message;
    }

    public interface PermissionCallback {
        void onPermissionsGranted();
        void onPermissionsDenied();
    }

    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        this.permissions = permissions;
        this.callback = callback;

        // 检查是否已经拥有所有权限
        if (isPermissionsGranted(permissions)) {
            if (callback != null) callback.onPermissionsGranted();
            return;
        }

        // 收集未授权的权限
        List<String> permissionsToRequest = new ArrayList<>();
        // Reset on every call so that a rationale decision from an earlier request doesn't carry
        // over.
        shouldShowRationale = false;

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);

                // 检查是否需要显示权限说明
                boolean showRationale = (fragment != null) ?
                        fragment.shouldShowRequestPermissionRationale(permission) :
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);

                // A single missing permission that needs an explanation is enough to show the
                // rationale dialog for the whole batch.
                if (showRationale) shouldShowRationale = true;
            }
        }

        if (permissionsToRequest.isEmpty()) {
            if (callback != null) callback.onPermissionsGranted();
            return;
        }

        // 如果需要说明，显示提示对话框，反之则直接申请权限弹窗。
        if (shouldShowRationale && !isShowAlways) {
            // The system request then waits until the user confirms; choosing cancel reports
            // denial without asking the system at all.
            showRationaleDialog(permissionsToRequest);
        } else {
            requestPermissionsInternal(permissionsToRequest);
        }
    }

    /**
     * 处理权限申请的结果。
     *
     * 被拒绝的权限若不再需要显示说明，视为用户勾选了不再询问，
     * 此时弹窗引导用户到设置页面开启权限。
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An interrupted request comes back with no results and grants nothing.
            boolean allGranted = grantResults.length > 0;
            // Set when a denied permission no longer shows a rationale, which after a denial means
            // the user chose not to be asked again.
            boolean neverAsk = false;

            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;

                    boolean showRationale = (fragment != null) ?
                            fragment.shouldShowRequestPermissionRationale(permissions[i]) :
                            ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);

                    if (!showRationale) {
                        neverAsk = true;
                    }
                }
            }

            // All granted reports success. Otherwise, one permanently denied permission opens the
            // settings dialog even if others were only denied once, and only plain denials reach
            // onPermissionsDenied. For example, camera denied with a rationale plus microphone
            // denied without one leads to the settings dialog.
            if (allGranted) {
                if (callback != null) callback.onPermissionsGranted();
            } else if (neverAsk) {
                // 用户点击不在询问的情况下，权限申请此次结束。还是弹窗提醒一下，引导用户到设置页面开启权限
                showSettingsDialog();
            } else {
                // 未勾选不再询问的情况下，就是单纯的拒绝权限
                if (callback != null) callback.onPermissionsDenied();
            }
        } else if (requestCode == SETTINGS_REQUEST_CODE) {
            // 处理从设置页面返回的情况
            if (isPermissionsGranted(this.permissions)) {
                // Rechecks the full array stored by the last requestPermissions call and ignores
                // the array passed in, because a return from settings carries no grant results.
                if (callback != null) callback.onPermissionsGranted();
            } else {
                if (callback != null) callback.onPermissionsDenied();
            }
        }
    }

    // 检查所有权限是否已授予
    public boolean isPermissionsGranted(String[] permissions) {
        // Stops at the first missing permission; an empty array counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    // 显示权限说明对话框
    private void showRationaleDialog(List<String> permissionsToRequest) {
        // Set to true whenever either dialog is shown and never reset, so isShowDialog reports
        // whether any dialog appeared while this helper existed.
        isShowDialog = true;
        new AlertDialog.Builder(activity, R.style.MyAlertDialogTheme)
                .setTitle(rationaleTitle)
                .setMessage(rationaleMessage)
                .setPositiveButton("确定", (dialog, which) -> onRationalePositive(permissionsToRequest, dialog, which))
                .setNegativeButton("取消", (dialog, which) -> onRationaleNegative(dialog, which))
                .setCancelable(false)
                .show();
    }

    private void onRationalePositive(List<String> permissionsToRequest, DialogInterface dialog, int which) {
        requestPermissionsInternal(permissionsToRequest);
    }

    private void onRationaleNegative(DialogInterface dialog, int which) {
        if (callback != null) callback.onPermissionsDenied();
    }

    // 执行实际请求
    private void requestPermissionsInternal(List<String> permissionsToRequest) {
        String[] permArray = permissionsToRequest.toArray(new String[0]);
        // With a Fragment the result goes to the fragment's own onRequestPermissionsResult,
        // otherwise to the activity's, under PERMISSION_REQUEST_CODE in both cases.
        if (fragment != null) {
            fragment.requestPermissions(permArray, PERMISSION_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(activity, permArray, PERMISSION_REQUEST_CODE);
        }
    }

    // 显示设置引导对话框
    private void showSettingsDialog() {
        isShowDialog = true;
        new AlertDialog.Builder(activity, R.style.MyAlertDialogTheme)
                .setTitle(settingsTitle)
                .setMessage(settingsMessage)
                .setPositiveButton(settingsButtonText, (dialog, which)-> onSettingsPositive(dialog, which))
                .setNegativeButton(cancelButtonText, (dialog, which)-> onSettingsCancel(dialog, which))
                .setCancelable(false)
                .show();
    }

    private void onSettingsPositive(DialogInterface dialog, int which) {
        // No callback fires here; the outcome is reported only when the settings return reaches
        // onRequestPermissionsResult with SETTINGS_REQUEST_CODE.
        openAppSettings();
    }

    private void onSettingsCancel(DialogInterface dialog, int which) {
        if (callback != null) callback.onPermissionsDenied();
    }

    // 打开应用设置
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points at this app's own details page in system settings.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        if (fragment != null) {
            fragment.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
        } else {
            activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
        }
    }

}
