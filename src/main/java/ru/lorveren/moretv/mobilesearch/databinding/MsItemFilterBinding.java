/*
 * Builds a typed holder for the ms_item_filter layout: either inflate overload inflates it and
 * passes its root to bind, which finds four child views by id and hands them with the root to the
 * private constructor. bind throws on the first id it cannot find, so each returned binding holds
 * all four views.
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

public final class MsItemFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.divider, an id that MsFragmentFilteredProjectsBinding also uses; each
   * lookup searches only below the root it is given, so the two bindings find views in their own
   * trees.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final View vSelectableArea;

  private MsItemFilterBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivSelected, @NonNull TextView tvItemName,
      @NonNull View vSelectableArea) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivSelected = ivSelected;
    this.tvItemName = tvItemName;
    this.vSelectableArea = vSelectableArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the item root; attachToParent true adds it to parent
    // afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.ms_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsItemFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the absent view's id; with only
      // vSelectableArea absent, three lookups pass and the message names vSelectableArea.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.vSelectableArea;
      View vSelectableArea = ViewBindings.findChildViewById(rootView, id);
      if (vSelectableArea == null) {
        break missingId;
      }

      // Reached only after all four lookups return a view; the cast requires a ConstraintLayout
      // root.
      return new MsItemFilterBinding((ConstraintLayout) rootView, divider, ivSelected, tvItemName,
          vSelectableArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
