/*
 * Shows a popup form for posting a community entry with up to 150 characters of text, either
 * images or one video, optional sport stats and a city, then uploads the media and publishes the
 * entry. The constructor builds and shows the popup through initView. getImage opens the picker
 * and setStepBitmap adds a bitmap and fills in the stats. The shared image list backs the adapter,
 * is filled by the picker callback and is read by the upload. On submit, uploadAndPublish runs on
 * an IO thread and stores the returned URLs in dataBeans or videoUrl before publishCommunityMsg
 * sends the post. isImg chooses between the image path and the video path throughout.
 */
package com.selnorel.motion.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.example.mylibrary.utils.GlideEngine;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.selnorel.motion.R;
import com.selnorel.motion.adapter.CommunityAdapter;
import com.selnorel.motion.bean.BaseBean;
import com.selnorel.motion.bean.FileSingleBean;
import com.selnorel.motion.bean.ImageItem;
import com.selnorel.motion.bean.UpdateBatchBean;
import com.selnorel.motion.http.LocationHelper;
import com.selnorel.motion.http.MultiImageUploader;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.http.VideoUploader;
import com.selnorel.motion.utils.AndroidThreadPool;
import com.selnorel.motion.utils.CustomPopupWindow;
import com.selnorel.motion.utils.MMKVUtils;
import com.selnorel.motion.utils.TimeUtils;
import com.example.mylibrary.utils.TopPopupWindow;
import com.selnorel.motion.utils.UiUtils;
import com.selnorel.motion.utils.VideoImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishCommunity extends View {

    private CustomPopupWindow customPopupWindow;
    private TopPopupWindow topPopupWindow;
    private CommunityAdapter communityAdapter;
    private String content;
    /**
     * Results of the batch image upload; publishCommunityMsg reads their URLs, and it is set only
     * by the image upload's success callback.
     */
    private List<UpdateBatchBean.DataBean> dataBeans;
    private Context context;


    private TextView averageCount;
    private TextView timeCount;
    private TextView kilocalorieCount;
    private TextView kilometerCount;
    private TextView motionText;
    private ImageView motionStatus;
    private TextView location;
    private String mCity;
    /**
     * Set by the video upload's success callback just before publishCommunityMsg reads it.
     */
    private String videoUrl;
    /**
     * Must be set through setOnPermissionClick before the adapter's add action fires, because
     * onAddClick calls it without a null check.
     */
    private OnPermissionClick onPermissionClick;

    /**
     * True once images or a step bitmap are added. It picks the batch image upload and msgType 0,
     * and limits the picker to images. It is cleared when a delete leaves at most one entry.
     */
    private boolean isImg;


    /**
     * Backing list for the adapter. It starts with one empty ImageItem and otherwise holds
     * file-path items or bitmap items.
     */
    private List<ImageItem> image;

    private Gson gson = new Gson();


    /**
     * motion decides whether the sport stat views are looked up and shown; when false those
     * fields stay null.
     */
    public PublishCommunity(Context context, View view, boolean motion) {
        super(context);
        // The popup is shown as soon as the object is constructed.
        initView(context, view, motion);
    }


    private void getLocation(View view) {
        LocationHelper locationHelper = new LocationHelper(context);
        // One-off location request: on success the city is stored in mCity and shown. On failure
        // the location text is left unchanged.
        locationHelper.startLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onSuccess(AMapLocation aMapLocation) {
                mCity = aMapLocation.getCity();
                location.setText(mCity + "");
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }


    private void initView(Context context, View view, boolean motion) {
        this.context = context;
        communityAdapter = new CommunityAdapter(context);
        image = new ArrayList<>();
        // Every form view below is looked up from this popup's content view, which is anchored to
        // the passed view.
        customPopupWindow = new CustomPopupWindow(getContext(), R.layout.popup_motion_dynamics_layout, view, true);
        View contentView = customPopupWindow.getContentView();
        LinearLayout motionLayout = contentView.findViewById(R.id.motion_layout);
        location = contentView.findViewById(R.id.location);
        LinearLayout statusView = contentView.findViewById(R.id.statusView);
        EditText dynamicsContent = contentView.findViewById(R.id.dynamicsContent);

        TextView contentNum = contentView.findViewById(R.id.contentNum);
        dynamicsContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) { // 检查输入的字符数
                // Enforces a 150-character limit. If a paste makes the text 160 characters, it is
                // cut to the first 150. setText then fires this callback again with length 150,
                // and that second call updates the counter to "150/150".
                if (s.length() > 150) {
                    // 超过最大字符数的处理，例如切除多余的字符
                    String trimmedText = s.toString().substring(0, 150);
                    dynamicsContent.setText(trimmedText);
                    // 移动光标到文本末尾
                    dynamicsContent.setSelection(150);
                } else {
                    contentNum.setText(s.length() + "/150");
                }
            }
        });
        // Only when motion is true are the stat views found. Otherwise those fields stay null,
        // publishCommunityMsg skips the stats, and setStepBitmap cannot be used because it writes
        // to them unchecked.
        if (motion) {

            motionStatus = contentView.findViewById(R.id.motionStatus);
            motionText = contentView.findViewById(R.id.motionText);
            timeCount = contentView.findViewById(R.id.timeCount);
            kilocalorieCount = contentView.findViewById(R.id.kilocalorieCount);
            averageCount = contentView.findViewById(R.id.averageCount);
            kilometerCount = contentView.findViewById(R.id.kilometerCount);

            motionLayout.setVisibility(VISIBLE);
            statusView.setVisibility(VISIBLE);
        } else {
            motionLayout.setVisibility(GONE);
            statusView.setVisibility(GONE);

        }


        contentView.findViewById(R.id.exitBack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopupWindow.dismiss();
            }
        });

        location.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the cached city under "city_location" first, and asks for a fresh location
                // only when that cache is empty.
                mCity = MMKVUtils.getString("city_location", "");
                location.setText(mCity + "");
                if (TextUtils.isEmpty(mCity)) {
                    getLocation(v);
                }


            }
        });


        RecyclerView recyclerImg = contentView.findViewById(R.id.recyclerImg);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerImg.setLayoutManager(layoutManager);
        recyclerImg.setAdapter(communityAdapter);

        // The empty item keeps the list non-empty, which the submit check relies on when it reads
        // image.get(0).
        image.add(new ImageItem());
        communityAdapter.setNotifyDataSetChanged(image);

        communityAdapter.setListener(new CommunityAdapter.OnItemClickListener() {
            @Override
            public void onAddClick() {
                onPermissionClick.onClick();
            }

            @Override
            public void onDeleteClick(int position) {
                // With the empty item plus two images, deleting one leaves 2 entries and isImg
                // stays true. Deleting another leaves 1 entry, so isImg becomes false. If the list
                // empties, a fresh empty item is added back.
                image.remove(position);
                communityAdapter.notifyDataSetChanged();
                if (image.size() <= 1) {
                    isImg = false;
                }

                if (image.size() <= 0) {
                    image.add(new ImageItem());
                }
            }
        });


        contentView.findViewById(R.id.edit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is required. When the list has a single entry, that entry must have a file
                // path, so the lone empty item is refused. Two or more entries pass without
                // further checks.
                content = dynamicsContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(context, "内容未填写", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (image.size() <= 1) {
                    if (TextUtils.isEmpty(image.get(0).getFilePath())) {
                        Toast.makeText(context, "您还未选择图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


                // The upload runs off the UI thread, and the popup closes with a notice right away
                // without waiting. Any later failure is reported only through toasts from the
                // upload and publish callbacks.
                AndroidThreadPool.getInstance().executeIoTask(new Runnable() {
                    @Override
                    public void run() {


                        uploadAndPublish();
                    }
                });
                customPopupWindow.dismiss();
                Toast.makeText(context, "审核成功后，将自动发布，请耐心等待", Toast.LENGTH_SHORT).show();


            }
        });

        customPopupWindow.show();

    }


    /**
     * 根据扩展名判断是否为视频文件
     */
    public static boolean isVideoFileByExtension(String filePath) {
        // Null or empty paths are not videos.
        if (filePath == null || filePath.isEmpty()) {
            return false;
        }

        String[] videoExtensions = {
                ".mp4", ".m4v", ".mkv", ".webm", ".avi",
                ".mov", ".wmv", ".flv", ".3gp", ".mpeg", ".mpg"
        };

        // 提取文件后缀名（包含点号）
        String extension = "";
        int lastDotIndex = filePath.lastIndexOf('.');
        // An extension is taken only when the last dot is neither the first nor the last
        // character, and it is compared in lower case. "/a/clip.MP4" gives ".mp4" and returns
        // true. ".mp4" and "clip." both give "" and return false. "/d.v/file" gives ".v/file" and
        // returns false.
        if (lastDotIndex > 0 && lastDotIndex < filePath.length() - 1) {
            extension = filePath.substring(lastDotIndex).toLowerCase();
        }

        // 检查后缀名是否在常见视频格式列表中
        for (String ext : videoExtensions) {
            if (ext.equals(extension)) {
                return true;
            }
        }

        return false;
    }


    public interface OnPermissionClick {

        void onClick();

    }


    /**
     * 发布社区动态信息
     */
    private void publishCommunityMsg() {
        // msgType is 0 for images and 1 for video, and createTime is today's date as yyyy-MM-dd.
        OkHttpUtils.JsonRequestBuilder jsonRequestBuilder = OkHttpUtils.getInstance().postJson("/api/app/community/publishCommunityMsg")
                .addParam("msgType", isImg ? 0 : 1)
                .addParam("msgDesc", content)
                .addParam("createTime", TimeUtils.getCurrentDateString("yyyy-MM-dd"));
        if (isImg) {
            ArrayList<String> urls = new ArrayList<>();
            // Collects each uploaded URL from the batch result and hands the list to
            // UiUtils.getImageUrl to form msgGif.
            for (int i = 0; i < dataBeans.size(); i++) {
                urls.add(dataBeans.get(i).getUrl());
            }
            jsonRequestBuilder.addParam("msgGif", UiUtils.getImageUrl(urls));
        } else {
            jsonRequestBuilder.addParam("videoUrl", videoUrl);
        }
        //判断运动状态是否为空
        if (timeCount != null) {
            String timeCountText = timeCount.getText().toString();
            String kilocalorie = kilocalorieCount.getText().toString();
            String averageSpeed = averageCount.getText().toString();
            String kilometer = kilometerCount.getText().toString();
            String motionTextStr = motionText.getText().toString();

            if (!TextUtils.isEmpty(timeCountText)) {
                jsonRequestBuilder.addParam("sportDuration", timeCountText)
                        .addParam("sportUse", kilocalorie)
                        .addParam("averageSpeed", averageSpeed)
                        .addParam("kilometer", kilometer)
                        .addParam("sportType", motionTextStr);

            }

        }


        // The address is sent only when a city has been obtained.
        if (!TextUtils.isEmpty(mCity)) {
            jsonRequestBuilder.addParam("address", mCity);
        }

        jsonRequestBuilder.execute(new OkHttpUtils.NetCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Object data = jsonObject.get("data");
                    // Only a Boolean false in "data" produces a failure toast; true or any
                    // non-Boolean value shows nothing. A missing "data" key or an unparsable body
                    // throws JSONException, which is caught and printed.
                    if (data instanceof Boolean) {
                        boolean published = (boolean) data;
                        if (!published) {
                            Toast.makeText(context, "发布失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Toast.makeText(context, "发布失败", Toast.LENGTH_SHORT).show();
            }
        });


    }


    private void uploadAndPublish() {

        // Builds a mixed list of file-path Strings and Bitmaps. An item with both adds both, and
        // the empty item adds nothing.
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < image.size(); i++) {
            if (!TextUtils.isEmpty(image.get(i).getFilePath())) {
                list.add(image.get(i).getFilePath());
            }
            if (image.get(i).getBitmap() != null) {
                list.add(image.get(i).getBitmap());
            }
        }

        // On the video path, index 0 is uploaded, because the video branch of getImage replaced
        // the last (empty) entry with the video.
        if (isImg) {
            MultiImageUploader uploader = MultiImageUploader.getInstance(context);
            // The server base comes from the "motion.server" system property, falling back to the
            // given default.
            uploader.uploadImages(list, System.getProperty("motion.server", "https://www.community-app.example") + "/api/common/upload/batch", 0, null, new MultiImageUploader.UploadListener() {
                @Override
                public void onSuccess(String responseBody) {
                    // A null parse result, or no returned URLs, ends in a failure toast without
                    // publishing.
                    UpdateBatchBean upData = gson.fromJson(responseBody, UpdateBatchBean.class);
                    if (upData == null) {
                        Toast.makeText(context, "发布失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dataBeans = upData.getData();
                    // Publishing happens only when the upload returns at least one URL; a refusal
                    // in the body is told as a failure.
                    if (dataBeans != null && dataBeans.size() > 0) {
                        publishCommunityMsg();
                    } else {
                        Toast.makeText(context, "发布失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String error) {
                    Toast.makeText(context, "发布失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progress) {
                }
            });

        } else {

            VideoUploader.getInstance().uploadVideo(image.get(0).getFilePath(), System.getProperty("motion.server", "https://www.community-app.example") + "/api/common/upload/single", 0, new VideoUploader.UploadListener() {
                @Override
                public void onSuccess(String responseBody) {
                    // A TypeToken is needed so Gson keeps the generic FileSingleBean type inside
                    // BaseBean.
                    BaseBean<FileSingleBean> baseBean = gson.fromJson(responseBody, new TypeToken<BaseBean<FileSingleBean>>() {
                    }.getType());
                    if (baseBean == null) {
                        Toast.makeText(context, "发布失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    FileSingleBean data = baseBean.getData();
                    // A refusal in the body (no data) is told as a failure.
                    if (data == null) {
                        Toast.makeText(context, "发布失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    videoUrl = data.getUrl();
                    publishCommunityMsg();
                }

                @Override
                public void onFailure(String error) {
                    Toast.makeText(context, "发布失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progress) {

                }
            });
        }

    }


    public void getImage() {

        // The empty item counts toward the 9. With the empty item plus two images (size 3), up to
        // 6 more can be picked. At size 10 or more the picker does not open.
        if (image.size() > 9) {
            return;
        }


        PictureSelector.create(context)
                .openGallery(isImg ? SelectMimeType.ofImage() : SelectMimeType.ofAll())
                .setMinSelectNum(1)// 圖片或視頻最小選擇數量，默認1
                .isDisplayCamera(false)//是否顯示拍照按鈕
                .setMaxSelectNum(image.size() <= 9 ? 9 - image.size() : 0)//最大選擇數量
                .setPermissionDescriptionListener(new OnPermissionDescriptionListener() {
                    @Override
                    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
                        // An explanation banner is shown at the top of the picker fragment while
                        // permission is requested, and it is removed in onDismiss.
                        topPopupWindow = new TopPopupWindow(getContext(), R.layout.popup_window_layout, "该功能需要获取您的相机权限，以便上传照片、视频信息，如您拒绝仅该功能不可使用，不会影响其它功能");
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
                        // Only the first result decides the video case. A video longer than 90
                        // seconds is rejected. Otherwise it replaces the last entry, any other
                        // results are ignored, and isImg is left unchanged so the upload takes the
                        // video path.
                        String realPath = result.get(0).getRealPath();
                        boolean isVideo = isVideoFileByExtension(realPath);
                        if (isVideo) {
                            if (VideoImageUtils.isVideoDurationExceed(realPath, 90)) {
                                Toast.makeText(context, "视频不可超过1:30分", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                image.remove(image.size() - 1);
                                image.add(new ImageItem(result.get(0).getRealPath(), true));
                                communityAdapter.setNotifyDataSetChanged(image);
                                return;
                            }
                        }

                        // Each image is size-checked, and oversized ones are skipped with a toast.
                        // isImg becomes true even if every image was filtered out.
                        for (int i = 0; i < result.size(); i++) {

                            if (VideoImageUtils.isImageSizeValid(result.get(i).getRealPath())) {

                                ImageItem imageItem = new ImageItem(result.get(i).getRealPath(), false);
                                imageItem.setImage(true);
                                image.add(imageItem);
                            } else {
                                Toast.makeText(context, "图片太大，已被过滤", Toast.LENGTH_SHORT).show();
                            }
                        }
                        isImg = true;
                        communityAdapter.setNotifyDataSetChanged(image);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public void setOnPermissionClick(OnPermissionClick onPermissionClick) {
        this.onPermissionClick = onPermissionClick;
    }


    /**
     * Needs the form to have been built with motion true. Setting isImg sends submission down the
     * image path with the bitmap included in the upload list. A motion value of 1 means running, 2
     * means cycling, and any other value means walking.
     */
    public void setStepBitmap(Bitmap bitmap, String timeCount, String kilocalorieCount, String averageCount, String kilometer, int motion) {
        isImg = true;
        image.add(new ImageItem(bitmap));
        this.timeCount.setText(timeCount);
        this.kilocalorieCount.setText(kilocalorieCount);
        this.averageCount.setText(averageCount);
        this.kilometerCount.setText(kilometer);
        if (motion == 1) {
            motionStatus.setImageResource(R.drawable.icon_25);
            motionText.setText("跑步运动");
        } else if (motion == 2) {
            motionStatus.setImageResource(R.drawable.icon_1);
            motionText.setText("骑行运动");
        } else {
            motionStatus.setImageResource(R.drawable.icon_24);
            motionText.setText("步行运动");
        }

    }


}
