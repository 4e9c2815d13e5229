/*
 * Gives typed access to the views of the activity_infor layout, whose top element is a
 * NestedScrollView, with one final field for each of fourteen required children. The inflate
 * overloads build the tree and pass its root to bind. bind looks up the children by id in field
 * order and calls the private constructor only when all of them are present, so no field of a
 * returned object is null. A missing child stops binding with a NullPointerException that names
 * the first absent id.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class ActivityInforBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, the layout's top element; getRoot returns it with that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final LinearLayout ageBtn;

  /**
   * An EditText rather than a TextView, so its text can be changed in the view and read back
   * through this field.
   */
  @NonNull
  public final EditText brief;

  @NonNull
  public final LinearLayout changeNickname;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView exitBack;

  @NonNull
  public final ImageView head;

  @NonNull
  public final LinearLayout headItem;

  @NonNull
  public final TextView height;

  @NonNull
  public final LinearLayout heightBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout save;

  @NonNull
  public final TextView width;

  @NonNull
  public final LinearLayout widthBtn;

  /**
   * Only bind calls this, after checking each argument for null; it stores the references
   * unchanged.
   */
  private ActivityInforBinding(@NonNull NestedScrollView rootView, @NonNull TextView age,
      @NonNull LinearLayout ageBtn, @NonNull EditText brief, @NonNull LinearLayout changeNickname,
      @NonNull TextView count, @NonNull ImageView exitBack, @NonNull ImageView head,
      @NonNull LinearLayout headItem, @NonNull TextView height, @NonNull LinearLayout heightBtn,
      @NonNull TextView name, @NonNull FrameLayout save, @NonNull TextView width,
      @NonNull LinearLayout widthBtn) {
    this.rootView = rootView;
    this.age = age;
    this.ageBtn = ageBtn;
    this.brief = brief;
    this.changeNickname = changeNickname;
    this.count = count;
    this.exitBack = exitBack;
    this.head = head;
    this.headItem = headItem;
    this.height = height;
    this.heightBtn = heightBtn;
    this.name = name;
    this.save = save;
    this.width = width;
    this.widthBtn = widthBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInforBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInforBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's root itself, which is what bind needs; parent, if
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_infor, parent, false);
    // parent must be non-null when attachToParent is true. The view is added before bind runs, so
    // a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInforBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported.
    int id;
    // Example: if the first seven lookups succeed and headItem is absent, id stays at
    // R.id.headItem, the last six lookups are skipped and only headItem is reported.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.ageBtn;
      LinearLayout ageBtn = ViewBindings.findChildViewById(rootView, id);
      if (ageBtn == null) {
        break missingId;
      }

      id = R.id.brief;
      EditText brief = ViewBindings.findChildViewById(rootView, id);
      if (brief == null) {
        break missingId;
      }

      id = R.id.change_nickname;
      LinearLayout changeNickname = ViewBindings.findChildViewById(rootView, id);
      if (changeNickname == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.exit_back;
      ImageView exitBack = ViewBindings.findChildViewById(rootView, id);
      if (exitBack == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.headItem;
      LinearLayout headItem = ViewBindings.findChildViewById(rootView, id);
      if (headItem == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.heightBtn;
      LinearLayout heightBtn = ViewBindings.findChildViewById(rootView, id);
      if (heightBtn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.save;
      FrameLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.width;
      TextView width = ViewBindings.findChildViewById(rootView, id);
      if (width == null) {
        break missingId;
      }

      id = R.id.widthBtn;
      LinearLayout widthBtn = ViewBindings.findChildViewById(rootView, id);
      if (widthBtn == null) {
        break missingId;
      }

      // The cast assumes the top element is a NestedScrollView; any other root type throws
      // ClassCastException.
      return new ActivityInforBinding((NestedScrollView) rootView, age, ageBtn, brief, changeNickname,
          count, exitBack, head, headItem, height, heightBtn, name, save, width, widthBtn);
    }
    // id holds the failed lookup here; its resource name makes the message identify the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
