/*
 * Shows a three-column grid of five fixed recharge options and pays for the chosen one through two
 * chained requests followed by the AlipayHelper. initData relies on the adapter that initView
 * creates, so initView must run first. Tapping an option only records its position in index. The
 * pay button reads that position, posts an order of the option's orType, then requests a prepay
 * string for the returned order id and passes it to the helper. The activity is the helper's
 * result listener and turns its success and failure callbacks into toasts.
 */
package com.selnorel.motion.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.motion.databinding.ActivityPlayLayoutBinding;
import com.google.gson.Gson;
import com.selnorel.motion.PlayEnergyAdapter;
import com.selnorel.motion.R;
import com.selnorel.motion.bean.BaseBean;
import com.selnorel.motion.bean.OrDerAddBean;
import com.selnorel.motion.bean.PlayEnergyBean;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.BaseActivity;
import com.selnorel.motion.utils.AlipayHelper;
import com.selnorel.motion.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlayActivity extends BaseActivity<ActivityPlayLayoutBinding> implements AlipayHelper.OnPayResultListener {
    private PlayEnergyAdapter adapter;


    /**
     * Holds the five options in display order; index points into this list, so it must stay in
     * step with the adapter's items.
     */
    private List<PlayEnergyBean> list = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Position of the last tapped option. It starts at 0, so paying without tapping anything uses
     * the first option.
     */
    private int index;

    @Override
    public ActivityPlayLayoutBinding getViewBinding() {
        return ActivityPlayLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Created once per initData call and captured by the nested callbacks; this activity
        // receives its payment results.
        AlipayHelper alipayHelper = new AlipayHelper(this, this);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the position is kept; the bean is looked up when paying, so a tap without a later
        // pay sends nothing.
        adapter.setOnItemClick(new PlayEnergyAdapter.onItemClick() {
            @Override
            public void onItemClick(int pos) {
                index = pos;
            }
        });

        binding.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box starts checked in initView, so this toast, asking the user to accept the
                // recharge agreement first, shows only after the box has been unchecked.
                boolean checked = binding.agreement.isChecked();
                if (!checked) {
                    Toast.makeText(PlayActivity.this, "请先同意充值协议", Toast.LENGTH_SHORT).show();
                    return;
                }

                // For example, tapping the fourth tile sets index to 3, so this reads the fourth
                // option and its orType goes into the order request.
                PlayEnergyBean playEnergyBean = list.get(index);
                showDialog();
                OkHttpUtils.getInstance().postJson("/api/app/bs/order/add")
                        .addParam("orType", playEnergyBean.getOrType())
                        .execute(new OkHttpUtils.NetCallBack() {
                            @Override
                            public void onError(String errMsg) {
                                dismiss();
                            }

                            @Override
                            public void onSuccess(String json) {

                                // The order reply must carry the new order's id under data; that
                                // id is the only value passed on to the prepay request.
                                OrDerAddBean orDerAddBean = gson.fromJson(json, OrDerAddBean.class);
                                if (orDerAddBean == null) return;
                                String id = orDerAddBean.getData().getId();
                                // The prepay request can only be made after the order exists,
                                // because it needs that order's id.
                                OkHttpUtils.getInstance().get("/api/app/bs/pay/aliAppPrepay")
                                        .addParam("orderId", id)
                                        .execute(new OkHttpUtils.NetCallBack() {
                                            @Override
                                            public void onError(String errMsg) {
                                                dismiss();
                                            }

                                            @Override
                                            public void onSuccess(String json) {
                                                dismiss();
                                                BaseBean baseBean = gson.fromJson(json, BaseBean.class);
                                                // data is an untyped Object here; only a String
                                                // payload is handed to the helper, and any other
                                                // shape ends the flow with no message.
                                                Object data = baseBean.getData();
                                               if (data instanceof String){
                                                   alipayHelper.pay((String) data);
                                               }
                                            }
                                        });
                            }
                        });
            }
        });

    }

    /**
     * Intermediate status is ignored; the user gets feedback only on final success or failure.
     */
    @Override
    public void onProcessing() {

    }

    @Override
    public void onSuccess(Map<String, String> result) {
        // Posting through runOnUiThread lets the toast show whatever thread the helper reports
        // from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PlayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onFailure(Map<String, String> result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PlayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void initView() {


        adapter = new PlayEnergyAdapter(this);
        // The column count here and in the spacing decoration below are both 3 and must match;
        // with five options the grid has a row of 3 and a row of 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.recycler.setLayoutManager(gridLayoutManager);
        binding.recycler.setAdapter(adapter);
        int energy_dimen = getResources().getDimensionPixelSize(R.dimen.energy_dimen);
        binding.recycler.addItemDecoration(new GridSpacingItemDecoration(3, energy_dimen, true));

        // The five options are added in a fixed order, and index selects them by their position in
        // this list.
        list.add(new PlayEnergyBean(1,10,true,1));
        list.add(new PlayEnergyBean(5,50,false,2));
        list.add(new PlayEnergyBean(20,200,false,3));
        list.add(new PlayEnergyBean(98,990,false,4));
        list.add(new PlayEnergyBean(298,2990,false,5));
        adapter.setNotifyDataSetChanged(list);
        // Checked by default, so the pay button works without the user touching the box.
        binding.agreement.setChecked(true);
        binding.agreementBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement page opens in UrlActivity, which receives the page address in the
                // "url" extra.
                Intent intent = new Intent(PlayActivity.this, UrlActivity.class);
                intent.putExtra("url", "https://www.appsite.example/privacy/充值协议.html");
                startActivity(intent);
            }
        });
    }
}
