/*
 * Binds the chat_input_layout layout to a typed object exposing its twelve views. These include a
 * RecyclerView list, an EditText, a SmartRefreshLayout, and the AudioRecordButton typed as talk.
 * The inflate overloads inflate the layout and pass the tree to bind. bind checks eleven child ids
 * in a fixed order, throws on the first one missing, and then builds the binding. The layout root
 * fills two fields: the private one returned by getRoot and the public field rootView.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;
import com.selnorel.motion.view.AudioRecordButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ChatInputLayoutBinding implements ViewBinding {
  /**
   * Holds the layout root and is returned by getRoot. It carries a trailing underscore because the
   * public field rootView uses the plain name.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView album;

  @NonNull
  public final RecyclerView chatListView;

  @NonNull
  public final EditText editChat;

  @NonNull
  public final FrameLayout leftBack;

  @NonNull
  public final ImageView moreChat;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout navigation;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Refers to the same RelativeLayout object as rootView_. bind passes the cast root into both
   * constructor slots.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView sendChat;

  @NonNull
  public final ImageView speakChat;

  /**
   * Typed as the project's AudioRecordButton, so the view with id talk in the layout must be that
   * class or a subclass.
   */
  @NonNull
  public final AudioRecordButton talk;

  private ChatInputLayoutBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView album,
      @NonNull RecyclerView chatListView, @NonNull EditText editChat,
      @NonNull FrameLayout leftBack, @NonNull ImageView moreChat, @NonNull TextView name,
      @NonNull RelativeLayout navigation, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rootView, @NonNull TextView sendChat, @NonNull ImageView speakChat,
      @NonNull AudioRecordButton talk) {
    this.rootView_ = rootView_;
    this.album = album;
    this.chatListView = chatListView;
    this.editChat = editChat;
    this.leftBack = leftBack;
    this.moreChat = moreChat;
    this.name = name;
    this.navigation = navigation;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.sendChat = sendChat;
    this.speakChat = speakChat;
    this.talk = talk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachToRoot is false. The view is added
    // below only if attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order shown, and id is set before each one. A null result breaks to the
    // throw with that id. For example, if the first eight lookups succeed but send_chat is
    // missing, the message names send_chat and speak_chat and talk are never checked.
    missingId: {
      id = R.id.album;
      ImageView album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      id = R.id.chat_list_view;
      RecyclerView chatListView = ViewBindings.findChildViewById(rootView, id);
      if (chatListView == null) {
        break missingId;
      }

      id = R.id.edit_chat;
      EditText editChat = ViewBindings.findChildViewById(rootView, id);
      if (editChat == null) {
        break missingId;
      }

      id = R.id.left_back;
      FrameLayout leftBack = ViewBindings.findChildViewById(rootView, id);
      if (leftBack == null) {
        break missingId;
      }

      id = R.id.more_chat;
      ImageView moreChat = ViewBindings.findChildViewById(rootView, id);
      if (moreChat == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.navigation;
      RelativeLayout navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // No lookup is needed here because this value is the root itself. The cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.send_chat;
      TextView sendChat = ViewBindings.findChildViewById(rootView, id);
      if (sendChat == null) {
        break missingId;
      }

      id = R.id.speak_chat;
      ImageView speakChat = ViewBindings.findChildViewById(rootView, id);
      if (speakChat == null) {
        break missingId;
      }

      id = R.id.talk;
      AudioRecordButton talk = ViewBindings.findChildViewById(rootView, id);
      if (talk == null) {
        break missingId;
      }

      // The root is passed twice, once cast for rootView_ and once as the local rootView_ for the
      // public rootView field, so both fields hold the same object.
      return new ChatInputLayoutBinding((RelativeLayout) rootView, album, chatListView, editChat,
          leftBack, moreChat, name, navigation, refreshLayout, rootView_, sendChat, speakChat, talk);
    }
    // getResourceName turns the failed integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
