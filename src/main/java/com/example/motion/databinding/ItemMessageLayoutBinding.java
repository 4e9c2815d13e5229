/*
 * Wraps item_message_layout, a LinearLayout root holding a head ImageView, a userMessage
 * RelativeLayout, and count, messageCount, name and time TextViews. inflate creates the views and
 * hands the root to bind. bind searches for each of the six ids in turn and returns a binding only
 * when all are present. Otherwise it throws NullPointerException naming the first id it missed.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class ItemMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView messageCount;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  /**
   * Found by a search under the root like the other children; it is not the root itself.
   */
  @NonNull
  public final RelativeLayout userMessage;

  private ItemMessageLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull ImageView head, @NonNull TextView messageCount, @NonNull TextView name,
      @NonNull TextView time, @NonNull RelativeLayout userMessage) {
    this.rootView = rootView;
    this.count = count;
    this.head = head;
    this.messageCount = messageCount;
    this.name = name;
    this.time = time;
    this.userMessage = userMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root is neither attached nor
    // given layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. When attachToParent is true, a non-null parent is
    // required for the addView call.
    View root = inflater.inflate(R.layout.item_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageLayoutBinding bind(@NonNull View rootView) {
    // A missing view sets its id and breaks out to the exception below.
    int id;
    missingId: {
      // count and messageCount are separate ids checked one by one, so a layout holding only
      // messageCount still fails here at count.
      TextView count = ViewBindings.findChildViewById(rootView, R.id.count);
      if (count == null) {
        id = R.id.count;
        break missingId;
      }

      ImageView head = ViewBindings.findChildViewById(rootView, R.id.head);
      if (head == null) {
        id = R.id.head;
        break missingId;
      }

      TextView messageCount = ViewBindings.findChildViewById(rootView, R.id.messageCount);
      if (messageCount == null) {
        id = R.id.messageCount;
        break missingId;
      }

      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      TextView time = ViewBindings.findChildViewById(rootView, R.id.time);
      if (time == null) {
        id = R.id.time;
        break missingId;
      }

      RelativeLayout userMessage = ViewBindings.findChildViewById(rootView, R.id.user_message);
      if (userMessage == null) {
        id = R.id.user_message;
        break missingId;
      }

      // All six children were found; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ItemMessageLayoutBinding((LinearLayout) rootView, count, head, messageCount, name,
          time, userMessage);
    }
    // If only user_message is absent, the message reads "Missing required view with ID:
    // com.example.motion:id/user_message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
