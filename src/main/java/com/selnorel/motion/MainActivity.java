/*
 * Hosts the main screen: a five-tab bar over four fragments that are added once and then only
 * shown or hidden. Tab positions map to fragments with the center tab, position 2, skipped,
 * because tapping it opens MotionTypeActivity and moves the selection back to the previous tab.
 * Incoming messages set a persisted unread flag and show the badge on the 消息 tab. onResume
 * restores that badge and forces the 我的 tab while teenage mode is on.
 */
package com.selnorel.motion;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.motion.databinding.ActivityMainBinding;
import com.google.android.material.tabs.TabLayout;
import com.selnorel.motion.bean.SendMessageInfo;
import com.selnorel.motion.ui.BaseActivity;
import com.selnorel.motion.ui.activity.MotionTypeActivity;
import com.selnorel.motion.ui.fragment.MessageFragment;
import com.selnorel.motion.ui.fragment.MinFragment;
import com.selnorel.motion.ui.fragment.PlanetFragment;
import com.selnorel.motion.ui.fragment.SquareFragment;
import com.selnorel.motion.utils.MMKVUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Index into fragmentList of the fragment now shown, not a tab position; its default 0 matches
     * the first fragment that initView shows.
     */
    private int currentIndex;
    private FragmentManager fragmentManager;
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Order defines tab positions: index 2 is the center action tab with an icon only, and 消息 is
     * matched by its text to pick up the badge view.
     */
    public String[] tabTitles = new String[]{
            "燃信",
            "社区",
            "运动",
            "消息",
            "我的"
    };


    private int previousSelectedTabPosition;
    private View customView;
    private TextView messageText;

    private SquareFragment squareFragment;

    /**
     * Target of the handler registered in initView through setMessageHandler; it forwards to
     * processMessage on the given activity.
     */
    public static void dispatchMessage(MainActivity mainActivity, SendMessageInfo info) {
        mainActivity.processMessage(info);
    }

    /**
     * Does nothing until initView has found the 消息 tab's badge view; otherwise it stores the
     * unread flag so onResume shows the badge again, then shows it now.
     */
    private void processMessage(SendMessageInfo info) {
        if (messageText != null) {
            MMKVUtils.putBoolean("un_read", true);
            messageText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    private int selectedColor = Color.parseColor("#07C160");
    private int unselectedColor = Color.parseColor("#8A000000");

    /**
     * Tab positions 0 and 1 keep their index, 3 maps to 2 and 4 to 3; position 2 has no fragment
     * and returns before any transaction. Example: from tab 0 to tab 4, fragment 0 is hidden,
     * position becomes 3, MinFragment is shown and currentIndex is 3. Hiding instead of replacing
     * keeps each fragment's state.
     */
    private void switchFragment(int position) {
        if (position == 2) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentIndex != -1) {
            transaction.hide(fragmentList.get(currentIndex));
        }
        if (position > 2) position--;
        transaction.show(fragmentList.get(position));
        currentIndex = position;
        transaction.commit();
    }


    @Override
    public void initData() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // In teenage mode every tab change but to 我的 is refused with a toast, and the
                // selection goes back to 我的, the tab shown.
                if (isTeenageMode && tab.getPosition() != 4) {
                    Toast.makeText(MainActivity.this, "青少年模式下无法使用该功能", Toast.LENGTH_SHORT).show();
                    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(4));
                    return;
                }
                // Selecting the previous tab here fires this listener again for that tab, which
                // then recolors it and switches to its fragment, so the center tab does not stay
                // selected.
                int selectedTabPosition = binding.tabLayout.getSelectedTabPosition();
                if (selectedTabPosition == 2) {
                    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(previousSelectedTabPosition));
                    Intent intent = new Intent(MainActivity.this, MotionTypeActivity.class);
                    startActivity(intent);
                    return;
                }

                updateTabColor(tab, true);
                previousSelectedTabPosition = selectedTabPosition;
                if (previousSelectedTabPosition != selectedTabPosition) {
                    updateTabColor(binding.tabLayout.getTabAt(previousSelectedTabPosition), false);
                }
                switchFragment(selectedTabPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (binding.tabLayout.getSelectedTabPosition() != 2) {
                    updateTabColor(tab, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Colors only the name text of tabs with a custom view; position 2 is skipped because its view
     * is the icon layout, which gets no text.
     */
    private void updateTabColor(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        if (customView != null) {
            int color = selected ? selectedColor : unselectedColor;
            if (tab.getPosition() != 2) {
                TextView nameText = customView.findViewById(R.id.name);
                nameText.setTextColor(color);
            }
        }
    }

    @Override
    public void initView() {
        fragmentList.clear();
        PlanetFragment planetFragment = new PlanetFragment();
        squareFragment = new SquareFragment();
        MessageFragment messageFragment = new MessageFragment();
        MinFragment minFragment = new MinFragment();

        fragmentList.add(planetFragment);
        fragmentList.add(squareFragment);
        fragmentList.add(messageFragment);
        fragmentList.add(minFragment);

        fragmentManager = getSupportFragmentManager();
        // All four fragments are added and hidden in one transaction and only the first is shown,
        // so switchFragment afterwards only toggles visibility.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment f : fragmentList) {
            transaction.add(R.id.fragmentContainer, f);
            transaction.hide(f);
        }

        // 设置默认显示的Fragment
        transaction.show(fragmentList.get(0));
        transaction.commit();

        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            if (i != 2) {
                // customView is a field reused for each tab; each tab keeps its own inflated view
                // through setCustomView.
                customView = LayoutInflater.from(this).inflate(R.layout.tab_icon_text_layout, null);
                TextView nameText = customView.findViewById(R.id.name);
                // Only the 消息 tab's view supplies messageText, the badge that processMessage and
                // onResume toggle.
                if (tabTitles[i].equals("消息")) {
                    messageText = customView.findViewById(R.id.message_count);
                }
                nameText.setText(tabTitles[i]);

            } else {
                customView = LayoutInflater.from(this).inflate(R.layout.tab_icon_text_layout2, null);
                ImageView iconView = customView.findViewById(R.id.icon);
                iconView.setImageResource(R.drawable.icon_25_writh);
            }

            tab.setCustomView(customView);
            binding.tabLayout.addTab(tab);
        }
        // 设置默认选中的Tab和颜色
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
        // Colored directly, as the first added tab may already be selected, in which case
        // selectTab reports a reselect and onTabReselected does nothing.
        updateTabColor(binding.tabLayout.getTabAt(0), true);
        setMessageHandler(info -> dispatchMessage(this, info));
    }

    private boolean isTeenageMode;

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume so a change made on another screen takes effect on return.
        isTeenageMode = MMKVUtils.getBoolean("teenage_mode", false);
        if (binding.tabLayout != null) {
            if (isTeenageMode) {
                // Position 4 maps to fragment index 3, MinFragment. The selection moves to tab 4
                // too, so every other tab can be tapped once the mode is off. Only the colors of
                // tabs 0 and 4 are updated here.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(4));
                switchFragment(4);
                updateTabColor(binding.tabLayout.getTabAt(0), false);
                updateTabColor(binding.tabLayout.getTabAt(4), true);
            }
        }

        if (messageText != null) {
            // Hides the badge when the stored flag is false, so clearing un_read elsewhere removes
            // it on return.
            messageText.setVisibility(MMKVUtils.getBoolean("un_read", false) ? View.VISIBLE : View.GONE);
        }
    }
}
