/*
 * Lists version entries in a vertical RecyclerView. The list holds a single VersionBean that is
 * built in code in initView.
 */
package com.selnorel.motion.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ActivityVersionBinding;
import com.selnorel.motion.adapter.VersionAdapter;
import com.selnorel.motion.bean.VersionBean;
import com.selnorel.motion.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class VersionActivity extends BaseActivity<ActivityVersionBinding> {
    private VersionAdapter adapter;
    /**
     * Filled before the adapter is created. VersionAdapter is given this same list object.
     */
    private List<VersionBean> data=new ArrayList<>();
    @Override
    public ActivityVersionBinding getViewBinding() {
        return ActivityVersionBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        VersionBean versionBean = new VersionBean("首发版本", "V1.0", "2025-07-09");
        data.add(versionBean);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
          // Created after the entry is added, so the list it receives already holds that entry
          // when the RecyclerView first lays out.
          adapter = new VersionAdapter(data);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setAdapter(adapter);


    }
}
