/*
 * Shows the cached user's profile as a read-only list. initView reads user_info from MMKV, turns
 * ten fields into label-and-value rows through add, and hands the rows to PersonalAdapter on a
 * vertical RecyclerView. The back view closes the screen.
 */
package com.selnorel.motion.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnorel.motion.R;
import com.selnorel.motion.adapter.PersonalAdapter;
import com.selnorel.motion.bean.PersonalBean;
import com.selnorel.motion.bean.UserInfoBean;
import com.selnorel.motion.ui.BaseActivity;
import com.selnorel.motion.utils.MMKVUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the personal information collected about the user, with the values cached in MMKV
 * user_info. activity_personal_layout has no binding, so its root stands in for one.
 */
public class PersonalInforMationActivity extends BaseActivity<ViewBinding> {
    /**
     * Filled in display order by add, which only appends.
     */
    private List<PersonalBean> data = new ArrayList<>();

    @Override
    public ViewBinding getViewBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_personal_layout, null);
        return () -> root;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        UserInfoBean user = MMKVUtils.getBean("user_info", UserInfoBean.class);
        add("手机号码", user.getPhone());
        add("昵称", user.getNickname());
        // Sex 1 gives the first label and any other value gives the second, so this row never
        // shows the unfilled placeholder.
        add("性别", user.getSex() == 1 ? "男" : "女");
        add("生日", user.getBirthday());
        add("身高", user.getHeight());
        add("体重", user.getWeight());
        add("个人简介", user.getIntroduction());
        add("所在城市", user.getCity());
        add("真实姓名", user.getRealName());
        add("支付宝账号", user.getAliLoginId());
        PersonalAdapter adapter = new PersonalAdapter(this);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // The rows are handed over after the adapter is attached, in the order they were added.
        adapter.setNotifyDataSetChanged(data);
    }

    /**
     * The adapter shows only a name, so each row carries its label and value together.
     */
    private void add(String label, String value) {
        // Null or empty values show the placeholder instead: a label with an empty value gives the
        // label, a full-width colon, then the placeholder.
        data.add(new PersonalBean(label + "：" + (TextUtils.isEmpty(value) ? "未填写" : value)));
    }
}
