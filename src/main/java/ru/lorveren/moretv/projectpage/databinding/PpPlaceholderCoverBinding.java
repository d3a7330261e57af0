/*
 * Gives typed access to the four child views of the pp_placeholder_cover layout, whose root is a
 * ConstraintLayout. The children are held as plain View, so the lookups need no narrower type.
 * inflate creates the tree and passes the root to bind. bind fetches the children in field order,
 * then either builds the binding or throws a NullPointerException with the first absent id.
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

public final class PpPlaceholderCoverBinding implements ViewBinding {
  /**
   * Reached only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View placeholderCoverBottomAnchor;

  @NonNull
  public final View placeholderCoverBottommostView;

  @NonNull
  public final View placeholderCoverTitle;

  @NonNull
  public final View viewStrokeFavorite;

  /**
   * Reached only from bind, with four views already checked as non-null.
   */
  private PpPlaceholderCoverBinding(@NonNull ConstraintLayout rootView, @NonNull View placeholderCoverBottomAnchor,
      @NonNull View placeholderCoverBottommostView, @NonNull View placeholderCoverTitle,
      @NonNull View viewStrokeFavorite) {
    this.rootView = rootView;
    this.placeholderCoverBottomAnchor = placeholderCoverBottomAnchor;
    this.placeholderCoverBottommostView = placeholderCoverBottommostView;
    this.placeholderCoverTitle = placeholderCoverTitle;
    this.viewStrokeFavorite = viewStrokeFavorite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpPlaceholderCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpPlaceholderCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; the parent, if given, only supplies
    // layout params until addView attaches the root, and attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.pp_placeholder_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpPlaceholderCoverBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so a missing one can be named in the error
      int id;
      // Each null check breaks out of this block past the return and lands on the error code with
      // id set to the lookup that failed.
      missingId: {
          id = R.id.placeholderCoverBottomAnchor;
          View placeholderCoverBottomAnchor = ViewBindings.findChildViewById(rootView, id);
          if (placeholderCoverBottomAnchor == null) {
              break missingId;
          }

          id = R.id.placeholderCoverBottommostView;
          View placeholderCoverBottommostView = ViewBindings.findChildViewById(rootView, id);
          if (placeholderCoverBottommostView == null) {
              break missingId;
          }

          id = R.id.placeholderCoverTitle;
          View placeholderCoverTitle = ViewBindings.findChildViewById(rootView, id);
          if (placeholderCoverTitle == null) {
              break missingId;
          }

          id = R.id.viewStrokeFavorite;
          View viewStrokeFavorite = ViewBindings.findChildViewById(rootView, id);
          if (viewStrokeFavorite == null) {
              break missingId;
          }

          return new PpPlaceholderCoverBinding((ConstraintLayout) rootView,
              placeholderCoverBottomAnchor, placeholderCoverBottommostView, placeholderCoverTitle,
              viewStrokeFavorite);
      }
      // For example, with only viewStrokeFavorite missing, three lookups pass, id is
      // R.id.viewStrokeFavorite at the break, and its resource name goes into the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
