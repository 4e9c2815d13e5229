/*
 * Shows the user's stored head images as a horizontal strip with a large preview, and lets the
 * user add or delete them. The server keeps the images as one joined string in the user's head
 * field. getData reads that string into list, and every add or delete rebuilds it with
 * UiUtils.getImageUrl and sends the whole value to updateAppUser. Adding goes through addImage's
 * permission check, getImg's gallery pick, crop and upload, then updateImg. Deleting goes through
 * showDeleteDialog and then deleteImg, which saves the profile before removing the file. list is
 * the state all of these share.
 */
package com.selnorel.motion.ui.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.example.motion.databinding.ActivityHeadActivityBinding;
import com.example.mylibrary.utils.GlideEngine;
import com.example.mylibrary.utils.GlideUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.selnorel.motion.R;
import com.selnorel.motion.adapter.HeadImageAdapter;
import com.selnorel.motion.bean.BaseBean;
import com.selnorel.motion.bean.FileSingleBean;
import com.selnorel.motion.bean.UserInfoBean;
import com.selnorel.motion.http.FileUploader;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.BaseActivity;
import com.example.mylibrary.utils.CenterDialog;
import com.selnorel.motion.utils.PermissionRequestHelper;
import com.example.mylibrary.utils.TopPopupWindow;
import com.selnorel.motion.utils.UiUtils;
import com.selnorel.motion.utils.VideoImageUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Acts as its own permission callback, so the outcome of the storage request made in addImage
 * comes back to onPermissionsGranted or onPermissionsDenied.
 */
public class HeadActivity extends BaseActivity<ActivityHeadActivityBinding> implements PermissionRequestHelper.PermissionCallback{
    /**
     * Banner shown at the top while a permission prompt is up. Both the storage request in
     * addImage and the selector's own prompt in getImg store their banner here, so the dismiss
     * calls close whichever banner was created last.
     */
    private TopPopupWindow topPopupWindow;
    /**
     * Created anew on each addImage call and null until the first one, which is why onPause checks
     * it before use.
     */
    private PermissionRequestHelper permissionRequestHelper;
    /**
     * Set when the stored head value is empty.
     */
    private boolean isImg;
    /** Set once the stored head has been read: an added image is appended to it. */
    private boolean isRead;
    /**
     * Head image URLs in strip order. After a load or a successful add, the preview shows entry 0.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Holds the picked file's local path until the upload returns, then the uploaded URL.
     * updateImg's failure path removes whatever this field holds at that moment from list.
     */
    private String imgUrl;
    private HeadImageAdapter adapter;
    private Gson gson = new Gson();
    @Override
    public ActivityHeadActivityBinding getViewBinding() {
        return ActivityHeadActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
    }

    /**
     * Starts the profile load, then wires the back button and the strip. Tapping an item previews
     * it, its delete icon asks for confirmation, and the add item starts the picking flow.
     */
    @Override
    public void initView() {
        getData();
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Horizontal layout, so the images scroll side by side under the preview.
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new HeadImageAdapter(this);
        adapter.setOnItemClick(new HeadImageAdapter.onItemClick() {
            @Override
            public void onItemClick(int position) {
                GlideUtils.loadImage(HeadActivity.this,list.get(position),binding.head);
            }

            @Override
            public void onItemDeleteClick(int position) {
                    showDeleteDialog(position);
            }

            @Override
            public void onItemAddClick(int position) {
               addImage(position);
            }
        });
        binding.recycler.setLayoutManager(manager);
        binding.recycler.setAdapter(adapter);
    }

    /**
     * Picks the storage permission by platform level: READ_MEDIA_IMAGES from API 33 on,
     * READ_EXTERNAL_STORAGE below. If the permission is already held, the gallery opens at once.
     * Otherwise the explanation banner appears and the permission is requested, and
     * onPermissionsGranted later continues into getImg.
     */
    private void addImage(int position) {
        // Without the stored images the update would replace them with the new one alone.
        if (!isRead) {
            // A tap before the first load succeeds only retries the load. The user must tap add
            // again to pick an image.
            getData();
            return;
        }
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        permissionRequestHelper = new PermissionRequestHelper(this);
        permissionRequestHelper.setSettingsMessages("为了上传手机图片，请先同意存储权限");
        permissionRequestHelper.setRationaleMessages("存储权限", "此功能需要存储才能正常使用，请授予权限");
        if (permissionRequestHelper.isPermissionsGranted(permissions)) {
            getImg();
        } else {
            // The banner stays up during the system prompt and is closed by the permission
            // callbacks or in onPause.
            topPopupWindow = new TopPopupWindow(this, R.layout.popup_window_layout, "该功能需要获取您的存储权限，以便上传图片、文件信息，如您拒绝仅该功能不可使用，不会影响其它功能");
            topPopupWindow.showAtTop(binding.getRoot());
            permissionRequestHelper.requestPermissions(permissions, this);
        }
    }

    /**
     * The dialog can't be cancelled, so only its two buttons close it, and the list changes only
     * on confirm.
     */
    private void showDeleteDialog(int position) {
        CenterDialog centerDialog = new CenterDialog(HeadActivity.this, R.layout.delete_title_dialog);
        centerDialog.setCancelable(false);
        View contentView = centerDialog.getContentView();
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.confim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked case: list [a, b, c] and position 1 give removedUrl b. At i = 1 the entry
                // at index 1 is removed, which leaves [a, c], and the loop ends because the size
                // is now 2.
                String removedUrl = list.get(position);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).equals(removedUrl)) {
                        list.remove(position);
                    }
                }
                // The joined string of the remaining URLs becomes the new head value. Removing the
                // last image builds this string from an empty list.
                String imageUrl = UiUtils.getImageUrl(list);
                deleteImg(imageUrl,removedUrl,position);
                centerDialog.dismiss();
            }
        });
        centerDialog.show();
    }

    /**
     * Saves the shortened list to the user's head field first, then deletes the removed file from
     * storage. The file goes only after the profile no longer points at it. If the profile is not
     * saved, the image goes back into the list at its position; if only the file is not deleted,
     * the strip still shows the saved profile.
     */
    private void deleteImg(String imageUrl, String removedUrl, int position) {
        // Every path closes this loading dialog: the failed profile save, or the end of the delete
        // call whether it succeeds or fails.
        showDialog();
        OkHttpUtils.getInstance().postJson("/api/app/user/updateAppUser").addParam("head", imageUrl).execute(new OkHttpUtils.NetCallBack() {
            @Override
            public void onError(String message) {
                list.add(position, removedUrl);
                dismiss();
            }

            @Override
            public void onSuccess(String result) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(removedUrl);
                // The batch delete endpoint takes a JSON array of URLs. Here it always holds one
                // entry, the URL removed in showDeleteDialog.
                OkHttpUtils.getInstance().postArray("/api/common/upload/batchDelOssFile").addArray(jsonArray).execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onError(String message) {
                        // The saved profile no longer holds the image, even though its file stays.
                        onSuccess(message);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The adapter is refreshed once the profile is saved. When the last image
                        // is gone, the large preview is cleared so it doesn't keep showing a
                        // deleted image.
                        adapter.setNotifyDataSetChanged(list);
                        if(list.size()<=0){
                            binding.head.setImageDrawable(null);
                        }
                        dismiss();
                    }
                });
            }
        });
    }
    /**
     * Reads the profile and fills list from its head field. A failed request, an unparsable body
     * or a missing data object leaves isRead false, so the next add tap retries this call. Once
     * data is present, isRead is set even when head is empty, and the list is then left as it was.
     */
    private void getData() {
        OkHttpUtils.getInstance().postJson("/api/app/user/getAppUserInfo").execute(new OkHttpUtils.NetCallBack() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(String result) {
                BaseBean<UserInfoBean> baseBean = gson.fromJson(result, new TypeToken<BaseBean<UserInfoBean>>() {
                }.getType());
                if (baseBean == null) {
                    return;
                }
                UserInfoBean data = baseBean.getData();
                if (data == null) {
                    return;
                }
                isRead = true;
                String head = data.getHead();
                if (TextUtils.isEmpty(head)) {
                    isImg=true;
                    return;
                }
                // The parsed URLs replace list outright, and the preview takes the first one.
                list= UiUtils.parseImageUrls(head);
                GlideUtils.loadImage(HeadActivity.this,list.get(0),binding.head);
                adapter.setNotifyDataSetChanged(list);
            }
        });
    }

    /**
     * Opens the gallery for exactly one image, crops it with UCrop, checks its size, uploads it
     * and passes the returned URL on to updateImg. The crop screen loads images through Glide by
     * URL string.
     */
    private void getImg() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMinSelectNum(1)
                .setMaxSelectNum(1)
                .setCropEngine(new CropFileEngine() {
                    @Override
                    public void onStartCrop(Fragment fragment, Uri dataSource, Uri destinationUri, ArrayList<String> dataSources, int requestCode) {
                        UCrop uCrop = UCrop.of(dataSource, destinationUri, dataSources);
                        uCrop.setImageEngine(new UCropImageEngine() {
                            @Override
                            public void loadImage(Context context, String url, ImageView imageView) {
                                Glide.with(context).load(url).into(imageView);
                            }

                            @Override
                            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {

                            }
                        });
                        uCrop.start(fragment.getActivity(), fragment, requestCode);
                    }
                }).setPermissionDescriptionListener(new OnPermissionDescriptionListener() {
                    @Override
                    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
                        topPopupWindow = new TopPopupWindow(HeadActivity.this, R.layout.popup_window_layout, "该功能需要获取您的相机权限，以便上传照片、视频信息，如您拒绝仅该功能不可使用，不会影响其它功能");
                        topPopupWindow.showAtTop(fragment.getView());
                    }

                    @Override
                    public void onDismiss(Fragment fragment) {
                        if (topPopupWindow != null) {
                            topPopupWindow.dismiss();
                        }
                    }
                })
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Minimum and maximum selection are both 1, so the result holds a single
                        // entry. Its real path is the file that is checked and uploaded.
                        imgUrl = result.get(0).getRealPath();
                        boolean imageSizeValid = VideoImageUtils.isImageSizeValid(imgUrl);
                        // If the image is too large, a toast appears and nothing is uploaded or
                        // changed.
                        if(!imageSizeValid){
                            Toast.makeText(HeadActivity.this, "图片太大，已被过滤", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (imgUrl != null) {
                            // The loading dialog opened here is closed by an upload failure, by an
                            // unusable response, or later by updateImg's callbacks.
                            showDialog();
                            // The upload host comes from the motion.server system property and
                            // falls back to the fixed default when that property is unset.
                            FileUploader.getInstance().uploadFile(imgUrl, System.getProperty("motion.server", "https://www.upload-host.example") + "/api/common/upload/single", 0L, new FileUploader.UploadListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onProgress(int progress) {
                                }

                                @Override
                                public void onSuccess(String response) {
                                    BaseBean<FileSingleBean> baseBean = gson.fromJson(response, new TypeToken<BaseBean<FileSingleBean>>() {
                                    }.getType());
                                    if (baseBean == null) {
                                        dismiss();
                                        return;
                                    }
                                    FileSingleBean data = baseBean.getData();
                                    if (data == null) {
                                        dismiss();
                                        return;
                                    }
                                    // imgUrl must hold the uploaded URL before updateImg runs,
                                    // because that call's failure path removes imgUrl from list.
                                    // Worked case: list [a] and an upload returning b give [a, b],
                                    // and the joined string of both is sent, so the new image ends
                                    // up last in the strip.
                                    imgUrl = data.getUrl();
                                    list.add(imgUrl);
                                    String imageUrl = UiUtils.getImageUrl(list);
                                   updateImg(imageUrl);
                                }

                                @Override
                                public void onFailure(String error) {
                                    dismiss();
                                    Toast.makeText(HeadActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Sends the whole joined list as the new head value. Code 200 counts as success; any other
     * code shows the server message. If the request fails, the new image leaves the list again.
     */
    private void updateImg(String imageUrl) {
        OkHttpUtils.getInstance().postJson("/api/app/user/updateAppUser").addParam("head",imageUrl).execute(new OkHttpUtils.NetCallBack() {
            @Override
            public void onError(String message) {
                list.remove(imgUrl);
                dismiss();
            }

            @Override
            public void onSuccess(String result) {
                dismiss();
                // A fresh Gson reads only the response envelope here, taking its code and message.
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                if (baseBean.getCode()==200){
                    // The preview goes back to the first entry, not the one just added, and the
                    // strip is then refreshed with the appended list.
                    GlideUtils.loadImage(HeadActivity.this,list.get(0),binding.head);
                    adapter.setNotifyDataSetChanged(list);
                }else {
                    Toast.makeText(HeadActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Closes the top banner only while the helper reports its dialog is showing. Before the first
     * addImage call there is no helper and nothing to do.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (permissionRequestHelper == null) {
            return;
        }
        if(permissionRequestHelper.isShowDialog()){
            if(topPopupWindow!=null){
                topPopupWindow.dismiss();
            }
        }
    }

    /**
     * If the permission is denied, only the banner closes and the gallery stays shut.
     */
    @Override
    public void onPermissionsDenied() {
        if (topPopupWindow != null) {
            topPopupWindow.dismiss();
        }
    }

    /**
     * If the permission is granted, the banner closes and the flow that addImage started continues
     * into getImg.
     */
    @Override
    public void onPermissionsGranted() {
        if (topPopupWindow != null) {
            topPopupWindow.dismiss();
        }
        getImg();
    }

    /**
     * Passes the system's result to the helper, which addImage gave this activity as its callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequestHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
