/*
 * Requests a group of runtime permissions from an activity or fragment and reports the outcome
 * through one PermissionCallback. requestPermissions stores the permissions and callback, then
 * either grants at once, shows a rationale dialog, or asks the system directly. The host must
 * forward its onRequestPermissionsResult here; that method grants, reports denial, or offers a
 * dialog leading to the app's settings screen. Each call of requestPermissions replaces the stored
 * permissions and callback, so results for an earlier call are reported to the latest callback.
 */
package com.example.mylibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.example.mylibrary.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequestHelper {

    private Activity activity;
    private Fragment fragment;
    /**
     * The two request codes only tell a permission result apart from a return from the settings
     * screen; any other code passed to onRequestPermissionsResult is ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 123;
    private static final int SETTINGS_REQUEST_CODE = 124;
    private String[] permissions;
    private PermissionCallback callback;
    private boolean shouldShowRationale = false;
    /**
     * True from the moment either dialog is shown until it is dismissed, so the host can avoid
     * starting another request over it.
     */
    private boolean isShowDialog = false;

    // 可定制的对话框文本
    private String rationaleTitle = "需要权限";
    private String rationaleMessage = "此功能需要相关权限才能正常使用，请授予权限";
    private String settingsTitle = "权限被拒绝";
    private String settingsMessage = "您已永久拒绝权限，请前往应用设置中手动开启";
    private String settingsButtonText = "去设置";
    private String cancelButtonText = "取消";

    public interface PermissionCallback {
        void onPermissionsGranted();
        void onPermissionsDenied();
    }

    public PermissionRequestHelper(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequestHelper(Fragment fragment) {
        this.fragment = fragment;
        // The activity is read once here, so the fragment must already be attached. A detached
        // fragment gives null, and later permission checks would fail.
        this.activity = fragment.getActivity();
    }

    /**
     * Returns true for an empty array and stops at the first permission not granted.
     */
    public boolean isPermissionsGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    /**
     * 批量权限申请（核心方法）
     */
    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        this.permissions = permissions;
        this.callback = callback;

        // 先检查是否已经全部授权
        if (isPermissionsGranted(permissions)) {
            if (callback != null) callback.onPermissionsGranted();
            return;
        }

        List<String> permissionsToRequest = new ArrayList<>();
        // Reset on each call so a rationale flag from an earlier request does not carry over.
        shouldShowRationale = false;

        // 收集需要申请的权限
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
                // 检查是否需要显示理由（原生逻辑）
                boolean shouldShow = fragment != null
                        ? fragment.shouldShowRequestPermissionRationale(permission)
                        : ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                if (shouldShow) {
                    shouldShowRationale = true;
                }
            }
        }

        if (permissionsToRequest.isEmpty()) {
            if (callback != null) callback.onPermissionsGranted();
        } else if (shouldShowRationale) {
            showRationaleDialog(permissionsToRequest);
        } else {
            requestPermissionsInternal(permissionsToRequest);
        }
    }

    private void requestPermissionsInternal(List<String> permissions) {
        if (fragment != null) {
            // Both paths use the same code, so onRequestPermissionsResult recognises the reply
            // whichever host asked.
            fragment.requestPermissions(permissions.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(activity,
                    permissions.toArray(new String[0]),
                    PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * 处理权限申请结果
     */
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An interrupted request comes back with no results and grants nothing.
            boolean allGranted = grantResults.length > 0;
            boolean shouldShowSettings = false;

            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    // 检查是否需要显示理由（原生逻辑）
                    boolean showRationale = fragment != null
                            ? fragment.shouldShowRequestPermissionRationale(permissions[i])
                            : ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                    if (!showRationale) {
                        shouldShowSettings = true;
                    }
                }
            }

            if (allGranted) {
                if (callback != null) callback.onPermissionsGranted();
            } else if (shouldShowSettings) {
                // One permanently denied permission is enough for the settings dialog, even if the
                // others were only denied once.
                showSettingsDialog();
            } else {
                if (callback != null) callback.onPermissionsDenied();
            }
        } else if (requestCode == SETTINGS_REQUEST_CODE) {
            // Re-checks the permissions stored by the last requestPermissions call. This branch
            // runs only if the caller passes the settings code in, since openAppSettings starts an
            // activity rather than a permission request.
            if (isPermissionsGranted(this.permissions)) {
                if (callback != null) callback.onPermissionsGranted();
            } else {
                if (callback != null) callback.onPermissionsDenied();
            }
        }
    }

    /**
     * 显示理由对话框（可自定义文本）
     */
    private void showRationaleDialog(List<String> permissionsToRequest) {
        isShowDialog = true;
        // Not cancelable, so back or an outside touch cannot close it; the user must pick a
        // button, and only the negative one reports denial.
        new AlertDialog.Builder(activity,R.style.MyAlertDialogTheme)
                .setTitle(rationaleTitle)
                .setMessage(rationaleMessage)
                .setPositiveButton("确定", (dialog, which) -> requestPermissionsInternal(permissionsToRequest))
                .setNegativeButton("取消", (dialog, which) -> {
                    if (callback != null) callback.onPermissionsDenied();
                })
                .setCancelable(false)
                .setOnDismissListener(dialog -> isShowDialog = false)
                .show();
    }

    /**
     * 显示设置对话框（可自定义文本）
     */
    private void showSettingsDialog() {
        isShowDialog = true;
        new AlertDialog.Builder(activity, R.style.MyAlertDialogTheme)
                .setTitle(settingsTitle)
                .setMessage(settingsMessage)
                .setPositiveButton(settingsButtonText, (dialog, which) -> openAppSettings())
                .setNegativeButton(cancelButtonText, (dialog, which) -> {
                    if (callback != null) callback.onPermissionsDenied();
                })
                .setCancelable(false)
                .setOnDismissListener(dialog -> isShowDialog = false)
                .show();
    }

    /**
     * 打开应用设置页面
     */
    private void openAppSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens this app's own details page in system settings.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        if (fragment != null) {
            fragment.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
        } else {
            activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
        }
    }

    /**
     * 设置理由对话框文本
     */
    public void setRationaleMessages(String title, String message) {
        this.rationaleTitle = title;
        this.rationaleMessage = message;
    }

    /**
     * 设置设置对话框的提示内容
     */
    public void setSettingsMessages(String message) {
        // Only the message changes; the settings title and button texts keep their defaults.
        this.settingsMessage = message;
    }

}
