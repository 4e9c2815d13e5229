/*
 * Exposes the twenty views of the fragment_min profile tab as public final fields: TextViews,
 * ImageViews and seven LinearLayouts. Six of those LinearLayouts have ids ending in btn that pair
 * with a label field. The inflate overloads build the tree from fragment_min and hand the root to
 * bind. bind performs twenty ordered id lookups and calls the private constructor only if every
 * one succeeds; otherwise it throws with the name of the first missing id. Field names are the ids
 * in camel case, so energy_btn becomes energyBtn while interestStatusBtn keeps its spelling.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

/**
 * Binds fragment_min, the profile tab. The entries are dispatched by id in MinFragment.onClick.
 */
public final class FragmentMinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customerService;

  @NonNull
  public final TextView energy;

  /**
   * LinearLayout bound from R.id.energy_btn, separate from the energy TextView.
   */
  @NonNull
  public final LinearLayout energyBtn;

  @NonNull
  public final TextView fans;

  @NonNull
  public final LinearLayout fansBtn;

  @NonNull
  public final TextView follow;

  /**
   * Bound from R.id.follw_btn, the LinearLayout paired with the follow label; renaming that id in
   * the layout breaks bind's lookup until this code matches.
   */
  @NonNull
  public final LinearLayout follwBtn;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView information;

  @NonNull
  public final LinearLayout informationBtn;

  /**
   * An ImageView, unlike the other labels paired with a btn container, which are all TextViews.
   */
  @NonNull
  public final ImageView interestStatus;

  @NonNull
  public final LinearLayout interestStatusBtn;

  @NonNull
  public final TextView like;

  @NonNull
  public final LinearLayout likeBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView recharge;

  @NonNull
  public final TextView release;

  @NonNull
  public final TextView setting;

  /**
   * The only LinearLayout field without a matching label field.
   */
  @NonNull
  public final LinearLayout viewTab;

  @NonNull
  public final TextView withdrawal;

  /**
   * Takes the root plus twenty views in bind's lookup order. Runs of same-typed parameters mean a
   * swapped argument still compiles, so the order must be kept in step with the call in bind.
   */
  private FragmentMinBinding(@NonNull LinearLayout rootView, @NonNull TextView customerService,
      @NonNull TextView energy, @NonNull LinearLayout energyBtn, @NonNull TextView fans,
      @NonNull LinearLayout fansBtn, @NonNull TextView follow, @NonNull LinearLayout follwBtn,
      @NonNull ImageView head, @NonNull TextView information, @NonNull LinearLayout informationBtn,
      @NonNull ImageView interestStatus, @NonNull LinearLayout interestStatusBtn,
      @NonNull TextView like, @NonNull LinearLayout likeBtn, @NonNull TextView name,
      @NonNull ImageView recharge, @NonNull TextView release, @NonNull TextView setting,
      @NonNull LinearLayout viewTab, @NonNull TextView withdrawal) {
    this.rootView = rootView;
    this.customerService = customerService;
    this.energy = energy;
    this.energyBtn = energyBtn;
    this.fans = fans;
    this.fansBtn = fansBtn;
    this.follow = follow;
    this.follwBtn = follwBtn;
    this.head = head;
    this.information = information;
    this.informationBtn = informationBtn;
    this.interestStatus = interestStatus;
    this.interestStatusBtn = interestStatusBtn;
    this.like = like;
    this.likeBtn = likeBtn;
    this.name = name;
    this.recharge = recharge;
    this.release = release;
    this.setting = setting;
    this.viewTab = viewTab;
    this.withdrawal = withdrawal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root is returned unattached, and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only lends its layout params; attachment happens afterwards so the
    // returned view stays the layout root bind expects.
    View root = inflater.inflate(R.layout.fragment_min, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, whose id is left in id.
    int id;
    missingId: {
      id = R.id.customerService;
      TextView customerService = ViewBindings.findChildViewById(rootView, id);
      if (customerService == null) {
        break missingId;
      }

      id = R.id.energy;
      TextView energy = ViewBindings.findChildViewById(rootView, id);
      if (energy == null) {
        break missingId;
      }

      // The id is snake_case while the local and field use camel case; both must refer to the same
      // view.
      id = R.id.energy_btn;
      LinearLayout energyBtn = ViewBindings.findChildViewById(rootView, id);
      if (energyBtn == null) {
        break missingId;
      }

      id = R.id.fans;
      TextView fans = ViewBindings.findChildViewById(rootView, id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.fans_btn;
      LinearLayout fansBtn = ViewBindings.findChildViewById(rootView, id);
      if (fansBtn == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.follw_btn;
      LinearLayout follwBtn = ViewBindings.findChildViewById(rootView, id);
      if (follwBtn == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.information;
      TextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.information_btn;
      LinearLayout informationBtn = ViewBindings.findChildViewById(rootView, id);
      if (informationBtn == null) {
        break missingId;
      }

      id = R.id.interestStatus;
      // Typed lookup: the element under R.id.interestStatus must be an ImageView, or the
      // assignment throws ClassCastException.
      ImageView interestStatus = ViewBindings.findChildViewById(rootView, id);
      if (interestStatus == null) {
        break missingId;
      }

      id = R.id.interestStatusBtn;
      LinearLayout interestStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (interestStatusBtn == null) {
        break missingId;
      }

      id = R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.like_btn;
      LinearLayout likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recharge;
      ImageView recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.release;
      TextView release = ViewBindings.findChildViewById(rootView, id);
      if (release == null) {
        break missingId;
      }

      // If setting is absent, the block ends here after seventeen successful lookups, viewTab and
      // withdrawal are never searched, and the exception names setting.
      id = R.id.setting;
      TextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.viewTab;
      LinearLayout viewTab = ViewBindings.findChildViewById(rootView, id);
      if (viewTab == null) {
        break missingId;
      }

      id = R.id.withdrawal;
      TextView withdrawal = ViewBindings.findChildViewById(rootView, id);
      if (withdrawal == null) {
        break missingId;
      }

      // Same argument order as the constructor; since fans, follow and other TextViews sit side by
      // side, a transposition here would compile and bind the wrong view.
      return new FragmentMinBinding((LinearLayout) rootView, customerService, energy, energyBtn,
          fans, fansBtn, follow, follwBtn, head, information, informationBtn, interestStatus,
          interestStatusBtn, like, likeBtn, name, recharge, release, setting, viewTab, withdrawal);
    }
    // Converts the failed id into a full name such as com.example.motion:id/follw_btn for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
