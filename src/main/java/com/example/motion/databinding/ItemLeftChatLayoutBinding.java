/*
 * Wraps item_left_chat_layout, a ConstraintLayout root with seven child views. These are the
 * audioMessage container, the heard and imageMessage images, the textMessage and time labels, the
 * video frame and the videoThumbnail image. Both inflate overloads end in bind, which searches the
 * root for each id in a fixed order and stops at the first one that is absent. The private
 * constructor runs only once all seven are found, so every public field of a returned binding is
 * non-null. A layout missing any of them makes bind throw NullPointerException instead of
 * returning a partial binding.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class ItemLeftChatLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout audioMessage;

  @NonNull
  public final ImageView heard;

  @NonNull
  public final ImageView imageMessage;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView time;

  @NonNull
  public final FrameLayout video;

  @NonNull
  public final ImageView videoThumbnail;

  /**
   * Stores the references it is given and nothing else; callers reach it only through bind.
   */
  private ItemLeftChatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout audioMessage, @NonNull ImageView heard, @NonNull ImageView imageMessage,
      @NonNull TextView textMessage, @NonNull TextView time, @NonNull FrameLayout video,
      @NonNull ImageView videoThumbnail) {
    this.rootView = rootView;
    this.audioMessage = audioMessage;
    this.heard = heard;
    this.imageMessage = imageMessage;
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

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemLeftChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.item_left_chat_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftChatLayoutBinding bind(@NonNull View rootView) {
    // A missing view sets its id and breaks out to the exception below.
    int id;
    missingId: {
      // Lookups run in the listed order and the first failure breaks out. If audio_message and
      // time were both missing, the message would name audio_message.
      LinearLayout audioMessage = ViewBindings.findChildViewById(rootView, R.id.audio_message);
      if (audioMessage == null) {
        id = R.id.audio_message;
        break missingId;
      }

      ImageView heard = ViewBindings.findChildViewById(rootView, R.id.heard);
      if (heard == null) {
        id = R.id.heard;
        break missingId;
      }

      ImageView imageMessage = ViewBindings.findChildViewById(rootView, R.id.image_message);
      if (imageMessage == null) {
        id = R.id.image_message;
        break missingId;
      }

      TextView textMessage = ViewBindings.findChildViewById(rootView, R.id.text_message);
      if (textMessage == null) {
        id = R.id.text_message;
        break missingId;
      }

      TextView time = ViewBindings.findChildViewById(rootView, R.id.time);
      if (time == null) {
        id = R.id.time;
        break missingId;
      }

      FrameLayout video = ViewBindings.findChildViewById(rootView, R.id.video);
      if (video == null) {
        id = R.id.video;
        break missingId;
      }

      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, R.id.videoThumbnail);
      if (videoThumbnail == null) {
        id = R.id.videoThumbnail;
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when all seven children were found.
      return new ItemLeftChatLayoutBinding((ConstraintLayout) rootView, audioMessage, heard,
          imageMessage, textMessage, time, video, videoThumbnail);
    }
    // For a missing video view, id holds R.id.video and the message reads "Missing required view
    // with ID: com.example.motion:id/video".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
