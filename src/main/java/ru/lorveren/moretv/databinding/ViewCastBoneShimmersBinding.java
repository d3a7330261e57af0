/*
 * Binds four placeholder views of the view_cast_bone_shimmers layout as plain View fields, with a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind, which looks up
 * pcCastAvatar, pcCastDescription, pcCastName and pcCastRelations in that order and throws, naming
 * the first absent id, if any lookup fails.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class ViewCastBoneShimmersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, so no widget-specific methods are reachable without a cast; any view type
   * in the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View pcCastAvatar;

  @NonNull
  public final View pcCastDescription;

  @NonNull
  public final View pcCastName;

  @NonNull
  public final View pcCastRelations;

  private ViewCastBoneShimmersBinding(@NonNull ConstraintLayout rootView,
      @NonNull View pcCastAvatar, @NonNull View pcCastDescription, @NonNull View pcCastName,
      @NonNull View pcCastRelations) {
    this.rootView = rootView;
    this.pcCastAvatar = pcCastAvatar;
    this.pcCastDescription = pcCastDescription;
    this.pcCastName = pcCastName;
    this.pcCastRelations = pcCastRelations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCastBoneShimmersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no parent layout params and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCastBoneShimmersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds explicitly, so bind always gets the inflated root; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_cast_bone_shimmers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCastBoneShimmersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pcCastAvatar;
      View pcCastAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pcCastAvatar == null) {
        break missingId;
      }

      id = R.id.pcCastDescription;
      View pcCastDescription = ViewBindings.findChildViewById(rootView, id);
      if (pcCastDescription == null) {
        break missingId;
      }

      id = R.id.pcCastName;
      View pcCastName = ViewBindings.findChildViewById(rootView, id);
      if (pcCastName == null) {
        break missingId;
      }

      id = R.id.pcCastRelations;
      View pcCastRelations = ViewBindings.findChildViewById(rootView, id);
      if (pcCastRelations == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with a ClassCastException if the layout's root element
      // is another type.
      return new ViewCastBoneShimmersBinding((ConstraintLayout) rootView, pcCastAvatar,
          pcCastDescription, pcCastName, pcCastRelations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
