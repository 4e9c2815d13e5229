/*
 * Binds the custom_popup_menu_item layout to a typed object holding seven required views: six
 * TextViews and a FrameLayout named close. The inflate overloads inflate the layout, optionally
 * attach it, and pass the tree to bind. bind looks up each id in a fixed order, throws on the
 * first one missing, and otherwise builds the binding.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class CustomPopupMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allSex;

  /**
   * A FrameLayout rather than a TextView, so it is exposed only as a container view.
   */
  @NonNull
  public final FrameLayout close;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView girlBtn;

  @NonNull
  public final TextView maleBtn;

  @NonNull
  public final TextView national;

  @NonNull
  public final TextView sameCity;

  /**
   * Private, so bind is the only way to construct an instance, and each view passed in has already
   * been checked for null.
   */
  private CustomPopupMenuItemBinding(@NonNull LinearLayout rootView, @NonNull TextView allSex,
      @NonNull FrameLayout close, @NonNull TextView confirmButton, @NonNull TextView girlBtn,
      @NonNull TextView maleBtn, @NonNull TextView national, @NonNull TextView sameCity) {
    this.rootView = rootView;
    this.allSex = allSex;
    this.close = close;
    this.confirmButton = confirmButton;
    this.girlBtn = girlBtn;
    this.maleBtn = maleBtn;
    this.national = national;
    this.sameCity = sameCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPopupMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPopupMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachToRoot is false. The view is added
    // below only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_popup_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPopupMenuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label block lets a single throw serve all seven lookups. id always holds the last id
    // searched, so the message names the first missing view. If allSex and close are found but
    // confirm_button is not, confirm_button is reported and the remaining four lookups are
    // skipped.
    missingId: {
      id = R.id.allSex;
      TextView allSex = ViewBindings.findChildViewById(rootView, id);
      if (allSex == null) {
        break missingId;
      }

      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The resource id is confirm_button, while the field is named confirmButton.
      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.girlBtn;
      TextView girlBtn = ViewBindings.findChildViewById(rootView, id);
      if (girlBtn == null) {
        break missingId;
      }

      id = R.id.maleBtn;
      TextView maleBtn = ViewBindings.findChildViewById(rootView, id);
      if (maleBtn == null) {
        break missingId;
      }

      id = R.id.national;
      TextView national = ViewBindings.findChildViewById(rootView, id);
      if (national == null) {
        break missingId;
      }

      id = R.id.sameCity;
      TextView sameCity = ViewBindings.findChildViewById(rootView, id);
      if (sameCity == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new CustomPopupMenuItemBinding((LinearLayout) rootView, allSex, close, confirmButton,
          girlBtn, maleBtn, national, sameCity);
    }
    // getResourceName gives the full resource name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
