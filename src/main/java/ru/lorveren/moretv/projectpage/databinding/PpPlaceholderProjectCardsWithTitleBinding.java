/*
 * Binds the pp_placeholder_project_cards_with_title layout, a ConstraintLayout root with one
 * required child held as a plain View. inflate builds the tree and calls bind. bind either finds
 * that child and builds the binding or throws.
 */
package ru.lorveren.moretv.projectpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.projectpage.R;

public final class PpPlaceholderProjectCardsWithTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View title;

  private PpPlaceholderProjectCardsWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpPlaceholderProjectCardsWithTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpPlaceholderProjectCardsWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; addView attaches the root afterwards,
    // which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.pp_placeholder_project_cards_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpPlaceholderProjectCardsWithTitleBinding bind(@NonNull View rootView) {
    // With a single lookup, no id variable or labeled block is needed; R.id.title is used directly
    // in both the lookup and the error message, which ends with the package:id/title name.
    View title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PpPlaceholderProjectCardsWithTitleBinding((ConstraintLayout) rootView, title);
  }
}
