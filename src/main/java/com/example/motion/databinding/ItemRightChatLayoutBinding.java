/*
 * Holds an inflated item_right_chat_layout tree: a ConstraintLayout root plus ten required child
 * views of mixed types, held as final fields. inflate creates the tree and passes it to bind. bind
 * resolves all ten children by id in a fixed order, then either returns a holder or throws an
 * exception naming the first one absent. The constructor is private, so every instance comes from
 * bind and reflects a fully resolved tree.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class ItemRightChatLayoutBinding implements ViewBinding {
  /**
   * No public field exposes the root, so getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout audioMessage;

  @NonNull
  public final ImageView heard;

  @NonNull
  public final ImageView imageMessage;

  /**
   * Typed as FrameLayout, not ImageView, so callers must treat it as a container rather than set
   * an image on it.
   */
  @NonNull
  public final FrameLayout imageView;

  @NonNull
  public final ProgressBar loadingImg;

  /**
   * loadingImg and loadingText are two separate ProgressBar instances, each with its own id.
   */
  @NonNull
  public final ProgressBar loadingText;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView time;

  @NonNull
  public final FrameLayout video;

  @NonNull
  public final ImageView videoThumbnail;

  private ItemRightChatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout audioMessage, @NonNull ImageView heard,
      @NonNull ImageView imageMessage, @NonNull FrameLayout imageView,
      @NonNull ProgressBar loadingImg, @NonNull ProgressBar loadingText,
      @NonNull TextView textMessage, @NonNull TextView time, @NonNull FrameLayout video,
      @NonNull ImageView videoThumbnail) {
    this.rootView = rootView;
    this.audioMessage = audioMessage;
    this.heard = heard;
    this.imageMessage = imageMessage;
    this.imageView = imageView;
    this.loadingImg = loadingImg;
    this.loadingText = loadingText;
    this.textMessage = textMessage;
    this.time = time;
    this.video = video;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params for the root. When attachToParent is true, the root is
    // added afterwards, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_right_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightChatLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in field order, each storing its id first. For example, if audio_message and
    // heard exist but image_message does not, id is R.id.image_message at the break, and the seven
    // later ids are never checked.
    missingId: {
      id = R.id.audio_message;
      LinearLayout audioMessage = ViewBindings.findChildViewById(rootView, id);
      if (audioMessage == null) {
        break missingId;
      }

      id = R.id.heard;
      ImageView heard = ViewBindings.findChildViewById(rootView, id);
      if (heard == null) {
        break missingId;
      }

      id = R.id.image_message;
      ImageView imageMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageMessage == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The generic lookup returns whatever view has this id. Assigning it to FrameLayout throws a
      // ClassCastException if the layout declares another type at imageView.
      FrameLayout imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loadingImg;
      ProgressBar loadingImg = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.loadingText;
      ProgressBar loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.video;
      FrameLayout video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      // This is androidx ConstraintLayout, not a framework class, so the layout root must be that
      // exact class or a subclass of it.
      return new ItemRightChatLayoutBinding((ConstraintLayout) rootView, audioMessage, heard,
          imageMessage, imageView, loadingImg, loadingText, textMessage, time, video,
          videoThumbnail);
    }
    // Only the first missing id reaches the message, so fixing one missing view can reveal the
    // next on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
