/*
 * Binds the fragment_wheel_of_fortune layout to typed fields: a progress-bar button, a close icon,
 * a Lottie animation view and two text views under a ConstraintLayout root. inflate creates the
 * tree, optionally adds it to a parent, and passes it to bind. bind checks that all five children
 * exist before constructing the object. A missing child makes bind throw a NullPointerException
 * carrying the resource name of the first id, in lookup order, that was not found.
 */
package ru.lorveren.moretv.wheel_of_fortune.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarButton;

import ru.lorveren.moretv.wheel_of_fortune.R;

/**
 * Typed references to fragment_wheel_of_fortune views, rooted in a ConstraintLayout.
 */
public final class FragmentWheelOfFortuneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MobileProgressBarButton buttonTryFortune;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvWheelOfFortuneDescription;

  @NonNull
  public final TextView tvWheelOfFortuneTitle;

  private FragmentWheelOfFortuneBinding(@NonNull ConstraintLayout rootView, @NonNull MobileProgressBarButton buttonTryFortune, @NonNull ImageView ivClose, @NonNull LottieAnimationView lottieView, @NonNull TextView tvWheelOfFortuneDescription, @NonNull TextView tvWheelOfFortuneTitle) {
    this.rootView = rootView;
    this.buttonTryFortune = buttonTryFortune;
    this.ivClose = ivClose;
    this.lottieView = lottieView;
    this.tvWheelOfFortuneDescription = tvWheelOfFortuneDescription;
    this.tvWheelOfFortuneTitle = tvWheelOfFortuneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWheelOfFortuneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWheelOfFortuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root rather than the parent, so bind gets
    // the layout's own root. The addView below then does the attaching and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wheel_of_fortune, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWheelOfFortuneBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // naming the view it sought. For example, if only lottieView is missing, id holds
    // R.id.lottieView and the message ends with its resource name.
    missingId: {
      id = R.id.buttonTryFortune;
      MobileProgressBarButton buttonTryFortune = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryFortune == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tvWheelOfFortuneDescription;
      TextView tvWheelOfFortuneDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvWheelOfFortuneDescription == null) {
        break missingId;
      }

      id = R.id.tvWheelOfFortuneTitle;
      TextView tvWheelOfFortuneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWheelOfFortuneTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast assumes the view given to bind is a
      // ConstraintLayout.
      return new FragmentWheelOfFortuneBinding((ConstraintLayout) rootView, buttonTryFortune, ivClose, lottieView, tvWheelOfFortuneDescription, tvWheelOfFortuneTitle);
    }
    // getResourceName turns the int id back into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
