/*
 * Inflates or wraps item_comment_layout and exposes its six child views as final fields together
 * with the LinearLayout root. The one-argument inflate makes a detached root, and the
 * three-argument form can also add it to a parent. Both hand the root to bind, the only path into
 * the private constructor, so a binding exists only when every view was found.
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

/**
 * Binds item_comment_layout: one comment with its inline replies and the more button.
 */
public final class ItemCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView commentReply;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView name;

  /**
   * The binding only finds this list; its adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView recycler;

  private ItemCommentLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView comment,
      @NonNull TextView commentReply, @NonNull ImageView head, @NonNull TextView more,
      @NonNull TextView name, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.comment = comment;
    this.commentReply = commentReply;
    this.head = head;
    this.more = more;
    this.name = name;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent, so bind searches this
    // layout; the root is added to parent afterwards only when asked.
    View root = inflater.inflate(R.layout.item_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentLayoutBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, whose id is left in id.
    int id;
    missingId: {
      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentReply;
      TextView commentReply = ViewBindings.findChildViewById(rootView, id);
      if (commentReply == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException.
      return new ItemCommentLayoutBinding((LinearLayout) rootView, comment, commentReply, head,
          more, name, recycler);
    }
    // Reached only by a break, so id holds the first id not found: if more is absent, comment,
    // commentReply and head were already found, id equals R.id.more, and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
