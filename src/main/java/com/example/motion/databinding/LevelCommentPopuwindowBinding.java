/*
 * Binds the level_comment_popuwindow layout, whose root is a RelativeLayout rather than a
 * LinearLayout. The inflate overloads build the tree and funnel into bind, which must find nine
 * required children. Only then does the private constructor store them, together with the root, in
 * public final fields. getRoot returns the RelativeLayout type itself, so callers need no cast to
 * use its layout methods.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class LevelCommentPopuwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView commentReply;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final LinearLayout edits;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView send;

  private LevelCommentPopuwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout close, @NonNull TextView comment, @NonNull TextView commentReply,
      @NonNull EditText editInput, @NonNull LinearLayout edits, @NonNull ImageView head,
      @NonNull TextView name, @NonNull RecyclerView recycler, @NonNull TextView send) {
    this.rootView = rootView;
    this.close = close;
    this.comment = comment;
    this.commentReply = commentReply;
    this.editInput = editInput;
    this.edits = edits;
    this.head = head;
    this.name = name;
    this.recycler = recycler;
    this.send = send;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelCommentPopuwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelCommentPopuwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. The real attach, if any, comes next, so the
    // inflated root stays the value handed to bind.
    View root = inflater.inflate(R.layout.level_comment_popuwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelCommentPopuwindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The nine lookups stop at the first missing view. For example, if head is absent, five views
    // were already found, the exception names head, and name, recycler and send are never
    // searched.
    missingId: {
      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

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

      // If the view under editInput is not an EditText, this assignment throws ClassCastException
      // rather than reaching the missing-view message.
      id = R.id.editInput;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.edits;
      LinearLayout edits = ViewBindings.findChildViewById(rootView, id);
      if (edits == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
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

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LevelCommentPopuwindowBinding((RelativeLayout) rootView, close, comment,
          commentReply, editInput, edits, head, name, recycler, send);
    }
    // Reachable only through a break, with id holding the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
