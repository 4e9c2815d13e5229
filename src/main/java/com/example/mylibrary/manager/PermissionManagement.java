/*
 * Holds fixed, user-facing rationale texts in Chinese, shown when asking for location, storage,
 * camera or motion permissions; it has only constant fields.
 */
package com.example.mylibrary.manager;

public class PermissionManagement {
    // 位置权限
    public static final String Location_PERMISSION ="为了更好地为您提供同城的人、动态、运动数据等，我们需要访问您的位置权限";
    // 存储图片视频权限
    public static final String IMG_VIDEO_PERMISSION = "该功能需要获取您的存储权限，以便上传图片、文件信息，如您拒绝仅该功能不可使用，不会影响其它功能";
    // 相机权限
    public static final String CAMERA_PERMISSION = "该功能需要获取您的相机权限，以便上传照片、视频信息，如您拒绝仅该功能不可使用，不会影响其它功能";
    // 运动权限
    public static final String MOTION_PERMISSION = "为了更好地为您提供运动服务，我们需要访问您的运动权限。此权限仅用于读取您的运动数据，若拒绝仅该功能无法使用，不会影响其它功能。";
}
