/*
 * Collects a new user's profile on two screens inside one activity and saves it with a single
 * updateAppUser request. The first screen takes sex, a birthday whose computed age is at least 18
 * and an optional avatar, which is uploaded at once through FileUploader and kept in head. The
 * second screen replaces the content view with a nickname field and a status grid built from
 * InformationManagement. On a 200 reply the values are merged into the stored user_info, the
 * WebSocket service starts and MainActivity replaces this screen.
 */
package com.selnorel.motion.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.motion.databinding.ActivityInformationBinding;
import com.example.motion.databinding.ActivityInformationtwoBinding;
import com.example.mylibrary.utils.GlideEngine;
import com.example.mylibrary.utils.GlideUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.selnorel.motion.MainActivity;
import com.selnorel.motion.R;
import com.selnorel.motion.adapter.InforStatusAdapter;
import com.selnorel.motion.bean.BaseBean;
import com.selnorel.motion.bean.FileSingleBean;
import com.selnorel.motion.bean.InforStatusInfo;
import com.selnorel.motion.bean.UserInfoBean;
import com.selnorel.motion.http.FileUploader;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.manager.InformationManagement;
import com.selnorel.motion.ui.BaseActivity;
import com.selnorel.motion.utils.MMKVUtils;
import com.selnorel.motion.utils.TimeUtils;
import com.selnorel.motion.utils.UiUtils;
import com.selnorel.motion.utils.VideoImageUtils;
import com.selnorel.motion.websocket.WebSocketService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Profile setup after the first login, in two steps: sex, birthday and avatar, then nickname and
 * status. Both steps are saved together in one updateAppUser call.
 */
public class InformationActivity extends BaseActivity<ActivityInformationBinding> implements View.OnClickListener {
    /**
     * Null while the first screen shows; nextStep sets it, and its presence sends the next subView
     * click to submitData.
     */
    private ActivityInformationtwoBinding twoBinding;
    private List<InforStatusInfo> inforStatus;
    /**
     * 1 男, 0 女, -1 not chosen yet.
     */
    private int sex = -1;
    /**
     * Written as yyyy-MM-dd by nextStep; until step one passes, birthday stays null and age 0.
     */
    private String birthday;
    private int age;
    /**
     * The uploaded avatar as the joined head string; null leaves head out of the request.
     */
    private String head;
    /**
     * The name of the last tapped status; stays null if no status is tapped.
     */
    private String statusDesc;
    private Gson gson = new Gson();

    @Override
    public ActivityInformationBinding getViewBinding() {
        return ActivityInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        binding.maleBtn.setOnClickListener(this);
        binding.girlBtn.setOnClickListener(this);
        binding.head.setOnClickListener(this);
        binding.subView.setOnClickListener(this);
        // The picker starts 18 years back, the youngest age allowed.
        Calendar calendar = Calendar.getInstance();
        // Month and day are today's, so the default birthday is exactly 18 years before today.
        binding.datePicker.updateDate(calendar.get(Calendar.YEAR) - 18, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.maleBtn:
            case R.id.girlBtn:
                // Both buttons share this case; setting selected on both keeps exactly one
                // highlighted.
                sex = v.getId() == R.id.maleBtn ? 1 : 0;
                binding.maleBtn.setSelected(sex == 1);
                binding.girlBtn.setSelected(sex == 0);
                break;
            case R.id.head:
                getImg();
                break;
            case R.id.subView:
                // The step-two layout's button has the same id as subView, so both screens' submit
                // clicks land here; twoBinding tells them apart.
                if (twoBinding == null) {
                    nextStep();
                } else {
                    submitData();
                }
                break;
        }
    }

    private void nextStep() {
        if (sex == -1) {
            Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
            return;
        }
        // DatePicker months are 0-based.
        birthday = TimeUtils.dateToString(binding.datePicker.getYear(), binding.datePicker.getMonth() + 1, binding.datePicker.getDayOfMonth(), "yyyy-MM-dd");
        // If calculateAge gives under 18, the step stops here with a toast, nothing is saved and
        // the first screen stays.
        age = TimeUtils.calculateAge(birthday);
        if (age < 18) {
            Toast.makeText(this, "年龄不可低于18岁", Toast.LENGTH_SHORT).show();
            return;
        }
        // Replacing the content view takes step one's views off the screen, but sex, birthday, age
        // and head stay in fields for submitData.
        twoBinding = ActivityInformationtwoBinding.inflate(getLayoutInflater());
        setContentView(twoBinding.getRoot());
        twoBinding.warningView.setVisibility(View.GONE);
        // A fresh list each time with nothing selected, so the grid starts with no status chosen.
        inforStatus = InformationManagement.getInforStatus();
        InforStatusAdapter adapter = new InforStatusAdapter(this, inforStatus);
        adapter.setOnItemClick(new InforStatusAdapter.onItemClick() {
            @Override
            public void onItemClick(int position) {
                statusDesc = inforStatus.get(position).getName();
            }
        });
        // Four statuses per row, so the 20 statuses fill five rows.
        twoBinding.recyclerStatus.setLayoutManager(new GridLayoutManager(this, 4));
        twoBinding.recyclerStatus.setAdapter(adapter);
        twoBinding.subView.setOnClickListener(this);
    }

    /**
     * Picks one image and uploads it as HeadActivity does; the returned URL becomes the head.
     */
    private void getImg() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMinSelectNum(1)
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only one image can be picked, so index 0 is the choice; getRealPath
                        // gives the file path the uploader needs.
                        String imgUrl = result.get(0).getRealPath();
                        if (!VideoImageUtils.isImageSizeValid(imgUrl)) {
                            Toast.makeText(InformationActivity.this, "图片太大，已被过滤", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The progress dialog is closed by dismiss in both onSuccess and
                        // onFailure.
                        showDialog();
                        // The server base comes from the motion.server system property with a
                        // fallback host; expireTime 0 uploads without an expiry.
                        FileUploader.getInstance().uploadFile(imgUrl, System.getProperty("motion.server", "https://www.upload-host.example") + "/api/common/upload/single", 0L, new FileUploader.UploadListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onProgress(int progress) {
                            }

                            @Override
                            public void onSuccess(String response) {
                                dismiss();
                                BaseBean<FileSingleBean> baseBean = gson.fromJson(response, new TypeToken<BaseBean<FileSingleBean>>() {
                                }.getType());
                                // A reply without data closes the dialog silently and leaves head
                                // unchanged, so a failed parse never clears an earlier avatar.
                                if (baseBean == null || baseBean.getData() == null) {
                                    return;
                                }
                                String url = baseBean.getData().getUrl();
                                // head is stored in the joined form the profile uses, while the
                                // raw URL is shown in the circle view.
                                head = UiUtils.getImageUrl(Collections.singletonList(url));
                                GlideUtils.loadCircleImage(InformationActivity.this, url, binding.head);
                            }

                            @Override
                            public void onFailure(String error) {
                                dismiss();
                                // Any upload failure, a missing file included, shows the same
                                // generic toast.
                                Toast.makeText(InformationActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void submitData() {
        String nickname = twoBinding.name.getText().toString();
        // An empty nickname shows the warning and sends nothing; a nonempty one hides it again.
        if (TextUtils.isEmpty(nickname)) {
            twoBinding.warningView.setVisibility(View.VISIBLE);
            return;
        }
        twoBinding.warningView.setVisibility(View.GONE);
        showDialog();
        // One request carries both steps' values; head is null when no avatar was uploaded.
        OkHttpUtils.getInstance().postJson("/api/app/user/updateAppUser")
                .addParam("sex", sex)
                .addParam("birthday", birthday)
                .addParam("age", age)
                .addParam("head", head)
                .addParam("nickname", nickname)
                .addParam("statusDesc", statusDesc)
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onError(String errorMsg) {
                        // A network error only closes the dialog; the entered values stay so the
                        // user can tap submit again.
                        dismiss();
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismiss();
                        BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                        // Only code 200 counts as success; any other code shows the server's msg
                        // and leaves the user on this screen.
                        if (baseBean.getCode() != 200) {
                            Toast.makeText(InformationActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The login wrote user_info; the saved fields are merged into it so
                        // later screens read the finished profile.
                        UserInfoBean userInfo = MMKVUtils.getBean("user_info", UserInfoBean.class);
                        userInfo.setSex(sex);
                        userInfo.setBirthday(birthday);
                        userInfo.setAge(age);
                        // A null head keeps the avatar already in user_info instead of erasing it.
                        if (head != null) {
                            userInfo.setHead(head);
                        }
                        userInfo.setNickname(nickname);
                        userInfo.setStatusDesc(statusDesc);
                        MMKVUtils.putBean("user_info", userInfo);
                        // Written only after the server has accepted the profile.
                        MMKVUtils.putBoolean("Basic_information", true);
                        WebSocketService.startService(InformationActivity.this, System.getProperty("motion.server", "https://www.app.example").replaceFirst("^http", "ws") + "/api/ws?userId=" + userInfo.getId());
                        startActivity(new Intent(InformationActivity.this, MainActivity.class));
                        // finish removes this activity so Back from MainActivity does not return
                        // to the setup screens.
                        finish();
                    }
                });
    }
}
