/*
 * Maps the three child views of the pp_placeholder_description layout, each held as a plain View,
 * onto final fields next to its ConstraintLayout root. The inflate overloads inflate the layout
 * and call bind, which looks up the content, image and title views in that order. The binding is
 * built only when all three exist; otherwise a NullPointerException carries the resource name of
 * the first one missing.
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

public final class PpPlaceholderDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View placeholderDescriptionContent;

  @NonNull
  public final View placeholderDescriptionImage;

  @NonNull
  public final View placeholderDescriptionTitle;

  /**
   * Private: bind is the only caller, so every field here is non-null.
   */
  private PpPlaceholderDescriptionBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull View placeholderDescriptionContent,
                                          @NonNull View placeholderDescriptionImage,
                                          @NonNull View placeholderDescriptionTitle) {
    this.rootView = rootView;
    this.placeholderDescriptionContent = placeholderDescriptionContent;
    this.placeholderDescriptionImage = placeholderDescriptionImage;
    this.placeholderDescriptionTitle = placeholderDescriptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpPlaceholderDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpPlaceholderDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root that bind expects; attaching
    // happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pp_placeholder_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpPlaceholderDescriptionBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so a missing one can be named in the error
      int id;
      // A break from any check skips construction and goes to the error code after the block.
      missingId: {
          id = R.id.placeholderDescriptionContent;
          View placeholderDescriptionContent = ViewBindings.findChildViewById(rootView, id);
          if (placeholderDescriptionContent == null) {
              break missingId;
          }

          id = R.id.placeholderDescriptionImage;
          View placeholderDescriptionImage = ViewBindings.findChildViewById(rootView, id);
          if (placeholderDescriptionImage == null) {
              break missingId;
          }

          id = R.id.placeholderDescriptionTitle;
          View placeholderDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
          if (placeholderDescriptionTitle == null) {
              break missingId;
          }

          // The root is cast to ConstraintLayout only here, after all three lookups succeed.
          return new PpPlaceholderDescriptionBinding((ConstraintLayout) rootView,
              placeholderDescriptionContent, placeholderDescriptionImage,
              placeholderDescriptionTitle);
      }
      // If placeholderDescriptionImage is absent, the content lookup passes, id becomes
      // R.id.placeholderDescriptionImage, and that name is reported; title is never checked.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
