/*
 * Full-screen pager over the image URL list passed in the "image" extra, opened at the "position"
 * extra (default 0). A label shows the current page as index plus one over the total, e.g. "3 / 5"
 * for position 2 of five images.
 */
package com.selnorel.motion.ui.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.example.motion.databinding.ActivityImageBinding;
import com.selnorel.motion.adapter.ImageAdapter;
import com.selnorel.motion.ui.BaseActivity;

import java.util.ArrayList;

public class ImageActivity extends BaseActivity<ActivityImageBinding> {
    @Override
    public ActivityImageBinding getViewBinding() {
        return ActivityImageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        binding.backLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // These extras are the ones HomepageActivity puts when its header image is tapped.
        ArrayList<String> imageList = getIntent().getStringArrayListExtra("image");
        int position = getIntent().getIntExtra("position", 0);

        ImageAdapter imageAdapter = new ImageAdapter(imageList);
        binding.viewPager2.setAdapter(imageAdapter);

// 初始化ViewPager2的当前位置
        binding.viewPager2.setCurrentItem(position);

// 添加图片切换监听器以更新页码显示
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Recomputed from the selected page each time, so swiping keeps the label in step.
                binding.imageIndexTextView.setText((position + 1) + " / " + imageList.size());
            }
        });

// 初始化页码显示
        binding.imageIndexTextView.setText((position + 1) + " / " + imageList.size());
    }
}
