/*
 * Wraps the views of activity_report_community in final fields: the back icon, the brief text
 * field, the report button and the report counter. Inflation and binding are split so the same
 * lookup also works on a root built elsewhere. The inflate overloads create the tree, and bind
 * walks the ids, building the object only once every view is found and otherwise throwing with the
 * missing view's resource name.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

/**
 * Binds activity_report_community, the post report form with its character counter.
 */
public final class ActivityReportCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText brief;

  @NonNull
  public final TextView reportBtn;

  @NonNull
  public final TextView reportNum;

  /**
   * Private, so bind, which has checked every view, is the only way to get an instance.
   */
  private ActivityReportCommunityBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull EditText brief, @NonNull TextView reportBtn, @NonNull TextView reportNum) {
    this.rootView = rootView;
    this.back = back;
    this.brief = brief;
    this.reportBtn = reportBtn;
    this.reportNum = reportNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached on purpose: with attach set to true the inflater would return parent
    // instead of the new layout, and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.activity_report_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportCommunityBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, whose id is left in id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.brief;
      // The generic lookup takes its type from this local, so a view under R.id.brief that is not
      // an EditText fails with ClassCastException rather than returning null.
      EditText brief = ViewBindings.findChildViewById(rootView, id);
      if (brief == null) {
        break missingId;
      }

      id = R.id.reportBtn;
      TextView reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      id = R.id.reportNum;
      TextView reportNum = ViewBindings.findChildViewById(rootView, id);
      if (reportNum == null) {
        break missingId;
      }

      return new ActivityReportCommunityBinding((LinearLayout) rootView, back, brief, reportBtn,
          reportNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
