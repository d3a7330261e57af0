/*
 * Binds the views of the fragment_onboarding30 layout to typed fields, so a fragment can reach
 * them without doing its own lookups. Either inflate overload builds the layout and passes its
 * root to bind. A caller that already holds an inflated view can call bind directly. bind resolves
 * fifteen child views by id and uses the root itself as clMain. Only after every lookup succeeds
 * does it build the holder, whose fields are all final.
 */
package ru.lorveren.moretv.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teresaholfeld.stories.StoriesProgressView;

import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarButton;
import ru.lorveren.moretv.onboarding.R;

public final class FragmentOnboarding30Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView afishaImage;

  @NonNull
  public final ImageView bottomLogo2;

  @NonNull
  public final ImageView bottomLogo3;

  @NonNull
  public final ImageView bottomLogo4;

  /**
   * Not found by id: bind casts the root view to fill this field, so clMain and getRoot() refer to
   * one view.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView leftLogo;

  @NonNull
  public final LottieAnimationView lottieMagicBall;

  /**
   * Because this is a ConstraintLayout Group, changing its visibility changes the visibility of
   * every view it references in the layout.
   */
  @NonNull
  public final Group onBoardingContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View reverse;

  @NonNull
  public final View shadow;

  @NonNull
  public final View skip;

  @NonNull
  public final StoriesProgressView storiesView;

  @NonNull
  public final MobileProgressBarButton trialButton;

  private FragmentOnboarding30Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView afishaImage, @NonNull ImageView bottomLogo2,
      @NonNull ImageView bottomLogo3, @NonNull ImageView bottomLogo4,
      @NonNull ConstraintLayout clMain, @NonNull LinearLayout controls,
      @NonNull TextView description, @NonNull ImageView leftLogo,
      @NonNull LottieAnimationView lottieMagicBall, @NonNull Group onBoardingContent,
      @NonNull ProgressBar progressBar, @NonNull View reverse, @NonNull View shadow,
      @NonNull View skip, @NonNull StoriesProgressView storiesView,
      @NonNull MobileProgressBarButton trialButton) {
    this.rootView = rootView;
    this.afishaImage = afishaImage;
    this.bottomLogo2 = bottomLogo2;
    this.bottomLogo3 = bottomLogo3;
    this.bottomLogo4 = bottomLogo4;
    this.clMain = clMain;
    this.controls = controls;
    this.description = description;
    this.leftLogo = leftLogo;
    this.lottieMagicBall = lottieMagicBall;
    this.onBoardingContent = onBoardingContent;
    this.progressBar = progressBar;
    this.reverse = reverse;
    this.shadow = shadow;
    this.skip = skip;
    this.storiesView = storiesView;
    this.trialButton = trialButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboarding30Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached; the caller
    // must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding30Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root instead of
    // parent, and that root is what bind needs; parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_onboarding30, parent, false);
    // On this path parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding30Binding bind(@NonNull View rootView) {
    // Any required child that is missing breaks out with its id for the exception below.
    int id;
    // Each lookup sets id before it searches, so at a break id holds the first view not found, and
    // the views after it are never checked. For example, if bottomLogo3 is absent, afishaImage and
    // bottomLogo2 pass, id is R.id.bottomLogo3 at the break, and the exception names that id.
    missingId: {
      id = R.id.afishaImage;
      ImageView afishaImage = ViewBindings.findChildViewById(rootView, id);
      if (afishaImage == null) {
        break missingId;
      }

      id = R.id.bottomLogo2;
      ImageView bottomLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLogo2 == null) {
        break missingId;
      }

      id = R.id.bottomLogo3;
      ImageView bottomLogo3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLogo3 == null) {
        break missingId;
      }

      id = R.id.bottomLogo4;
      ImageView bottomLogo4 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLogo4 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout; it runs
      // only after the first four lookups have passed.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.leftLogo;
      ImageView leftLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftLogo == null) {
        break missingId;
      }

      id = R.id.lottieMagicBall;
      LottieAnimationView lottieMagicBall = ViewBindings.findChildViewById(rootView, id);
      if (lottieMagicBall == null) {
        break missingId;
      }

      id = R.id.onBoardingContent;
      Group onBoardingContent = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reverse;
      View reverse = ViewBindings.findChildViewById(rootView, id);
      if (reverse == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.skip;
      View skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.storiesView;
      StoriesProgressView storiesView = ViewBindings.findChildViewById(rootView, id);
      if (storiesView == null) {
        break missingId;
      }

      id = R.id.trialButton;
      MobileProgressBarButton trialButton = ViewBindings.findChildViewById(rootView, id);
      if (trialButton == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups return non-null; the root is cast again for the
      // private root field.
      return new FragmentOnboarding30Binding((ConstraintLayout) rootView, afishaImage, bottomLogo2,
          bottomLogo3, bottomLogo4, clMain, controls, description, leftLogo, lottieMagicBall,
          onBoardingContent, progressBar, reverse, shadow, skip, storiesView, trialButton);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/name, so the error names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
