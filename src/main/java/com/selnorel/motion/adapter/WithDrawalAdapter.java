/*
 * Lists withdrawal requests in a RecyclerView, showing for each one the name, apply time, an
 * optional audit time and a combined status line. Data arrives through setNotifyDataSetChanged,
 * which replaces the list reference and redraws all rows. onBindViewHolder maps the numeric audit
 * and transfer codes to fixed Chinese labels and joins them into one string.
 */
package com.selnorel.motion.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ItemWithDrawalBinding;
import com.selnorel.motion.bean.WithTransferBean;

import java.util.ArrayList;
import java.util.List;

public class WithDrawalAdapter extends RecyclerView.Adapter<WithDrawalAdapter.WithViewHolder> {
    private List<WithTransferBean.DataBean.ListBean> data = new ArrayList<>();


    private Context context;

    public WithDrawalAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull WithViewHolder holder, int position) {
        WithTransferBean.DataBean.ListBean listBean = data.get(position);
        holder.withDrawalBinding.name.setText(listBean.getName());
        holder.withDrawalBinding.applyTime.setText("申请时间：" + listBean.getApplyTime());
        // Rows are recycled, so the audit time is hidden again when it is empty. Otherwise a row
        // that last showed an audited entry would keep its old text.
        if (!TextUtils.isEmpty(listBean.getAuditTime())) {
            holder.withDrawalBinding.auditTime.setVisibility(View.VISIBLE);
            holder.withDrawalBinding.auditTime.setText("审核时间：" + listBean.getAuditTime());
        } else {
            holder.withDrawalBinding.auditTime.setVisibility(View.GONE);
        }
        // The audit and transfer codes are combined: for example, audit 1 and transfer 0 give
        // 审核通过，未转账. Codes outside the handled values add no text, so an unknown pair leaves the
        // line empty.
        String statusPlay = "";
        int auditStatus = listBean.getAuditStatus();
        int transferStatus = listBean.getTransferStatus();
        if (auditStatus == 0) {
            statusPlay = "未审核";
        } else if (auditStatus == 1) {
            statusPlay = "审核通过";
        } else if (auditStatus == 2) {
            statusPlay = "审核不通过";
        }
        if (transferStatus == 0) {
            statusPlay += "，未转账";
        } else if (transferStatus == 1) {
            statusPlay += "，已转账";
        }
        holder.withDrawalBinding.statusPlay.setText(statusPlay);

    }

    @NonNull
    @Override
    public WithViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row root the parent's layout
        // params, while leaving the attaching to RecyclerView.
        return new WithViewHolder(ItemWithDrawalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class WithViewHolder extends RecyclerView.ViewHolder {
        private ItemWithDrawalBinding withDrawalBinding;

        public WithViewHolder(@NonNull ItemWithDrawalBinding withDrawalBinding) {
            super(withDrawalBinding.getRoot());
            this.withDrawalBinding = withDrawalBinding;
        }
    }

    /**
     * Keeps the given list reference and redraws every row. It must not be null, since
     * getItemCount and onBindViewHolder read it directly.
     */
    public void setNotifyDataSetChanged(List<WithTransferBean.DataBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
