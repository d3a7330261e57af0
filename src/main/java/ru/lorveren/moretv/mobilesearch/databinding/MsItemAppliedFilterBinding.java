/*
 * Builds a typed holder for the ms_item_applied_filter layout: either inflate overload inflates
 * the layout and passes its root to bind, which finds four child views by id and hands them with
 * the root to the private constructor. bind throws on the first id it cannot find, so every
 * returned binding holds all four views and the fields never need null checks.
 */
package ru.lorveren.moretv.mobilesearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.mobilesearch.R;

public final class MsItemAppliedFilterBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the given view to ConstraintLayout, so a different root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vCloseArea;

  private MsItemAppliedFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icClose, @NonNull TextView tvName, @NonNull View vBackground,
      @NonNull View vCloseArea) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.tvName = tvName;
    this.vBackground = vBackground;
    this.vCloseArea = vCloseArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsItemAppliedFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsItemAppliedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the item root itself comes back for bind; when attachToParent is true
    // it is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.ms_item_applied_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsItemAppliedFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run icClose, tvName, vBackground, vCloseArea in that order, with id set before
      // each; if tvName is absent the block breaks there and the message names tvName, without
      // checking the two after it.
      id = R.id.icClose;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vCloseArea;
      View vCloseArea = ViewBindings.findChildViewById(rootView, id);
      if (vCloseArea == null) {
        break missingId;
      }

      return new MsItemAppliedFilterBinding((ConstraintLayout) rootView, icClose, tvName,
          vBackground, vCloseArea);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
