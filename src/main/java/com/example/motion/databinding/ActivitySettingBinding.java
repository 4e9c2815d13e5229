/*
 * Collects the settings screen's ten views into public final fields: a back icon, a Switch and
 * eight TextViews. bind resolves them one id at a time from the root that either inflate overload
 * produced from activity_setting. The private constructor runs only after all ten lookups succeed.
 * If any view is absent, bind throws a NullPointerException naming that view, so a layout edit
 * that drops or renames an id shows up the first time the screen is bound.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

/**
 * Binds activity_setting. The entries are dispatched by id in SettingActivity.onClick.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cancelAccount;

  @NonNull
  public final TextView exitLogin;

  /**
   * The only Switch among the fields; its layout element must be a Switch or a subclass, or the
   * typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final Switch messageBlock;

  @NonNull
  public final TextView personalInformationList;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView teenageMode;

  @NonNull
  public final TextView threeParty;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final TextView versionNum;

  /**
   * Eight parameters share the TextView type, so the compiler cannot catch a reordered argument
   * list; the order must match the call at the end of bind.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView cancelAccount, @NonNull TextView exitLogin, @NonNull Switch messageBlock,
      @NonNull TextView personalInformationList, @NonNull TextView privacy,
      @NonNull TextView teenageMode, @NonNull TextView threeParty, @NonNull TextView userAgreement,
      @NonNull TextView versionNum) {
    this.rootView = rootView;
    this.back = back;
    this.cancelAccount = cancelAccount;
    this.exitLogin = exitLogin;
    this.messageBlock = messageBlock;
    this.personalInformationList = personalInformationList;
    this.privacy = privacy;
    this.teenageMode = teenageMode;
    this.threeParty = threeParty;
    this.userAgreement = userAgreement;
    this.versionNum = versionNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is created free-standing and its
    // layout_width and layout_height have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Attaching by hand after a detached inflate lets the method return the binding for the new
      // layout while still placing it into parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, whose id is left in id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancelAccount;
      TextView cancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccount == null) {
        break missingId;
      }

      id = R.id.exitLogin;
      TextView exitLogin = ViewBindings.findChildViewById(rootView, id);
      if (exitLogin == null) {
        break missingId;
      }

      id = R.id.messageBlock;
      Switch messageBlock = ViewBindings.findChildViewById(rootView, id);
      if (messageBlock == null) {
        break missingId;
      }

      id = R.id.personalInformationList;
      TextView personalInformationList = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationList == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.teenageMode;
      TextView teenageMode = ViewBindings.findChildViewById(rootView, id);
      if (teenageMode == null) {
        break missingId;
      }

      id = R.id.threeParty;
      TextView threeParty = ViewBindings.findChildViewById(rootView, id);
      if (threeParty == null) {
        break missingId;
      }

      id = R.id.userAgreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.versionNum;
      TextView versionNum = ViewBindings.findChildViewById(rootView, id);
      if (versionNum == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, back, cancelAccount, exitLogin,
          messageBlock, personalInformationList, privacy, teenageMode, threeParty, userAgreement,
          versionNum);
    }
    // Reached only through break; for example a layout without messageBlock leaves id as
    // R.id.messageBlock, and every lookup after it is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
