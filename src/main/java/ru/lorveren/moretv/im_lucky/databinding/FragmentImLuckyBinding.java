/*
 * Binds the fragment_im_lucky layout: a ConstraintLayout root with a poster card, a
 * GalleryImageView poster and two LottieAnimationView children. inflate produces the root view and
 * hands it to bind. bind fills all four fields or throws a NullPointerException naming the first
 * missing id. getRoot returns the same root that bind received.
 */
package ru.lorveren.moretv.im_lucky.databinding;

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
import ru.lorveren.moretv.im_lucky.R;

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
    // Inflation never attaches, so the root returned is the layout's own ConstraintLayout. The
    // optional parent only provides layout params, and attaching afterwards requires it to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_im_lucky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImLuckyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in field order and each one sets id first. If cv_poster and iv_poster
    // resolve but law_background is absent, the exception names law_background and law_confetti is
    // not checked.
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

      // The cast expects a ConstraintLayout root; a different root type fails with
      // ClassCastException.
      return new FragmentImLuckyBinding((ConstraintLayout) rootView, cvPoster, ivPoster,
          lawBackground, lawConfetti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
