/*
 * Wraps item_leve_comment, a ConstraintLayout root holding comment, commentReply, name and other
 * TextViews, a head ImageView and a nested RecyclerView. inflate builds the view tree and passes
 * its root to bind. bind finds all six children by id and returns a binding only if every one
 * exists. The nested list is exposed as found; nothing here configures it.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class ItemLeveCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView commentReply;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView other;

  /**
   * Found by id like the other children. It is handed over with no adapter or layout manager set,
   * so the caller must configure it.
   */
  @NonNull
  public final RecyclerView recycler;

  private ItemLeveCommentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView comment,
      @NonNull TextView commentReply, @NonNull ImageView head, @NonNull TextView name,
      @NonNull TextView other, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.comment = comment;
    this.commentReply = commentReply;
    this.head = head;
    this.name = name;
    this.other = other;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeveCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeveCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the manual addView below handles attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_leve_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeveCommentBinding bind(@NonNull View rootView) {
    // A missing view sets its id and breaks out to the exception below.
    int id;
    // Each failed lookup sets id and jumps past the return, so the one throw at the end serves all
    // six checks.
    missingId: {
      TextView comment = ViewBindings.findChildViewById(rootView, R.id.comment);
      if (comment == null) {
        id = R.id.comment;
        break missingId;
      }

      TextView commentReply = ViewBindings.findChildViewById(rootView, R.id.commentReply);
      if (commentReply == null) {
        id = R.id.commentReply;
        break missingId;
      }

      ImageView head = ViewBindings.findChildViewById(rootView, R.id.head);
      if (head == null) {
        id = R.id.head;
        break missingId;
      }

      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      TextView other = ViewBindings.findChildViewById(rootView, R.id.other);
      if (other == null) {
        id = R.id.other;
        break missingId;
      }

      RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
      if (recycler == null) {
        id = R.id.recycler;
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root cast throws ClassCastException if
      // the view is not a ConstraintLayout.
      return new ItemLeveCommentBinding((ConstraintLayout) rootView, comment, commentReply, head,
          name, other, recycler);
    }
    // The id of the first missing view, in lookup order, becomes a name such as
    // "com.example.motion:id/recycler" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
