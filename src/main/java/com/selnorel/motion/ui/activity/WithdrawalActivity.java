/*
 * Turns energy beans into a cash withdrawal: every resume reloads the user's real name, bean
 * balance and payment account, and the exchange button checks those fields and the entered amount
 * before asking the server for a transfer. Amounts convert at 20 beans per yuan with a 5-yuan
 * minimum, so at least 100 beans must be entered. A response with code 200 reloads the user info
 * to show the new balance. Other buttons open the withdrawal records or real-name screens, or
 * close the activity.
 */
package com.selnorel.motion.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.example.motion.databinding.ActivityWithdrawalBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnorel.motion.bean.BaseBean;
import com.selnorel.motion.bean.UserInfoBean;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.BaseActivity;

import java.lang.reflect.Type;

public class WithdrawalActivity extends BaseActivity<ActivityWithdrawalBinding> {
    private Gson gson = new Gson();
    /**
     * realName and aliLoginId are filled only by getData; until the first response arrives they
     * are null, so the exchange button stops at the real-name message.
     */
    private String realName;
    private int energyBeanNum;
    private String aliLoginId;
    private final int ENERGY_PER_YUAN = 20;  // 20个能量豆兑换1元
    private final double MIN_WITHDRAWAL = 5.0;  // 最低提现5元

    @Override
    public ActivityWithdrawalBinding getViewBinding() {
        return ActivityWithdrawalBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {

    }

    /**
     * Reloading on every resume means that coming back from the real-name screen shows the updated
     * name and account.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void initData() {
        binding.withdrawalRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WithdrawalActivity.this, WithdrawalRecordActivity.class);
                startActivity(intent);
            }
        });
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WithdrawalActivity.this, RealNameAuthenticationActivity.class);

                startActivity(intent);
            }
        });

        //兑换按钮
        binding.subPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: real name, payment account, then amount; the first one
                // missing shows its message and stops the request.
                if (TextUtils.isEmpty(realName)) {
                    Toast.makeText(WithdrawalActivity.this, "请先实名认证", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(aliLoginId)) {
                    Toast.makeText(WithdrawalActivity.this, "没有支付宝账号", Toast.LENGTH_SHORT).show();
                    return;
                }

                String name = binding.name.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(WithdrawalActivity.this, "请输入兑换数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Text that is not a whole number or lies outside the int range is refused as no
                // amount.
                int nameInt;
                try {
                    nameInt = Integer.parseInt(name);
                } catch (NumberFormatException e) {
                    Toast.makeText(WithdrawalActivity.this, "请输入兑换数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Cleared once the text parses, even if the amount is then refused below.
                binding.name.setText("");

                // 计算可提现金额
                double cash = calculateCash(nameInt);

                // 检查是否可以提现
                if (!canWithdraw(cash)) {
                    // For example, 150 beans give 7.5 yuan and go through, while 80 beans give 4.0
                    // and are refused; canWithdraw fails only below the minimum, so the message
                    // here is always the minimum one.
                    Toast.makeText(WithdrawalActivity.this, validateWithdrawal(cash), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends the bean count, not the yuan amount. The server's message is shown
                // whatever the code, and only code 200 reloads the balance.
                OkHttpUtils.getInstance()
                        .get("/api/app/bs/order/applyTransfer")
                        .addParam("energyBeanNum", "" + nameInt)
                        .execute(new OkHttpUtils.NetCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                Gson gson = new Gson();
                                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                                Toast.makeText(WithdrawalActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                                int code = baseBean.getCode();
                                if (code == 200) {
                                    getData();
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {

                            }
                        });
            }
        });
    }

    /**
     * Shows the loading dialog and dismisses it in both callbacks; a response with no body or no
     * data leaves the fields and the screen unchanged.
     */
    private void getData() {
        showDialog();
        OkHttpUtils.getInstance()
                .postJson("/api/app/user/getAppUserInfo")
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        dismiss();
                        Type type = new TypeToken<BaseBean<UserInfoBean>>() {
                        }.getType();
                        BaseBean<UserInfoBean> baseBean = gson.fromJson(result, type);
                        if (baseBean == null) {
                            return;
                        }
                        UserInfoBean userInfoBean = baseBean.getData();
                        if (userInfoBean == null) {
                            return;
                        }

                        realName = userInfoBean.getRealName();
                        energyBeanNum = userInfoBean.getEnergyBeanNum();
                        aliLoginId = userInfoBean.getAliLoginId();
                        binding.energyBeans.setText(energyBeanNum + "颗");

                        // Hides the verification button once a real name exists; the account text
                        // is set only when it is non-empty, so an empty account leaves the view's
                        // current text.
                        if (!TextUtils.isEmpty(realName)) {
                            binding.edit.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(aliLoginId)) {
                            binding.aliLoginId.setText(aliLoginId);
                        }

                    }

                    @Override
                    public void onError(String errorMsg) {
                        dismiss();
                    }
                });
    }

    /**
     * 计算可提现金额
     *
     * @param energyBeans 能量豆数量（颗）
     * @return 可提现的人民币金额（元）
     */
    public double calculateCash(int energyBeans) {
        // Negative counts give 0.0, which is then refused as below the minimum; otherwise this is
        // plain division, so 30 beans give 1.5 yuan.
        if (energyBeans < 0) {
            return 0.0;
        }
        return (double) energyBeans / ENERGY_PER_YUAN;
    }

    /**
     * 检查金额是否可以提现
     *
     * @param cash 提现金额（元）
     * @return true表示可以提现，false表示不能提现
     */
    public boolean canWithdraw(double cash) {
        // The boundary is inclusive: exactly 5.0 yuan, or 100 beans, passes.
        return cash >= MIN_WITHDRAWAL;
    }

    /**
     * 验证提现条件
     *
     * @param cash 提现金额（元）
     * @return 验证结果消息，null表示验证通过
     */
    public String validateWithdrawal(double cash) {
        // The minimum is joined into the text as a double, so the message reads 5.0; an amount
        // that passes gets null.
        if (cash < MIN_WITHDRAWAL) {
            return "最低需提现" + MIN_WITHDRAWAL + "元";
        }
        if (cash < 0) {
            return "金额不能为负数";
        }
        return null;  // 验证通过
    }
}
