/*
 * Shows and edits the signed-in user's profile. On start it fetches the profile from the server,
 * caches it with MMKVUtils and fills the views. From then on those TextViews are the form's only
 * state: the nickname screen's result and the birthday, height and weight popups all write their
 * text back into them. The save button reads them again, checks them and posts the update. The
 * popups share the mYear/currentMonth/currentDay fields with their own listeners.
 */
package com.selnorel.motion.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.example.motion.databinding.ActivityInforBinding;
import com.example.mylibrary.utils.GlideUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnorel.motion.R;
import com.selnorel.motion.bean.BaseBean;
import com.selnorel.motion.bean.UserInfoBean;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.BaseActivity;
import com.selnorel.motion.utils.CustomPopupWindow;
import com.selnorel.motion.utils.MMKVUtils;
import com.selnorel.motion.utils.TimeUtils;
import com.selnorel.motion.utils.UiUtils;

import java.util.Calendar;

public class InforActivity extends BaseActivity<ActivityInforBinding> implements View.OnClickListener {

    /**
     * Registered in initData because registerForActivityResult must be called before the activity
     * reaches STARTED. A later registration would throw.
     */
    private ActivityResultLauncher<Intent> startForResult;

    /**
     * Hold the birthday being picked in the age popup. The popup's date listener and its save
     * button both read and write them. currentMonth is 0-based like Calendar and DatePicker, so it
     * gets +1 wherever a 1-based month is needed.
     */
    public int mYear;
    public int currentMonth;
    public int currentDay;

    @Override
    public ActivityInforBinding getViewBinding() {
        return ActivityInforBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        startForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // A cancelled or failed result leaves the displayed nickname unchanged.
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        // The nickname screen returns the new name under the extra "key".
                        String nickname = data.getStringExtra("key");
                        binding.name.setText(nickname);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        getData();
        binding.save.setOnClickListener(this);
        binding.changeNickname.setOnClickListener(this);
        binding.ageBtn.setOnClickListener(this);
        binding.heightBtn.setOnClickListener(this);
        binding.widthBtn.setOnClickListener(this);
        binding.headItem.setOnClickListener(this);
        // The filter caps the introduction at 110 characters. The watcher below turns the counter
        // red from 100 upward, so 105 characters shows a red "105".
        binding.brief.setFilters(new InputFilter[]{new InputFilter.LengthFilter(110)});
        binding.brief.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 100) {
                    binding.count.setTextColor(Color.RED);
                } else {
                    binding.count.setTextColor(Color.parseColor("#CCCCCC"));
                }
                binding.count.setText(editable.length() + "");
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Picks the action from the clicked view's id. Every button in initView shares this
        // listener.
        switch (view.getId()) {
            case R.id.save:
                submitData();
                break;
            case R.id.change_nickname:
                Intent intent = new Intent(this, ChangeNicknameActivity.class);
                startForResult.launch(intent);
                break;
            case R.id.ageBtn:
                showPopupWindowAge(view);
                break;
            case R.id.heightBtn:
                showPopupWindowHeightWeight(view, true);
                break;
            case R.id.widthBtn:
                showPopupWindowHeightWeight(view, false);
                break;
            case R.id.headItem:
                startActivity(new Intent(this, HeadActivity.class));
                break;
        }
    }

    /**
     * The reply is parsed as BaseBean<UserInfoBean>. Errors are ignored, so the views keep their
     * layout text when the request fails.
     */
    private void getData() {
        OkHttpUtils.getInstance()
                .postJson("/api/app/user/getAppUserInfo")
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(String response) {
                        Gson gson = new Gson();
                        BaseBean<UserInfoBean> userInfoBean = gson.fromJson(response, new TypeToken<BaseBean<UserInfoBean>>() {
                        }.getType());
                        // Either a null body or null data stops here, before the cache or any view
                        // is touched.
                        if (userInfoBean == null) return;
                        UserInfoBean data = userInfoBean.getData();
                        if (data == null) return;
                        // Caches the whole profile under "user_info" before the views are filled.
                        MMKVUtils.putBean("user_info", data);
                        String head = data.getHead();
                        GlideUtils.loadCircleImage(InforActivity.this, UiUtils.firstImageUrl(head), binding.head);
                        binding.name.setText(data.getNickname());
                        // The birthday text is read back later as "yyyy-MM-dd" by the age popup
                        // and by submitData.
                        binding.age.setText(data.getBirthday() + "");
                        // Height, weight and introduction replace the layout text only when the
                        // server sends a non-empty value.
                        if (!TextUtils.isEmpty(data.getHeight())) {
                            binding.height.setText(data.getHeight());
                        }
                        if (!TextUtils.isEmpty(data.getWeight())) {
                            binding.width.setText(data.getWeight());
                        }
                        if (!TextUtils.isEmpty(data.getIntroduction())) {
                            binding.brief.setText(data.getIntroduction());
                        }
                    }
                });
    }

    private void showPopupWindowAge(View anchor) {
        CustomPopupWindow customPopupWindow = new CustomPopupWindow(this, R.layout.layout_age_popupwindow, anchor, false);
        View contentView = customPopupWindow.getContentView();
        DatePicker datePicker = contentView.findViewById(R.id.datePicker);
        // Stops the picker's child fields from taking focus, so the soft keyboard does not open
        // when the picker is tapped.
        datePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        TextView ageTv = contentView.findViewById(R.id.age);
        View close = contentView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopupWindow.dismiss();
            }
        });

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);     //获取年月日
        int month = calendar.get(Calendar.MONTH);   //获取到的月份是从0开始计数
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // With no birthday shown, the picker starts exactly 18 years before today, the youngest
        // age that passes the check.
        mYear = year - 18;
        currentMonth = month;
        currentDay = day;
        String birthday = binding.age.getText().toString();
        if (!TextUtils.isEmpty(birthday)) {
            String[] split = birthday.split("-");
            // Only a three-part "yyyy-MM-dd" text replaces the defaults. For example, "1995-07-03"
            // gives mYear 1995, currentMonth 6 and currentDay 3.
            if (split != null && split.length == 3) {
                mYear = Integer.parseInt(split[0]);
                currentMonth = Integer.parseInt(split[1]) - 1;
                currentDay = Integer.parseInt(split[2]);
            }
        }
        // calculateAge expects a 1-based month, so the 0-based field gets +1 here and in the
        // listener below.
        ageTv.setText(calculateAge(mYear, currentMonth + 1, currentDay) + "岁");
        datePicker.init(mYear, currentMonth, currentDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                mYear = year;
                currentMonth = monthOfYear;
                currentDay = dayOfMonth;
                ageTv.setText(calculateAge(mYear, currentMonth + 1, currentDay) + "岁");
            }
        });

        View saveBtn = contentView.findViewById(R.id.saveDate);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int age = calculateAge(mYear, currentMonth + 1, currentDay);
                // A birthday under 18 is refused with a toast, and the popup stays open so the
                // user can pick again.
                if (age < 18) {
                    Toast.makeText(InforActivity.this, "禁止未成年人使用", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The date is stored as "yyyy-MM-dd", the form that this popup and submitData
                // parse.
                String date = TimeUtils.dateToString(mYear, currentMonth + 1, currentDay, "yyyy-MM-dd");
                binding.age.setText(date);
                customPopupWindow.dismiss();
            }
        });
        customPopupWindow.show();
    }

    /**
     * Returns whole years between the given date and today. The month argument is 1-based and is
     * turned back into Calendar's 0-based month before use.
     */
    private int calculateAge(int year, int month, int day) {
        // 获取出生日期对应的Calendar对象
        Calendar birthDate = Calendar.getInstance();
        birthDate.set(year, month - 1, day);

        // 获取当前日期对应的Calendar对象
        Calendar currentDate = Calendar.getInstance();

        // 计算年龄
        int age = currentDate.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);

        // Takes one year off when this year's birthday has not yet come. For example, if today is
        // 10 March and the birth date is 20 March twenty years earlier, the month matches, the day
        // 10 is before 20, and the age is 19.
        if (currentDate.get(Calendar.MONTH) < birthDate.get(Calendar.MONTH)) {
            --age;
        } else if (currentDate.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH)) {
            if (currentDate.get(Calendar.DATE) < birthDate.get(Calendar.DATE)) {
                --age;
            }
        }

        return age;
    }


    /**
     * One popup serves both fields. Height uses 100–190 cm with a default of 170, and weight uses
     * 40–150 kg with a default of 50. isHeight chooses the range, the labels, the unit suffix and
     * which view gets the result.
     */
    private void showPopupWindowHeightWeight(View anchor, boolean isHeight) {
        CustomPopupWindow customPopupWindow = new CustomPopupWindow(this, R.layout.layout_hw_popupwindow, anchor, false);
        View contentView = customPopupWindow.getContentView();
        NumberPicker picker = contentView.findViewById(R.id.hwPicker);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        TextView hwView = contentView.findViewById(R.id.hwView);
        TextView hwData = contentView.findViewById(R.id.hwData);
        TextView saveBtn = contentView.findViewById(R.id.saveBtn);
        View close = contentView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopupWindow.dismiss();
            }
        });

        String hValue = binding.height.getText().toString();
        String wValue = binding.width.getText().toString();
        // The value line starts with the field's current text, which may be empty. The picker
        // listener only replaces it when the value moves.
        hwData.setText(isHeight ? hValue : wValue);
        hwView.setText(isHeight ? "身高:   " : "体重:   ");
        // The maximum is set before the minimum so the picker's range is valid by the time the
        // value is set.
        picker.setMaxValue(isHeight ? 190 : 150);
        picker.setMinValue(isHeight ? 100 : 40);

        // 已有数值时取其中的数字, 否则使用默认值
        int storedValue = 0;
        int defaultValue = 0;
        if (!TextUtils.isEmpty(hValue) && isHeight) {
            // Saved values carry a unit suffix, so only the digits are kept. For example, "175cm"
            // becomes 175.
            hValue = hValue.replaceAll("[^0-9]", "");
            storedValue = Integer.parseInt(hValue);
        } else if (!TextUtils.isEmpty(wValue) && !isHeight) {
            wValue = wValue.replaceAll("[^0-9]", "");
            storedValue = Integer.parseInt(wValue);
        } else {
            // The default applies only when the chosen field's text is empty.
            defaultValue = isHeight ? 170 : 50;
        }
        picker.setValue(storedValue > 0 ? storedValue : defaultValue);

        // The formatter gives each picker row its unit, the same form that the change listener
        // writes into hwData.
        picker.setFormatter(value -> {
            return isHeight ? value + "cm" : value + "kg";
        });

        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                hwData.setText(isHeight ? newVal + "cm" : newVal + "kg");
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save copies hwData as shown, including the "cm" or "kg" suffix, which is why
                // reopening strips non-digits.
                String s = hwData.getText().toString();
                if (isHeight) {
                    binding.height.setText(s);
                } else {
                    binding.width.setText(s);
                }
                customPopupWindow.dismiss();
            }
        });

        customPopupWindow.show();
    }

    /**
     * Reads every value from the views, checks that the nickname is present and the age is at
     * least 18, and then posts the update. The age sent is derived from the birthday text rather
     * than stored separately.
     */
    private void submitData() {
        String nickname = binding.name.getText().toString();
        String birthday = binding.age.getText().toString();
        int age = TimeUtils.calculateAge(birthday);
        String height = binding.height.getText().toString();
        String weight = binding.width.getText().toString();
        String brief = binding.brief.getText().toString();

        // Checks run before showDialog, so a failed check never leaves the progress dialog open.
        if (TextUtils.isEmpty(nickname)) {
            Toast.makeText(this, "昵称不可为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (age < 18) {
            Toast.makeText(this, "年龄不可低于18岁", Toast.LENGTH_SHORT).show();
            return;
        }
        showDialog();
        // Nickname, age and birthday are always sent. The optional fields below are added only
        // when they are non-empty, so blank ones are left out of the request.
        OkHttpUtils.JsonRequestBuilder postJson = OkHttpUtils.getInstance()
                .postJson("/api/app/user/updateAppUser")
                .addParam("nickname", nickname)
                .addParam("age", age)
                .addParam("birthday", birthday);
        if (!TextUtils.isEmpty(weight)) {
            postJson.addParam("weight", weight);
        }
        if (!TextUtils.isEmpty(height)) {
            postJson.addParam("height", height);
        }

        if (!TextUtils.isEmpty(brief)) {
            postJson.addParam("introduction", brief);
        }

        postJson.execute(new OkHttpUtils.NetCallBack() {
            @Override
            public void onError(String msg) {
                // Closes the progress dialog shown before the request. No message is shown on
                // error.
                InforActivity.this.dismiss();
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                // Shows the server's own message, whether it reports success or refusal, and then
                // closes the dialog.
                Toast.makeText(InforActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                InforActivity.this.dismiss();
            }
        });
    }
}
