/*
 * Wraps activity_chat in a binding whose one typed field is the ChatInputView under a LinearLayout
 * root. Callers either call inflate, which builds the tree and then binds it, or call bind on an
 * existing view. The lookup fails fast with a NullPointerException naming the id when chat_view is
 * absent.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;
import com.selnorel.motion.chat.ChatInputView;

/**
 * Binds activity_chat, whose only bound child is the ChatInputView that draws the whole chat.
 */
public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById is generic, so the chat_view element must be a ChatInputView or a subclass.
   * A view of another type fails with a ClassCastException when bind assigns it.
   */
  @NonNull
  public final ChatInputView chatView;

  private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull ChatInputView chatView) {
    this.rootView = rootView;
    this.chatView = chatView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // Attachment happens only after inflation, so bind always runs on the inflated root rather
    // than on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, whose id is left in id.
    int id;
    missingId: {
      id = R.id.chat_view;
      ChatInputView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      return new ActivityChatBinding((LinearLayout) rootView, chatView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
