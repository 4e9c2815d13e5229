/*
 * Binds activity_record_withdrawal, whose typed children are back, dataReserve, filter, recycler
 * and a SmartRefreshLayout. inflate and bind form one path: inflation without attachment, an
 * optional addView on parent, then bind resolving the five ids in field order. Any absent view
 * stops the lookups and raises a NullPointerException with its resource name, so a returned
 * binding always carries five non-null views. The binding only holds references and sets no view
 * state.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds activity_record_withdrawal. dataReserve and refreshLayout take turns being visible.
 */
public final class ActivityRecordWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Looked up by R.id.data_reserve, whose snake_case name differs from this field's name.
   */
  @NonNull
  public final TextView dataReserve;

  @NonNull
  public final TextView filter;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The layout's refreshLayout element must be a SmartRefreshLayout or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityRecordWithdrawalBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView dataReserve, @NonNull TextView filter, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.back = back;
    this.dataReserve = dataReserve;
    this.filter = filter;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout reference that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static ActivityRecordWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_record_withdrawal, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is called without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordWithdrawalBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, whose id is left in id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.data_reserve;
      TextView dataReserve = ViewBindings.findChildViewById(rootView, id);
      if (dataReserve == null) {
        break missingId;
      }

      id = R.id.filter;
      TextView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityRecordWithdrawalBinding((LinearLayout) rootView, back, dataReserve, filter,
          recycler, refreshLayout);
    }
    // Example: back, data_reserve and filter are found but recycler is absent, so id stays at
    // R.id.recycler and refreshLayout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
