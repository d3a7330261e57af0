/*
 * Binds the fragment_subscription_hold layout: a ConstraintLayout root holding a SimpleButton and
 * two AppCompatTextViews for a title and a description. inflate produces the view tree and
 * delegates to bind, which resolves the three children in a fixed order and stops at the first one
 * that is absent. The resulting instance only stores references and keeps no other state.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.SimpleButton;

public final class FragmentSubscriptionHoldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the SimpleButton from the androidtv customviews package, so a view of an unrelated
   * class under this id fails with ClassCastException when bound.
   */
  @NonNull
  public final SimpleButton bthHoldOk;

  @NonNull
  public final AppCompatTextView tvHoldDescription;

  @NonNull
  public final AppCompatTextView tvHoldTitle;

  private FragmentSubscriptionHoldBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleButton bthHoldOk, @NonNull AppCompatTextView tvHoldDescription,
      @NonNull AppCompatTextView tvHoldTitle) {
    this.rootView = rootView;
    this.bthHoldOk = bthHoldOk;
    this.tvHoldDescription = tvHoldDescription;
    this.tvHoldTitle = tvHoldTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionHoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. When attachToParent is true the view is
    // added afterwards, and a null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.fragment_subscription_hold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionHoldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run button, description, title. If several are missing, the message names only the
      // first, for example bthHoldOk.
      id = R.id.bthHoldOk;
      SimpleButton bthHoldOk = ViewBindings.findChildViewById(rootView, id);
      if (bthHoldOk == null) {
        break missingId;
      }

      id = R.id.tvHoldDescription;
      AppCompatTextView tvHoldDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldDescription == null) {
        break missingId;
      }

      id = R.id.tvHoldTitle;
      AppCompatTextView tvHoldTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldTitle == null) {
        break missingId;
      }

      return new FragmentSubscriptionHoldBinding((ConstraintLayout) rootView, bthHoldOk,
          tvHoldDescription, tvHoldTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
