/*
 * Shows a map centred on the device's location and, when the start view is tapped, takes the user
 * through fine and then optional background location permission before opening MotionActivity with
 * the fragment's int argument. onCreateView sets up the map view, the permission helper, the map
 * style, the location helper and the click listener, in that order. onResume starts location
 * updates once fine location is granted, and onSuccess then moves the camera to each fix. The
 * MapView is driven by the fragment lifecycle, so it gets onCreate before initMap reads its map.
 */
package com.selnorel.motion.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.motion.databinding.FragmentOutdoorBinding;
import com.selnorel.motion.R;
import com.selnorel.motion.http.LocationHelper;
import com.selnorel.motion.ui.activity.MotionActivity;
import com.example.mylibrary.utils.CenterDialog;
import com.selnorel.motion.utils.MMKVUtils;
import com.selnorel.motion.utils.PermissionRequestHelper;
import com.example.mylibrary.utils.TopPopupWindow;

/**
 * 外跑
 */
public class OutdoorFragment extends Fragment implements LocationHelper.LocationCallback{
    /**
     * Set in onCreateView; every lifecycle callback here reaches through it to the map view, so
     * none of them may run before onCreateView.
     */
    private FragmentOutdoorBinding binding;
    /**
     * Built only when fine location is missing; each permission callback dismisses it, whether the
     * request was granted or denied.
     */
    private TopPopupWindow topPopupWindow;
    private PermissionRequestHelper permissionRequestHelper;
    /**
     * Shared by the Glide callback in initMap and by onSuccess, so whichever runs later applies
     * the last state of the style.
     */
    private MyLocationStyle myLocationStyle;
    /**
     * Replaced on every initMap call and started from onResume.
     */
    private LocationHelper locationHelper;
    private AMap aMap;
    private boolean isPermissionLocation;

    /**
     * Read back in onCreate and passed unchanged as the "param" extra on every path that opens
     * MotionActivity.
     */
    private int mParam;
    private static final String ARG_PARAM = "param";
    public String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION};
    public String[] backgroundPermission = {Manifest.permission.ACCESS_BACKGROUND_LOCATION};

    public OutdoorFragment() {
    }

    /**
     * The value goes into the arguments bundle rather than a field, so it survives fragment
     * recreation and is restored in onCreate.
     */
    public static OutdoorFragment newInstance(int param) {
        OutdoorFragment fragment = new OutdoorFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments mParam keeps its default of 0.
        if (getArguments() != null) {
            mParam = getArguments().getInt(ARG_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOutdoorBinding.inflate(getLayoutInflater(),container,false);
        // The MapView needs its own onCreate with the saved state before initMap calls getMap on
        // it.
        binding.mapView.onCreate(savedInstanceState);
        // Created before initMap and initView because onResume and the start click both depend on
        // it.
        permissionRequestHelper = new PermissionRequestHelper(this);
        initMap();
        initView();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the helper invoke the PermissionCallback given to
        // requestPermissions.
        permissionRequestHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
        // Runs on every resume, including the return from the system permission dialog, so
        // location starts as soon as fine location is granted.
        if (permissionRequestHelper.isPermissionsGranted(permission)){
            locationHelper.startLocation(this);
        }
        if (isPermissionLocation&&permissionRequestHelper.isPermissionsGranted(permission)){
            isPermissionLocation = false;
            Intent intent = new Intent(getActivity(), MotionActivity.class);
            intent.putExtra("param",mParam);
            startActivity(intent);
        }
    }

    /**
     * When fine location is missing, shows an explanation popup and requests it; a grant continues
     * to the background step, while a denial only closes the popup and opens nothing.
     */
    private void getPermission() {
        if (!permissionRequestHelper.isPermissionsGranted(permission)){
            topPopupWindow = new TopPopupWindow(getActivity(), R.layout.popup_window_layout,"为了更好地为您提供同城的人、动态、运动数据等，我们需要访问您的位置权限");
            // Posting defers showAtTop until the root view has been attached and laid out.
            binding.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    topPopupWindow.showAtTop(binding.getRoot());
                }
            });

            permissionRequestHelper.requestPermissions(permission, new PermissionRequestHelper.PermissionCallback() {
                @Override
                public void onPermissionsGranted() {
                    if (topPopupWindow!=null){
                        topPopupWindow.dismiss();
                    }
                    askAlwaysLocationAndStart();
                }

                @Override
                public void onPermissionsDenied() {
                    if (topPopupWindow!=null){
                        topPopupWindow.dismiss();
                    }
                }
            });
        }else {
            askAlwaysLocationAndStart();
        }
    }

    /**
     * The prompt appears only while the stored "Always_Positioning" flag is false and background
     * location is not granted; both buttons set the flag. For example, a first tap with background
     * denied shows the dialog, "忽略" stores true and opens MotionActivity, and the next tap goes
     * straight to the else branch.
     */
    private void askAlwaysLocationAndStart() {
        if (!MMKVUtils.getBoolean("Always_Positioning",false)&&!permissionRequestHelper.isPermissionsGranted(backgroundPermission)){
            CenterDialog promptDialog = new CenterDialog(getContext(), R.layout.popuwindow_prompt);
            View contentView = promptDialog.getContentView();
            TextView title = contentView.findViewById(R.id.title);
            TextView cancel = contentView.findViewById(R.id.cancel);
            TextView continueView = contentView.findViewById(R.id.continueView);
            cancel.setText("忽略");
            continueView.setText("同意");
            title.setText("为了更能保证运动中的精准记录轨迹，请同意始终允许访问位置");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MMKVUtils.putBoolean("Always_Positioning",true);
                    promptDialog.dismiss();
                    Intent intent = new Intent(getActivity(), MotionActivity.class);
                    intent.putExtra("param",mParam);
                    startActivity(intent);
                }
            });
            continueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MMKVUtils.putBoolean("Always_Positioning",true);
                    promptDialog.dismiss();
                    // The helper skips its rationale dialog for the background request, so the
                    // system dialog comes at once.
                    permissionRequestHelper.setShowAlways(true);
                    // Both outcomes open MotionActivity, so the run starts whether or not
                    // background location is granted.
                    permissionRequestHelper.requestPermissions(backgroundPermission, new PermissionRequestHelper.PermissionCallback() {
                        @Override
                        public void onPermissionsGranted() {
                            Intent intent = new Intent(getActivity(), MotionActivity.class);
                            intent.putExtra("param",mParam);
                            startActivity(intent);
                        }

                        @Override
                        public void onPermissionsDenied() {
                            Intent intent = new Intent(getActivity(), MotionActivity.class);
                            intent.putExtra("param",mParam);
                            startActivity(intent);
                        }
                    });
                }
            });
            promptDialog.show();
        }else {
            Intent intent = new Intent(getActivity(), MotionActivity.class);
            intent.putExtra("param",mParam);
            startActivity(intent);
        }
    }

    private void initView() {
        binding.start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPermission();
            }
        });
    }

    private void initMap() {
        // The map instance is fetched and styled once per map view; the later setup runs on every
        // call.
        if (aMap != binding.mapView.getMap()) {
            aMap = binding.mapView.getMap();
            // The night map type is chosen only on Q and later, and only when the system UI mode
            // is night.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    aMap.setMapType(AMap.MAP_TYPE_NIGHT); // 深色模式
                } else {
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL); // 浅色模式
                }
            } else {
                aMap.setMapType(AMap.MAP_TYPE_NORMAL); // Android 9 及以下默认使用浅色模式
            }
            // The initial zoom of 20 and the hidden location button apply only when a new map
            // instance is first taken up.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(20));
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
        }
        // Zoom gestures are disabled on every call, unlike the one-time setup above.
        binding.mapView.getMap().getUiSettings().setZoomGesturesEnabled(false);
        // Each call builds a fresh helper, so the field always points to the most recent one.
        locationHelper = new LocationHelper(getContext());
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        float density = getResources().getDisplayMetrics().density;
        // The icon side length is 34 dp in pixels, e.g. a density of 3.0 gives 102 px square.
        int size = (int) (34 * density);
        // The icon loads asynchronously, and the location layer is styled and enabled only once
        // the bitmap arrives.
        Glide.with(OutdoorFragment.this)
                .asBitmap()
                .load(R.drawable.ic_my_location)
                .into(new SimpleTarget<Bitmap>(size, size) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // Rescales when the decoded bitmap is not exactly size by size, so the
                        // marker always matches the requested pixel size.
                        if (bitmap.getWidth() != size || bitmap.getHeight() != size) {
                            bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                        }
                        @SuppressLint({"NewApi", "LocalSuppress"}) BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                        // The anchor of 0.5, 0.5 centres the icon on the location point, and the
                        // transparent stroke and fill hide the accuracy circle.
                        myLocationStyle.strokeWidth(1f)
                                .myLocationIcon(descriptor)
                                .radiusFillColor(Color.TRANSPARENT)
                                .strokeColor(Color.TRANSPARENT)
                                .anchor(0.5f, 0.5f);
                        aMap.setMyLocationStyle(myLocationStyle);
                        aMap.setMyLocationEnabled(true);
                    }
                });

    }

    @Override
    public void onSuccess(AMapLocation aMapLocation) {
        double latitude = aMapLocation.getLatitude();
        double longitude = aMapLocation.getLongitude();
        LatLng currentLocation = new LatLng(latitude, longitude);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 30));
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void onFailure(int errorCode, String errorInfo) {

    }
}
