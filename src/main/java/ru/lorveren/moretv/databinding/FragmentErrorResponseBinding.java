/*
 * Binds the fragment_error_response layout, a ConstraintLayout with a title text view, a Guideline
 * and an ErrorResponseMenu, to typed fields. inflate builds the tree and hands its root to bind.
 * bind resolves the three children and returns them together, or throws naming the first missing
 * ID.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.ErrorResponseMenu;

/**
 * Fields are final and non-null once bind succeeds. The Guideline is required like the others, so
 * removing it from the layout makes bind fail.
 */
public final class FragmentErrorResponseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView errorResponseTitle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ErrorResponseMenu responseMenu;

  private FragmentErrorResponseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView errorResponseTitle, @NonNull Guideline guideline,
      @NonNull ErrorResponseMenu responseMenu) {
    this.rootView = rootView;
    this.errorResponseTitle = errorResponseTitle;
    this.guideline = guideline;
    this.responseMenu = responseMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorResponseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view gets default layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root; parent, when given, only shapes layout
    // params.
    View root = inflater.inflate(R.layout.fragment_error_response, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true is not accepted here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorResponseBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; the first null breaks out with that id still set.
    missingId: {
      id = R.id.errorResponseTitle;
      AppCompatTextView errorResponseTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorResponseTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.responseMenu;
      ErrorResponseMenu responseMenu = ViewBindings.findChildViewById(rootView, id);
      if (responseMenu == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentErrorResponseBinding((ConstraintLayout) rootView, errorResponseTitle,
          guideline, responseMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
