/*
 * Binds the activity_block layout's five children (two texts, a cover image, an icon image and a
 * button) to typed fields. inflate delegates to bind. bind finds each child by id in turn, then
 * builds the binding or throws NullPointerException naming the first missing id.
 */
package ru.lorveren.moretv.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.block.R;

public final class ActivityBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView communicationTv;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button update;

  private ActivityBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView communicationTv, @NonNull ImageView coverView, @NonNull ImageView iconMore,
      @NonNull TextView tvTitle, @NonNull Button update) {
    this.rootView = rootView;
    this.communicationTv = communicationTv;
    this.coverView = coverView;
    this.iconMore = iconMore;
    this.tvTitle = tvTitle;
    this.update = update;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; attachToParent adds the root afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order sets which id is reported: with coverView and update both absent, the
    // message names coverView.
    missingId: {
      id = R.id.communicationTv;
      TextView communicationTv = ViewBindings.findChildViewById(rootView, id);
      if (communicationTv == null) {
        break missingId;
      }

      id = R.id.coverView;
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      // The layout id is icon_more while the field is iconMore, so a search for one spelling won't
      // find the other.
      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityBlockBinding((ConstraintLayout) rootView, communicationTv, coverView,
          iconMore, tvTitle, update);
    }
    // Reached only through a break, with id still holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
