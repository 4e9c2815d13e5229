/*
 * Binds the dialog_comment_input layout to a typed object holding an EditText, editInput, and a
 * TextView, send. Both inflate overloads inflate the layout and pass the tree to bind. bind finds
 * each view by id and throws if either is missing, so a returned binding has both views set.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class DialogCommentInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The editable field of this binding; send is a plain TextView.
   */
  @NonNull
  public final EditText editInput;

  @NonNull
  public final TextView send;

  private DialogCommentInputBinding(@NonNull LinearLayout rootView, @NonNull EditText editInput,
      @NonNull TextView send) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params without adding the
    // view. Attaching happens below, only when requested.
    View root = inflater.inflate(R.layout.dialog_comment_input, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // editInput is checked before send. A null result breaks to the throw with id still set to the
    // id that failed.
    missingId: {
      id = R.id.editInput;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new DialogCommentInputBinding((LinearLayout) rootView, editInput, send);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the failed integer id into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
