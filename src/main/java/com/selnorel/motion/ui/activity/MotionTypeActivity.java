package com.selnorel.motion.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnorel.motion.R;
import com.selnorel.motion.adapter.MyViewPagerAdapter;
import com.selnorel.motion.ui.BaseActivity;
import com.selnorel.motion.ui.fragment.OutdoorFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Sport type tabs, each an outdoor map page. activity_motion_type has no binding, so its root
 * stands in for one and the views are looked up by id.
 */
public class MotionTypeActivity extends BaseActivity<ViewBinding> {
    /**
     * The tab position is the param MotionActivity reads: 1 running, 2 cycling, anything else
     * walking.
     */
    private final String[] tabTitles = {"步行", "跑步", "骑行"};

    @Override
    public ViewBinding getViewBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_motion_type, null);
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
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            fragmentList.add(OutdoorFragment.newInstance(i));
        }
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new MyViewPagerAdapter(this, fragmentList));
        // Swipes belong to the map, so pages change only through the tabs.
        viewPager.setUserInputEnabled(false);
        new TabLayoutMediator(findViewById(R.id.tabLayout), viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitles[position]);
            }
        }).attach();
    }
}
