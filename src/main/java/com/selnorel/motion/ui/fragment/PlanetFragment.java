/*
 * Shows a paged list of app users fetched from the server, filtered by a stored sex choice and,
 * optionally, by the user's city, with a header button that shows today's step count. onCreateView
 * builds the list and pull-to-refresh, then initData decides whether to ask about location first,
 * locate first, or load page 1 directly. A location fix stores the city, posts it to the
 * user-update endpoint and only then reloads page 1, while filter choices made in the popup menu
 * are written to MMKV keys that later loads read. Step counting needs activity-recognition
 * permission; the granted state is kept under "usingStepSensor", and counting is started in
 * onResume and stopped in onStop.
 */
package com.selnorel.motion.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.example.motion.databinding.FragmentPlanetBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnorel.motion.R;
import com.selnorel.motion.adapter.PlanetAdapter;
import com.selnorel.motion.bean.BaseBean;
import com.selnorel.motion.bean.GetAppUserBean;
import com.selnorel.motion.http.LocationHelper;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.manager.StepCounterManager;
import com.selnorel.motion.ui.activity.HomepageActivity;
import com.example.mylibrary.utils.CenterDialog;
import com.selnorel.motion.utils.CustomPopupWindow;
import com.selnorel.motion.utils.LoadingDialog;
import com.selnorel.motion.utils.MMKVUtils;
import com.selnorel.motion.utils.PermissionRequestHelper;
import com.example.mylibrary.utils.TopPopupWindow;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for its own clicks, list item clicks, permission results, step counter
 * events and location results, so every helper created here calls back into this same instance.
 */
public class PlanetFragment extends Fragment implements View.OnClickListener, PlanetAdapter.OnItemClickListener
        , PermissionRequestHelper.PermissionCallback, StepCounterManager.StepCountListener, StepCounterManager.StepNotSupportedListener
        , LocationHelper.LocationCallback {
    private FragmentPlanetBinding binding;
    /**
     * Text put on the step button in place of a count once the device has reported that it has no
     * step counter.
     */
    private String title = "聊天";
    private PlanetAdapter planetAdapter;
    private LinearLayoutManager linearLayoutManager;
    private TopPopupWindow topPopupWindow;
    /**
     * Created lazily by getStepCount and null until then, which is why onResume and onStop check
     * it before use.
     */
    public StepCounterManager stepCounterManager;
    private PermissionRequestHelper permissionRequestHelper;
    private String[] permission = {Manifest.permission.ACTIVITY_RECOGNITION};
    private String[] permissionLocation = {Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Backing list handed to the adapter; a page 1 response clears it and later pages append to
     * it.
     */
    private List<GetAppUserBean.ListBean> beanList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; reset to 1 on refresh, on filter confirm and after a
     * city update.
     */
    private int indexPage = 1;
    private TextView national;
    private TextView sameCity;
    /**
     * Pending sex choice while the menu is open: -1 all, 1 for maleBtn, 0 for girlBtn; stored only
     * on confirm.
     */
    private int sex;
    /**
     * Pending whole-country choice while the menu is open; onResume can also set it false after a
     * return from settings.
     */
    private boolean isAllCity;
    /**
     * Set when the same-city button sent the user to the settings screen, so onResume re-checks
     * the location permission once on return.
     */
    private boolean isPermissionLocation;
    /**
     * Makes the "usingStepSensor" write in onStepCountChanged happen only once per fragment
     * instance.
     */
    private boolean isSensor;
    private LoadingDialog loadingDialog;
    /**
     * City sent with each page request; null or empty means no city parameter is added.
     */
    private String mCity;
    private LocationHelper locationHelper;

    /**
     * Static entry used by the runnable posted in checkStepPermission; it shows the popup built
     * there.
     */
    public static void showTopPopup(PlanetFragment fragment) {
        fragment.showTopPopupWindow();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Posts pageIndex with a page size of 10. Both callbacks close the loading dialog and end any
     * refresh or load-more animation.
     */
    private void getData(int pageIndex) {
        OkHttpUtils.JsonRequestBuilder builder = OkHttpUtils.getInstance().postJson("/api/app/user/pageGetAppUser")
                .addParam("pageIndex", pageIndex).addParam("pageSize", 10);
        // -1 is the "all" default, so in that case no sex parameter is sent at all.
        int sexStatus = MMKVUtils.getInt("sex_status", -1);
        if (sexStatus != -1) {
            builder.addParam("sex", sexStatus);
        }

        if (!TextUtils.isEmpty(mCity)) builder.addParam("city", mCity);
        builder.execute(new OkHttpUtils.NetCallBack() {
            @Override
            public void onError(String error) {
                dismiss();
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String response) {
                dismiss();
                BaseBean<GetAppUserBean> baseBean = new Gson().fromJson(response, new TypeToken<BaseBean<GetAppUserBean>>() {
                }.getType());
                // Page 1 replaces the list: the no-more-data state is reset and old rows are
                // cleared before the new rows are appended, so a refresh or filter change never
                // mixes in earlier results.
                if (pageIndex == 1) {
                    binding.refreshLayout.resetNoMoreData();
                    beanList.clear();
                    planetAdapter.notifyDataSetChangedAll(beanList);
                }
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // A null body or null data stops here after the animations have ended, leaving the
                // list as it was (empty if this was page 1).
                if (baseBean == null) return;
                GetAppUserBean data = baseBean.getData();
                if (data == null) return;
                List<GetAppUserBean.ListBean> list = data.getList();
                beanList.addAll(list);
                planetAdapter.notifyDataSetChangedAll(beanList);

                // A short page means the last page. For example, 7 rows on page 3 marks no more
                // data and leaves indexPage at 3, while 10 rows move it to 4 so the next load-more
                // asks for page 4.
                if (list.size() < 10) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    binding.refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    indexPage++;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The adapter and layout manager are set before initData, because initData may start a
        // load whose success callback updates the adapter.
        binding = FragmentPlanetBinding.inflate(inflater, container, false);
        planetAdapter = new PlanetAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.setLayoutManager(linearLayoutManager);
        binding.recycler.setAdapter(planetAdapter);
        planetAdapter.setOnItemClickListener(this);
        // Built here so it exists before initData checks the location permission.
        permissionRequestHelper = new PermissionRequestHelper(this);
        binding.refreshLayout.setEnableRefresh(true);//是否启用下拉刷新
        binding.refreshLayout.setEnableLoadMore(true);//是否启用上拉加载
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));//设置 Footer 为 经典样式
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));//设置 Header 为 经典样式
        initData();
        return binding.getRoot();
    }

    /**
     * The first call builds the manager; later calls start the same one, which onResume and onStop
     * start and stop.
     */
    private void getStepCount() {
        if (stepCounterManager == null) stepCounterManager = new StepCounterManager(getActivity(), this, this);
        stepCounterManager.startCounting();
    }

    /**
     * The helper is built once and reused; each result comes back to this fragment's onSuccess or
     * onFailure.
     */
    private void getLocation() {
        if (locationHelper == null) locationHelper = new LocationHelper(getActivity());
        locationHelper.startLocation(this);
    }

    private void initData() {
        binding.stepNumber.setOnClickListener(this);
        binding.selectSex.setOnClickListener(this);
        // Neither flag set means the location prompt has never been answered, so the prompt is
        // shown and its buttons start the first load.
        if (!MMKVUtils.getBoolean("is_location", false) && !MMKVUtils.getBoolean("user_location", false)) {
            showLocationPopupWindow();
        } else if (permissionRequestHelper.isPermissionsGranted(permissionLocation) && !MMKVUtils.getBoolean("all_city", false)) {
            showDialog();
            getLocation();
        } else {
            getData(indexPage);
        }
        // Load-more requests the current indexPage, which getData advances only after a full page;
        // refresh restarts at page 1.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData(indexPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                indexPage = 1;
                getData(indexPage);
            }
        });
    }

    /**
     * With permission held, it starts counting and shows the last stored count
     * ("current_step_count", 0 when absent) until the counter reports. Otherwise it sets the
     * helper's messages, builds the explanation popup and requests the permission; the outcome
     * arrives in onPermissionsGranted or onPermissionsDenied.
     */
    private void checkStepPermission() {
        if (permissionRequestHelper.isPermissionsGranted(permission)) {
            getStepCount();
            long stepCount = MMKVUtils.getLong("current_step_count", 0L);
            binding.stepNumber.setText("今日步数: " + stepCount);
        } else {
            if (isAdded() && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                permissionRequestHelper.setSettingsMessages("\u4e3a\u4e86\u83b7\u53d6\u8fd0\u52a8\u6570\u636e\uff0c\u8bf7\u5148\u540c\u610f\u8fd0\u52a8\u6743\u9650");
                permissionRequestHelper.setRationaleMessages("\u8fd0\u52a8\u6743\u9650",
                        "\u6b64\u529f\u80fd\u9700\u8981\u8fd0\u52a8\u6743\u9650\u624d\u80fd\u6b63\u5e38\u4f7f\u7528\uff0c\u8bf7\u6388\u4e88\u6743\u9650");
                topPopupWindow = new TopPopupWindow(getActivity(), R.layout.popup_window_layout,
                        "\u4e3a\u4e86\u66f4\u597d\u5730\u4e3a\u60a8\u63d0\u4f9b\u8fd0\u52a8\u670d\u52a1\uff0c\u6211\u4eec\u9700\u8981\u8bbf\u95ee\u60a8\u7684\u8fd0\u52a8\u6743\u9650\u3002\u6b64\u6743\u9650\u4ec5\u7528\u4e8e\u8bfb\u53d6\u60a8\u7684\u8fd0\u52a8\u6570\u636e\uff0c\u82e5\u62d2\u7edd\u4ec5\u8be5\u529f\u80fd\u65e0\u6cd5\u4f7f\u7528\uff0c\u4e0d\u4f1a\u5f71\u54cd\u5176\u5b83\u529f\u80fd\u3002");
                // Showing is posted to the root view's queue instead of happening during this
                // call, and it goes through showTopPopupWindow, which re-checks the fragment
                // state.
                binding.getRoot().post(() -> showTopPopup(PlanetFragment.this));
            }
            // The request is made even when the popup was skipped because the fragment is detached
            // or the activity is going away.
            permissionRequestHelper.requestPermissions(permission, this);
        }
    }

    /**
     * topPopupWindow must already have been built by checkStepPermission; the guard skips showing
     * on a detached fragment or a finishing activity.
     */
    private void showTopPopupWindow() {
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            topPopupWindow.showAtTop(binding.getRoot());
        }
    }

    /**
     * Builds the filter popup, seeds the pending sex and city choices from storage and highlights
     * them. The option buttons change only the pending fields and highlights; nothing is stored or
     * loaded until confirm.
     */
    private void onMenuClick(View v) {
        CustomPopupWindow customPopupWindow = new CustomPopupWindow(getContext(), R.layout.custom_popup_menu_item, v, false);
        View contentView = customPopupWindow.getContentView();
        TextView maleBtn = contentView.findViewById(R.id.maleBtn);
        TextView girlBtn = contentView.findViewById(R.id.girlBtn);
        national = contentView.findViewById(R.id.national);
        TextView allSex = contentView.findViewById(R.id.allSex);
        sameCity = contentView.findViewById(R.id.sameCity);
        sex = MMKVUtils.getInt("sex_status", -1);
        isAllCity = MMKVUtils.getBoolean("all_city", false);
        contentView.findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {//确定按钮
            @Override
            public void onClick(View v) {
                // Sex is saved first, because getData reads "sex_status" rather than the field.
                MMKVUtils.putInt("sex_status", sex);
                showDialog();
                indexPage = 1;
                // isAllCity starts from the stored choice, so confirming without touching
                // the city buttons keeps the filter the menu highlights.
                if (isAllCity) {
                    MMKVUtils.putBoolean("all_city", true);
                    getData(indexPage);
                } else {
                    // Same-city uses the last stored city. If none is stored, it locates first,
                    // and the load follows the city update or the location failure.
                    mCity = MMKVUtils.getString("city_location", "");
                    MMKVUtils.putBoolean("all_city", false);
                    if (TextUtils.isEmpty(mCity)) {
                        getLocation();
                    } else {
                        getData(indexPage);
                    }
                }
                customPopupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {//关闭弹出框
            @Override
            public void onClick(View v) {
                customPopupWindow.dismiss();
            }
        });
        // The highlight follows the stored sex; any value other than -1, 1 or 0 highlights no
        // button.
        if (sex == -1) {
            allSex.setBackgroundColor(Color.parseColor("#07C160"));
            allSex.setTextColor(Color.WHITE);
        } else if (sex == 1) {
            maleBtn.setBackground(getResources().getDrawable(R.drawable.filter_background));
            maleBtn.setTextColor(Color.WHITE);
            allSex.setBackgroundColor(Color.WHITE);
            allSex.setTextColor(Color.BLACK);
        } else if (sex == 0) {
            girlBtn.setBackground(getResources().getDrawable(R.drawable.filter_background2));
            girlBtn.setTextColor(Color.WHITE);
            allSex.setBackgroundColor(Color.WHITE);
            allSex.setTextColor(Color.BLACK);
        }

        // The city highlight reflects the stored "all_city" flag, not isAllCity.
        if (!MMKVUtils.getBoolean("all_city", false)) {
            sameCity.setBackground(getResources().getDrawable(R.drawable.filter_background2));
            sameCity.setTextColor(Color.WHITE);
        } else {
            national.setBackground(getResources().getDrawable(R.drawable.filter_background));
            national.setTextColor(Color.WHITE);
        }

        allSex.setOnClickListener(new View.OnClickListener() {//全部
            @Override
            public void onClick(View v) {
                sex = -1;
                allSex.setBackgroundColor(Color.parseColor("#07C160"));
                allSex.setTextColor(Color.WHITE);
                maleBtn.setBackground(null);
                maleBtn.setTextColor(Color.BLACK);
                girlBtn.setBackground(null);
                girlBtn.setTextColor(Color.BLACK);
            }
        });

        maleBtn.setOnClickListener(new View.OnClickListener() {//男
            @Override
            public void onClick(View v) {
                sex = 1;
                maleBtn.setBackground(getResources().getDrawable(R.drawable.filter_background));
                maleBtn.setTextColor(Color.WHITE);
                girlBtn.setBackground(null);
                girlBtn.setTextColor(Color.BLACK);
                allSex.setBackgroundColor(Color.WHITE);
                allSex.setTextColor(Color.BLACK);
            }
        });

        girlBtn.setOnClickListener(new View.OnClickListener() {//女
            @Override
            public void onClick(View v) {
                sex = 0;
                allSex.setBackgroundColor(Color.WHITE);
                allSex.setTextColor(Color.BLACK);
                girlBtn.setBackground(getResources().getDrawable(R.drawable.filter_background2));
                girlBtn.setTextColor(Color.WHITE);
                maleBtn.setBackground(null);
                maleBtn.setTextColor(Color.BLACK);

            }
        });

        // mCity is cleared at once, not on confirm, so any getData after this click sends no city.
        national.setOnClickListener(new View.OnClickListener() {//全国
            @Override
            public void onClick(View v) {
                mCity = null;
                isAllCity = true;
                national.setBackground(getResources().getDrawable(R.drawable.filter_background));
                national.setTextColor(Color.WHITE);
                sameCity.setBackground(null);
                sameCity.setTextColor(Color.BLACK);

            }
        });

        sameCity.setOnClickListener(new View.OnClickListener() {//同城
            @Override
            public void onClick(View v) {
                // Without location permission it opens this app's system settings page and sets
                // isPermissionLocation so onResume re-checks; the highlight is left unchanged
                // here.
                if (!permissionRequestHelper.isPermissionsGranted(permissionLocation)) {
                    Toast.makeText(getActivity(), "\u8bf7\u624b\u52a8\u5f00\u542f\u5730\u7406\u6743\u9650", Toast.LENGTH_SHORT).show();
                    isPermissionLocation = true;
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                    startActivity(intent);
                } else {
                    isAllCity = false;
                    sameCity.setBackground(getResources().getDrawable(R.drawable.filter_background2));
                    sameCity.setTextColor(Color.WHITE);
                    national.setBackground(null);
                    national.setTextColor(Color.BLACK);
                }
            }
        });
        customPopupWindow.show();
    }

    @Override
    public void onClick(View v) {
        // Once "usingStepSensor" is true the step button does nothing, since onResume already
        // calls checkStepPermission.
        switch (v.getId()) {
            case R.id.step_number: {
                boolean isOpen = MMKVUtils.getBoolean("usingStepSensor", false);
                if (!isOpen) checkStepPermission();
                break;
            }
            case R.id.select_sex: {
                onMenuClick(v);
                break;
            }
        }
    }

    /**
     * Cancel marks the prompt as answered and loads without a city. Confirm sets both flags,
     * requests location permission, then locates on grant or loads without a city on denial. The
     * dialog closes as soon as the request is made, not when the result arrives.
     */
    private void showLocationPopupWindow() {
        CenterDialog dialog = new CenterDialog(getContext(), R.layout.location_popupwindow_layout);
        View contentView = dialog.getContentView();
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {//取消按钮
            @Override
            public void onClick(View v) {
                MMKVUtils.putBoolean("user_location", true);
                getData(indexPage);
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {//确定按钮
            @Override
            public void onClick(View v) {
                MMKVUtils.putBoolean("is_location", true);
                MMKVUtils.putBoolean("user_location", true);
                permissionRequestHelper.requestPermissions(permissionLocation, new PermissionRequestHelper.PermissionCallback() {
                    @Override
                    public void onPermissionsDenied() {
                        showDialog();
                        getData(indexPage);
                    }

                    @Override
                    public void onPermissionsGranted() {
                        showDialog();
                        getLocation();
                    }
                });
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), HomepageActivity.class);
        // position indexes beanList, the same list last passed to the adapter, so it matches the
        // rows shown.
        intent.putExtra("userId", beanList.get(position).getId());
        startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the helper can route the result to the callback given with each request.
        permissionRequestHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Handles step-permission denial: clearing "usingStepSensor" stops onResume from re-checking,
     * and the explanation popup is closed.
     */
    @Override
    public void onPermissionsDenied() {
        Toast.makeText(getActivity(), "\u7528\u6237\u62d2\u7edd\u4e86\u6743\u9650", Toast.LENGTH_SHORT).show();
        MMKVUtils.putBoolean("usingStepSensor", false);
        if (topPopupWindow != null) topPopupWindow.dismiss();
    }

    @Override
    public void onPermissionsGranted() {
        // Shows 0 until the first count arrives from the manager.
        binding.stepNumber.setText("今日步数: 0");
        MMKVUtils.putBoolean("usingStepSensor", true);
        if (topPopupWindow != null) topPopupWindow.dismiss();
        getStepCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (stepCounterManager != null) {
            stepCounterManager.startCounting();
        }
        boolean stepNotSupported = MMKVUtils.getBoolean("step_number", false);
        if (stepNotSupported) {
            binding.stepNumber.setText(title);
        } else {
            boolean isOpen = MMKVUtils.getBoolean("usingStepSensor", false);
            if (isOpen) checkStepPermission();
        }
        // sameCity is non-null here because isPermissionLocation is set only from the open menu's
        // same-city button.
        if (isPermissionLocation) {
            isPermissionLocation = false;
            boolean granted = permissionRequestHelper.isPermissionsGranted(permissionLocation);
            if (granted) {
                // "is_location" true keeps initData from showing the location prompt when the view
                // is created again.
                MMKVUtils.putBoolean("user_location", false);
                MMKVUtils.putBoolean("is_location", true);
                sameCity.setBackground(getResources().getDrawable(R.drawable.filter_background2));
                sameCity.setTextColor(Color.WHITE);
                national.setBackground(null);
                national.setTextColor(Color.BLACK);
                isAllCity = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) locationHelper.destroy();
    }

    @Override
    public void onStepCountChanged(long stepCount) {
        binding.stepNumber.setText("今日步数: " + stepCount);
        if (!isSensor) {
            isSensor = true;
            MMKVUtils.putBoolean("usingStepSensor", true);
        }
    }

    @Override
    public void onStepCountNotSupported() {
        MMKVUtils.putBoolean("step_number", true);
        binding.stepNumber.setText(title);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (stepCounterManager != null) {
            stepCounterManager.stopCounting();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (topPopupWindow != null) topPopupWindow.dismiss();
    }

    /**
     * One dialog is created and reused; it is closed by getData's callbacks, by updateCity's error
     * path and by onFailure.
     */
    public void showDialog() {
        if (loadingDialog == null) loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
    }

    public void dismiss() {
        if (loadingDialog == null) return;
        loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(AMapLocation location) {
        String city = location.getCity();
        MMKVUtils.putString("city_location", city);
        mCity = city;
        updateCity();
    }

    /**
     * On success it reloads page 1 with mCity as the filter. On error it only closes the dialog
     * and does not reload.
     */
    private void updateCity() {
        OkHttpUtils.getInstance().postJson("/api/app/user/updateAppUser").addParam("city", mCity).execute(new OkHttpUtils.NetCallBack() {
            @Override
            public void onError(String error) {
                dismiss();
            }

            @Override
            public void onSuccess(String response) {
                indexPage = 1;
                getData(indexPage);
            }
        });
    }


    @Override
    public void onFailure(int errCode, String errInfo) {
        getData(indexPage);
        dismiss();
    }
}
