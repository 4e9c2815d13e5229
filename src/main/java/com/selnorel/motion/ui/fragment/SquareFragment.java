/*
 * Builds the square screen: a ViewPager2 with one tab that hosts FindFragment, plus an edit button
 * that opens a PublishCommunity panel. Each edit click makes a fresh PublishCommunity and
 * PermissionRequestHelper. When the panel asks for images, storage or media permission is checked.
 * If it is missing, it is requested while a TopPopupWindow explains why, and the image picker
 * opens once it is granted. The helper and popup are kept in fields so the permission callbacks
 * and onRequestPermissionsResult reach the ones from the latest click.
 */
package com.selnorel.motion.ui.fragment;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.example.motion.databinding.FragmentSquareBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnorel.motion.R;
import com.selnorel.motion.utils.PermissionRequestHelper;
import com.example.mylibrary.utils.TopPopupWindow;
import com.selnorel.motion.view.PublishCommunity;

import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends Fragment {

    private FragmentSquareBinding binding;

    private PermissionRequestHelper permissionRequestHelper;
    private PublishCommunity publishCommunity;
    private TopPopupWindow topPopupWindow;

    /**
     * Takes the title at the tab's position, so tabTitles needs at least as many entries as the
     * adapter has pages; with one page and one title, position 0 gets "社区".
     */
    public static void setTabText(List<String> tabTitles, TabLayout.Tab tab, int position) {
        tab.setText(tabTitles.get(position));
    }

    private void initView() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new FindFragment());

        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("社区");
        // The child fragment manager and this fragment's own lifecycle tie the pages to this
        // fragment rather than to the hosting activity.
        MyFragmentStateAdapter adapter = new MyFragmentStateAdapter(getChildFragmentManager(), getLifecycle(), fragmentList);
        binding.viewPager.setAdapter(adapter);
        // attach() links tabs to pages and asks the strategy for each tab's text; it needs the
        // adapter to be set first, as done on the line above.
        new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        setTabText(tabTitles, tab, position);
                    }
                }
        ).attach();
        binding.edit.setOnClickListener(this::showEditPopupWindow);
    }

    private void showEditPopupWindow(View anchor) {
        // Every click replaces both the panel and the helper, so permission results only ever
        // reach the helper from the newest click.
        publishCommunity = new PublishCommunity(getContext(), anchor, false);
        permissionRequestHelper = new PermissionRequestHelper(this);

        String[] permission;
        // From API 33 (TIRAMISU) image and video reads use separate media permissions; older
        // versions use the single external-storage permission instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }

        publishCommunity.setOnPermissionClick(new PublishCommunity.OnPermissionClick() {
            @Override
            public void onClick() {
                // When every permission is already granted, the request and the explanation popup
                // are skipped and the picker opens directly.
                if (!permissionRequestHelper.isPermissionsGranted(permission)) {
                    permissionRequestHelper.setSettingsMessages("为了上传手机图片，请先同意存储权限");
                    permissionRequestHelper.setRationaleMessages("存储权限", "此功能需要存储才能正常使用，请授予权限");
                    permissionRequestHelper.requestPermissions(permission, new PermissionRequestHelper.PermissionCallback() {
                        @Override
                        public void onPermissionsGranted() {
                            if (topPopupWindow != null) {
                                topPopupWindow.dismiss();
                            }
                            publishCommunity.getImage();
                        }

                        @Override
                        public void onPermissionsDenied() {
                            if (topPopupWindow != null) {
                                topPopupWindow.dismiss();
                            }
                        }
                    });
                    // The callbacks read the topPopupWindow field when the result arrives, so they
                    // dismiss the popup made here; their null checks cover a result that comes
                    // before it is set.
                    topPopupWindow = new TopPopupWindow(getContext(), R.layout.popup_window_layout, "该功能需要获取您的存储权限，以便上传图片、文件信息，如您拒绝仅该功能不可使用，不会影响其它功能");
                    topPopupWindow.showAtTop(anchor);
                } else {
                    publishCommunity.getImage();
                }
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated before initView because initView reads the view pager, tab
        // layout and edit button from it.
        binding = FragmentSquareBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to the helper created on the most recent edit click; a fragment recreated
        // while the system dialog showed has none, nor a popup waiting for the result.
        if (permissionRequestHelper != null) {
            permissionRequestHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Serves the fragments built in initView by position; getItemCount fixes the page count at the
     * size of that list.
     */
    public static class MyFragmentStateAdapter extends FragmentStateAdapter {

        private final List<Fragment> fragmentList;

        public MyFragmentStateAdapter(@NonNull FragmentManager fragmentManager,
                                      @NonNull Lifecycle lifecycle,
                                      List<Fragment> fragmentList) {
            super(fragmentManager, lifecycle);
            this.fragmentList = fragmentList;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }
    }
}
