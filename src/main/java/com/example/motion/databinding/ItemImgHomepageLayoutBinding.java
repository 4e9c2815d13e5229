/*
 * Wraps the item_img_homepage_layout view tree, a LinearLayout root, and exposes its head
 * ImageView as a typed field. Both inflate overloads end in bind, and bind can also be handed a
 * view that was inflated elsewhere. A binding is built only after the head lookup succeeds.
 * Otherwise bind throws and names the missing id.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class ItemImgHomepageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView head;

  /**
   * Private, so an instance only comes out of bind, after head has been found under the root.
   */
  private ItemImgHomepageLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView head) {
    this.rootView = rootView;
    this.head = head;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters. Attaching is
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_img_homepage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgHomepageLayoutBinding bind(@NonNull View rootView) {
    // A missing view sets its id and breaks out to the exception below.
    int id;
    missingId: {
      ImageView head = ViewBindings.findChildViewById(rootView, R.id.head);
      if (head == null) {
        id = R.id.head;
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ItemImgHomepageLayoutBinding((LinearLayout) rootView, head);
    }
    // getResourceName turns the int id into a readable name for the message, such as
    // "com.example.motion:id/head".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
