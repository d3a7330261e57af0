/*
 * Wraps the view tree of R.layout.fragment_project_cast, whose root is a NestedScrollView, in a
 * typed holder. The inflate overloads build the tree and pass its root to bind. bind finds each
 * required child by id and throws a NullPointerException naming the first one absent. The view
 * found for pcShimmers is handed to ViewCastBoneShimmersBinding.bind, and any exception from that
 * call passes straight out of this bind.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.SimpleButton;
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView;

public final class FragmentProjectCastBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ShapeableImageView pcCastAvatar;

  @NonNull
  public final AppCompatTextView pcCastDescription;

  @NonNull
  public final ConstraintLayout pcCastLayout;

  @NonNull
  public final AppCompatTextView pcCastName;

  @NonNull
  public final AppCompatTextView pcCastRelations;

  @NonNull
  public final WidgetLayoutView pcFilmographyWidgetLayout;

  @NonNull
  public final SimpleButton pcFullDescription;

  /**
   * A nested binding rather than a view. Reach the included views through its fields, and its top
   * view through its own getRoot().
   */
  @NonNull
  public final ViewCastBoneShimmersBinding pcShimmers;

  private FragmentProjectCastBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeableImageView pcCastAvatar, @NonNull AppCompatTextView pcCastDescription,
      @NonNull ConstraintLayout pcCastLayout, @NonNull AppCompatTextView pcCastName,
      @NonNull AppCompatTextView pcCastRelations,
      @NonNull WidgetLayoutView pcFilmographyWidgetLayout,
      @NonNull SimpleButton pcFullDescription, @NonNull ViewCastBoneShimmersBinding pcShimmers) {
    this.rootView = rootView;
    this.pcCastAvatar = pcCastAvatar;
    this.pcCastDescription = pcCastDescription;
    this.pcCastLayout = pcCastLayout;
    this.pcCastName = pcCastName;
    this.pcCastRelations = pcCastRelations;
    this.pcFilmographyWidgetLayout = pcFilmographyWidgetLayout;
    this.pcFullDescription = pcFullDescription;
    this.pcShimmers = pcShimmers;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProjectCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjectCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root and lets parent supply only layout
    // parameters. Attaching, if asked for, is done next.
    View root = inflater.inflate(R.layout.fragment_project_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProjectCastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups proceed in this order and break at the first null. If pcCastName is absent, the
      // avatar, description and layout lookups have passed, and the message names R.id.pcCastName.
      id = R.id.pcCastAvatar;
      ShapeableImageView pcCastAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pcCastAvatar == null) {
        break missingId;
      }

      id = R.id.pcCastDescription;
      AppCompatTextView pcCastDescription = ViewBindings.findChildViewById(rootView, id);
      if (pcCastDescription == null) {
        break missingId;
      }

      id = R.id.pcCastLayout;
      ConstraintLayout pcCastLayout = ViewBindings.findChildViewById(rootView, id);
      if (pcCastLayout == null) {
        break missingId;
      }

      id = R.id.pcCastName;
      AppCompatTextView pcCastName = ViewBindings.findChildViewById(rootView, id);
      if (pcCastName == null) {
        break missingId;
      }

      id = R.id.pcCastRelations;
      AppCompatTextView pcCastRelations = ViewBindings.findChildViewById(rootView, id);
      if (pcCastRelations == null) {
        break missingId;
      }

      id = R.id.pcFilmographyWidgetLayout;
      WidgetLayoutView pcFilmographyWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (pcFilmographyWidgetLayout == null) {
        break missingId;
      }

      id = R.id.pcFullDescription;
      SimpleButton pcFullDescription = ViewBindings.findChildViewById(rootView, id);
      if (pcFullDescription == null) {
        break missingId;
      }

      id = R.id.pcShimmers;
      // Typed as a plain View, because it is only passed on to the nested binding's bind.
      View pcShimmers = ViewBindings.findChildViewById(rootView, id);
      if (pcShimmers == null) {
        break missingId;
      }
      // Runs only after every other lookup has succeeded. An exception thrown from here therefore
      // means every view this method looks up was found.
      ViewCastBoneShimmersBinding binding_pcShimmers = ViewCastBoneShimmersBinding.bind(pcShimmers);

      // The root is cast to NestedScrollView only here, at the end, so a root of another type
      // fails with ClassCastException after all lookups.
      return new FragmentProjectCastBinding((NestedScrollView) rootView, pcCastAvatar,
          pcCastDescription, pcCastLayout, pcCastName, pcCastRelations, pcFilmographyWidgetLayout,
          pcFullDescription, binding_pcShimmers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
