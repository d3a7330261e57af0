/*
 * Holds typed references to the four views of the fragment_im_lucky layout under a
 * ConstraintLayout root: a poster card, its image, and two Lottie animation views. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each view by id in a
 * fixed order and builds the binding only when it finds all four. A built binding never changes,
 * and its fields point at the views of the one tree it was created from.
 */
package ru.lorveren.moretv.im_lucky_tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.lorveren.moretv.common.ui.GalleryImageView;
import ru.lorveren.moretv.im_lucky_tv.R;

public final class FragmentImLuckyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvPoster;

  @NonNull
  public final GalleryImageView ivPoster;

  @NonNull
  public final LottieAnimationView lawBackground;

  @NonNull
  public final LottieAnimationView lawConfetti;

  private FragmentImLuckyBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvPoster,
      @NonNull GalleryImageView ivPoster, @NonNull LottieAnimationView lawBackground,
      @NonNull LottieAnimationView lawConfetti) {
    this.rootView = rootView;
    this.cvPoster = cvPoster;
    this.ivPoster = ivPoster;
    this.lawBackground = lawBackground;
    this.lawConfetti = lawConfetti;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImLuckyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImLuckyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout parameters, so the returned root
    // is the inflated view rather than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_im_lucky, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImLuckyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.cv_poster;
      CardView cvPoster = ViewBindings.findChildViewById(rootView, id);
      if (cvPoster == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      GalleryImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.law_background;
      LottieAnimationView lawBackground = ViewBindings.findChildViewById(rootView, id);
      if (lawBackground == null) {
        break missingId;
      }

      id = R.id.law_confetti;
      LottieAnimationView lawConfetti = ViewBindings.findChildViewById(rootView, id);
      if (lawConfetti == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after all
      // four lookups succeed.
      return new FragmentImLuckyBinding((ConstraintLayout) rootView, cvPoster, ivPoster,
          lawBackground, lawConfetti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
