/*
 * Gives typed access to the six views of the layout_engry_feed_popuwindow layout under a
 * LinearLayout root: an EditText editEnergy, TextViews energyNum, playBtn and subView, an
 * ImageView icClose and a RecyclerView recycler. The inflate overloads build the view tree and
 * delegate to bind. bind looks up the ids one by one in a fixed order. It returns an immutable
 * binding only when all six are found, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package com.example.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.motion.R;

public final class LayoutEngryFeedPopuwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editEnergy;

  @NonNull
  public final TextView energyNum;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextView playBtn;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView subView;

  private LayoutEngryFeedPopuwindowBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editEnergy, @NonNull TextView energyNum, @NonNull ImageView icClose,
      @NonNull TextView playBtn, @NonNull RecyclerView recycler, @NonNull TextView subView) {
    this.rootView = rootView;
    this.editEnergy = editEnergy;
    this.energyNum = energyNum;
    this.icClose = icClose;
    this.playBtn = playBtn;
    this.recycler = recycler;
    this.subView = subView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEngryFeedPopuwindowBinding bind(@NonNull View rootView) {
    int id;
    // The order is editEnergy, energyNum, ic_close, playBtn, recycler, subView, and the first null
    // breaks out with id left on that view. Example: a layout missing only subView passes five
    // lookups and then fails naming subView.
    missingId: {
      id = R.id.editEnergy;
      EditText editEnergy = ViewBindings.findChildViewById(rootView, id);
      if (editEnergy == null) {
        break missingId;
      }

      id = R.id.energyNum;
      TextView energyNum = ViewBindings.findChildViewById(rootView, id);
      if (energyNum == null) {
        break missingId;
      }

      // The resource id is ic_close while the field is icClose, so renaming the id in the layout
      // changes which lookup fails, not just a field name.
      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.playBtn;
      TextView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.subView;
      TextView subView = ViewBindings.findChildViewById(rootView, id);
      if (subView == null) {
        break missingId;
      }

      // Every lookup above succeeded when control gets here. The root is then cast to
      // LinearLayout, which raises ClassCastException for any other root type.
      return new LayoutEngryFeedPopuwindowBinding((LinearLayout) rootView, editEnergy, energyNum,
          icClose, playBtn, recycler, subView);
    }
    // getResourceName gives the readable package:type/entry form of the id. For example, a missing
    // subView is reported by name rather than as a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutEngryFeedPopuwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEngryFeedPopuwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies LayoutParams for the root, but this call never adds the
    // view. Attaching happens below only when asked, and then the parent must be non-null.
    @NonNull
    View view = inflater.inflate(R.layout.layout_engry_feed_popuwindow, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
