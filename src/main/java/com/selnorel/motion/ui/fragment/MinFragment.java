/*
 * Builds the "mine" profile screen: every onResume fetches the user's profile and fills in the
 * avatar, name, status icon, four counters and the recharge button's state. onResume also reads
 * the stored teenage_mode flag and hides the publish, withdrawal, tab and recharge views when it
 * is on. Every tap goes through onClick, which starts an activity, opens the status popup, or
 * opens the PayView. Choosing a status in the popup posts it to the server, and the PayView
 * reports back through vipStatus, which fetches the profile again. userId is filled by the fetch
 * and passed on to the publish screen.
 */
package com.selnorel.motion.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.FragmentMinBinding;
import com.example.mylibrary.utils.GlideUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnorel.motion.R;
import com.selnorel.motion.adapter.InforStatusAdapter;
import com.selnorel.motion.bean.BaseBean;
import com.selnorel.motion.bean.InforStatusInfo;
import com.selnorel.motion.bean.UserInfoBean;
import com.selnorel.motion.chat.ChatActivity;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.manager.InformationManagement;
import com.selnorel.motion.ui.activity.EnergyActivity;
import com.selnorel.motion.ui.activity.FansActivity;
import com.selnorel.motion.ui.activity.FollowLikeActivity;
import com.selnorel.motion.ui.activity.InforActivity;
import com.selnorel.motion.ui.activity.PublishActivity;
import com.selnorel.motion.ui.activity.SettingActivity;
import com.selnorel.motion.ui.activity.WithdrawalActivity;
import com.selnorel.motion.utils.CustomPopupWindow;
import com.selnorel.motion.utils.LoadingDialog;
import com.selnorel.motion.utils.MMKVUtils;
import com.selnorel.motion.utils.NumberUtils;
import com.selnorel.motion.utils.TimeUtils;
import com.selnorel.motion.utils.UiUtils;
import com.selnorel.motion.view.PayView;

import java.lang.reflect.Type;
import java.util.List;

public class MinFragment extends Fragment implements View.OnClickListener, PayView.onVipStatus {

    private FragmentMinBinding binding;
    /**
     * One Gson instance shared by the profile fetch and the status-update callback.
     */
    public Gson gson = new Gson();
    /**
     * Null until a profile fetch succeeds; before that, the publish screen receives a null userId.
     */
    private String userId;
    public LoadingDialog loadingDialog;
    /**
     * Posts for the current user's profile; a failed request is ignored, so the screen keeps
     * whatever it showed before.
     */
    private void getData(){
        OkHttpUtils.getInstance().postJson("/api/app/user/getAppUserInfo")
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onError(String errorMsg) {
                    }

                    @Override
                    public void onSuccess(String data) {
                        // A TypeToken keeps the generic type, so getData returns a UserInfoBean
                        // rather than an untyped map.
                        Type type=new TypeToken<BaseBean<UserInfoBean>>(){}.getType();
                        BaseBean<UserInfoBean> baseBean=gson.fromJson(data,type);
                        if (baseBean==null){
                            return;
                        }
                        UserInfoBean userInfoBean=baseBean.getData();
                        // Once the screen is gone the fragment has no context for the image loader.
                        if (userInfoBean==null||getContext()==null){
                            return;
                        }
                        userId=userInfoBean.getId();
                        // The head value is parsed into URLs and the first one, if any, is shown
                        // as a circular avatar. A null head becomes the text "null" before parsing.
                        GlideUtils.loadCircleImage(getContext(),UiUtils.firstImageUrl(userInfoBean.getHead()+""),binding.head);
                        binding.name.setText(userInfoBean.getNickname());
                        int statusIcon= InformationManagement.getStatusIcon(userInfoBean.getStatusDesc());
                        binding.interestStatus.setImageResource(statusIcon);
                        // Appending "" turns each formatted count into a String for setText,
                        // whatever type formatNumber returns.
                        binding.follow.setText(NumberUtils.formatNumber(userInfoBean.getFollowerNum())+"");
                        binding.fans.setText(NumberUtils.formatNumber(userInfoBean.getFansNum())+"");
                        binding.like.setText(NumberUtils.formatNumber(userInfoBean.getFavouriteNum())+"");
                        binding.energy.setText(NumberUtils.formatNumber(userInfoBean.getEnergyBeanNum())+"");

                        // Now is formatted with the same pattern as the expiry date, so both
                        // strings are compared under one format.
                        String currentDateString = TimeUtils.getCurrentDateString("yyyy-MM-dd HH:mm:ss");

                        // An empty expiry date leaves the recharge button in its current state.
                        if (!TextUtils.isEmpty(userInfoBean.getVipExpireDate())){
                            int i = TimeUtils.compareTimeStringsTraditional(userInfoBean.getVipExpireDate(), currentDateString, "yyyy-MM-dd HH:mm:ss");
                            // A comparison result of 1 or 0 disables the recharge button and shows
                            // the selected image; any other result enables it with the normal
                            // image.
                            if (i==1||i==0){
                                binding.recharge.setEnabled(false);
                                binding.recharge.setImageResource(R.drawable.huiyuan_select);
                            }else{
                                binding.recharge.setEnabled(true);
                                binding.recharge.setImageResource(R.drawable.huiyuan);
                            }
                        }
                    }
                });
    }
    /**
     * Sends every control to onClick; the method references and the plain this listener act the
     * same, since onClick switches on the view id.
     */
    private void initView() {
        binding.information.setOnClickListener(this::onClick);
        binding.informationBtn.setOnClickListener(this::onClick);
        binding.interestStatusBtn.setOnClickListener(this);
        binding.follwBtn.setOnClickListener(this::onClick);
        binding.likeBtn.setOnClickListener(this::onClick);
        binding.fansBtn.setOnClickListener(this::onClick);
        binding.release.setOnClickListener(this::onClick);
        binding.withdrawal.setOnClickListener(this::onClick);
        binding.energyBtn.setOnClickListener(this::onClick);
        binding.setting.setOnClickListener(this::onClick);
        binding.recharge.setOnClickListener(this::onClick);
        binding.customerService.setOnClickListener(this::onClick);
    }
    /**
     * Opens FollowLikeActivity with the given relation type; onClick passes 2 for the follow
     * button and 3 for the like button.
     */
    private void openActivity(int relationType){
        Intent intent=new Intent(getContext(),FollowLikeActivity.class);
        intent.putExtra("relationType",relationType);
        startActivity(intent);
    }

    /**
     * Shows a popup anchored to the tapped view, with the statuses from InformationManagement in a
     * four-column grid. Tapping one posts its name as statusDesc. Both outcomes close the loading
     * dialog and the popup, and a reply shows a toast: a fixed text when code is 200, otherwise
     * the server's msg.
     */
    private void showInforStatus(View view) {
        CustomPopupWindow popupWindow = new CustomPopupWindow(getContext(), R.layout.layout_popuwindow_infostatus, view, false);
        View contentView = popupWindow.getContentView();
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);

        List<InforStatusInfo> inforStatus = InformationManagement.getInforStatus();
        InforStatusAdapter adapter = new InforStatusAdapter(getContext(), inforStatus);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(new InforStatusAdapter.onItemClick() {
            @Override
            public void onItemClick(int position) {
                InforStatusInfo inforStatusInfo = inforStatus.get(position);

                showDialog();
                OkHttpUtils.getInstance().postJson("/api/app/user/updateAppUser")
                        .addParam("statusDesc",inforStatusInfo.getName())
                        .execute(new OkHttpUtils.NetCallBack() {
                            @Override
                            public void onError(String errorMsg) {
                                dismiss();
                                popupWindow.dismiss();
                            }

                            @Override
                            public void onSuccess(String data) {
                                dismiss();
                                popupWindow.dismiss();
                                // Parsed as a raw BaseBean because only code and msg are read.
                                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                                if (baseBean.getCode()==200){
                                    Toast.makeText(getContext(), "修改成功", Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(getContext(),baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

            }
        });
        popupWindow.show();
    }

    /**
     * Hides the loading dialog only if showDialog has created one.
     */
    public void dismiss(){
        if (loadingDialog==null){
            return;
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Branches that return early never start an intent; an id not matched by any case also
        // leaves intent null, so nothing starts.
        Intent intent=null;
        switch (view.getId()){
            case R.id.information:
            case R.id.information_btn:
                intent=new Intent(getContext(),InforActivity.class);
                break;
            case R.id.interestStatusBtn:
                showInforStatus(view);
                return;
            case R.id.follw_btn:
                openActivity(2);
                return;
            case R.id.like_btn:
                openActivity(3);
                return;
            case R.id.fans_btn:
                intent=new Intent(getContext(),FansActivity.class);
                break;
            case R.id.release:
                intent=new Intent(getContext(),PublishActivity.class);
                intent.putExtra("userId",userId);
                break;
            case R.id.withdrawal:
                intent=new Intent(getContext(),WithdrawalActivity.class);
                break;
            case R.id.energy_btn:
                intent=new Intent(getContext(),EnergyActivity.class);
                break;
            case R.id.setting:
                intent=new Intent(getContext(),SettingActivity.class);
                break;
            case R.id.recharge:
                // The PayView is anchored to the recharge button; registering this fragment routes
                // its vipStatus callback back here.
                PayView payView = new PayView(getActivity(),view,true);
                payView.setVipStatus(this);
                return;
            case R.id.customerService:
                // Opens a chat flagged isKefu with a fixed name and a fixed receivedId.
                intent=new Intent(getContext(),ChatActivity.class);
                intent.putExtra("isKefu",true);
                intent.putExtra("name","客服");
                intent.putExtra("receivedId","497024442028037");
                break;

        }
        if (intent!=null){
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated before initView, which attaches listeners through the binding.
        binding=FragmentMinBinding.inflate(inflater,container,false);
        initView();
        return binding.getRoot();
    }

    /**
     * Runs on every return to the screen, so counts, status and membership changed in other
     * screens show up here. teenage_mode defaults to false, which keeps all four views visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
        boolean teenageMode = MMKVUtils.getBoolean("teenage_mode", false);
        binding.release.setVisibility(teenageMode?View.GONE:View.VISIBLE);
        binding.withdrawal.setVisibility(teenageMode?View.GONE:View.VISIBLE);
        binding.viewTab.setVisibility(teenageMode?View.GONE:View.VISIBLE);
        binding.recharge.setVisibility(teenageMode?View.GONE:View.VISIBLE);

    }
    /**
     * Creates one LoadingDialog on the activity on first use and reuses it for later status
     * updates.
     */
    public void showDialog(){
        if (loadingDialog==null){
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    @Override
    public void vipStatus() {
        getData();
    }
}
