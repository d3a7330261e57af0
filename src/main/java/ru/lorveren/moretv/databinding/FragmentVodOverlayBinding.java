/*
 * Binds the views of the fragment_vod_overlay layout to typed final fields, so callers reach each
 * widget without their own findViewById calls. Callers get an instance from one of the two inflate
 * methods, which inflate the layout and pass its root to bind, or they call bind directly on a
 * view tree already inflated from that layout. bind looks up each required id under the root in a
 * fixed order and builds the object only when every lookup succeeds. The first id that cannot be
 * found stops the whole bind with a NullPointerException naming that id. Once built, the object
 * holds fixed references and does no further lookups.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.player.player.TvSeaTimerBar;
import ru.lorveren.moretv.androidtv.player.player.vod.TapCountingView;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.FavoritePlayerButton;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.GroupAnimateHelper;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.SimpleButton;
import ru.lorveren.moretv.im_lucky_tv.presentation.button.LuckyTvSearchAgainButton;

public final class FragmentVodOverlayBinding implements ViewBinding {
  /**
   * The inflated layout root, which getRoot returns. It is the same object as overlayContainer,
   * because bind stores the root itself in that field too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allControls;

  @NonNull
  public final LinearLayout autoNextBtn;

  @NonNull
  public final TextView autoNextBtnText;

  @NonNull
  public final ConstraintLayout autoSwitchOverlay;

  @NonNull
  public final ImageView backwardIv;

  @NonNull
  public final TextView backwardText;

  @NonNull
  public final FavoritePlayerButton btnChangeQuality;

  @NonNull
  public final TextView contDownTimerText;

  @NonNull
  public final TextView continueWatching;

  @NonNull
  public final GroupAnimateHelper continueWatchingGroup;

  @NonNull
  public final Guideline continueWatchingGuideline;

  @NonNull
  public final TextView continueWatchingText;

  @NonNull
  public final GroupAnimateHelper controlsGroup;

  @NonNull
  public final FavoritePlayerButton dislikeBtn;

  @NonNull
  public final TapCountingView dpadSkipBackward;

  /**
   * Shares its type with dpadSkipForwardAnimation, so the two are told apart only by the ids
   * R.id.dpadSkipBackwardAnimation and R.id.dpadSkipForwardAnimation used in bind.
   */
  @NonNull
  public final LottieAnimationView dpadSkipBackwardAnimation;

  @NonNull
  public final GroupAnimateHelper dpadSkipBackwardGroup;

  @NonNull
  public final TextView dpadSkipBackwardText;

  @NonNull
  public final TapCountingView dpadSkipForward;

  @NonNull
  public final LottieAnimationView dpadSkipForwardAnimation;

  @NonNull
  public final GroupAnimateHelper dpadSkipForwardGroup;

  @NonNull
  public final TextView dpadSkipForwardText;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final FavoritePlayerButton errorResponseBtn;

  @NonNull
  public final FavoritePlayerButton favoriteBtn;

  @NonNull
  public final ImageView forwardIv;

  @NonNull
  public final TextView forwardText;

  @NonNull
  public final FrameLayout frameInfoButtons;

  @NonNull
  public final FavoritePlayerButton likeBtn;

  @NonNull
  public final ImageView nextProjectPoster;

  /**
   * Not looked up by id: bind stores the root view here. It is therefore identical to what getRoot
   * returns, and any change made through one reference is seen through the other.
   */
  @NonNull
  public final ConstraintLayout overlayContainer;

  @NonNull
  public final ImageView playPauseIv;

  @NonNull
  public final TextView popup18;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final TextView projectNameTV;

  @NonNull
  public final SimpleButton restartBtn;

  @NonNull
  public final LuckyTvSearchAgainButton searchAgain;

  /**
   * skipBackward, skipForward, dpadSkipBackward and dpadSkipForward all share the TapCountingView
   * type. Swapping any of them in the constructor arguments would still type-check, and the wrong
   * view would land in the field.
   */
  @NonNull
  public final TapCountingView skipBackward;

  @NonNull
  public final ImageView skipBackwardImage;

  @NonNull
  public final TapCountingView skipForward;

  @NonNull
  public final ImageView skipForwardImage;

  /**
   * Typed only as View, so callers need a cast before using any widget-specific methods on it.
   */
  @NonNull
  public final View space;

  @NonNull
  public final ImageView splashScreen;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TvSeaTimerBar timerBar;

  @NonNull
  public final Guideline timerBarStart;

  @NonNull
  public final SimpleButton turnOffAdvert;

  @NonNull
  public final TextView tvBadgeText;

  /**
   * Declared as AppCompatTextView rather than TextView, so bind expects that class, or a subclass
   * of it, at this id.
   */
  @NonNull
  public final AppCompatTextView tvSubscriptionHoldInfo;

  private FragmentVodOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allControls, @NonNull LinearLayout autoNextBtn,
      @NonNull TextView autoNextBtnText, @NonNull ConstraintLayout autoSwitchOverlay,
      @NonNull ImageView backwardIv, @NonNull TextView backwardText,
      @NonNull FavoritePlayerButton btnChangeQuality, @NonNull TextView contDownTimerText,
      @NonNull TextView continueWatching, @NonNull GroupAnimateHelper continueWatchingGroup,
      @NonNull Guideline continueWatchingGuideline, @NonNull TextView continueWatchingText,
      @NonNull GroupAnimateHelper controlsGroup, @NonNull FavoritePlayerButton dislikeBtn,
      @NonNull TapCountingView dpadSkipBackward,
      @NonNull LottieAnimationView dpadSkipBackwardAnimation,
      @NonNull GroupAnimateHelper dpadSkipBackwardGroup, @NonNull TextView dpadSkipBackwardText,
      @NonNull TapCountingView dpadSkipForward,
      @NonNull LottieAnimationView dpadSkipForwardAnimation,
      @NonNull GroupAnimateHelper dpadSkipForwardGroup, @NonNull TextView dpadSkipForwardText,
      @NonNull TextView durationTv, @NonNull FavoritePlayerButton errorResponseBtn,
      @NonNull FavoritePlayerButton favoriteBtn, @NonNull ImageView forwardIv,
      @NonNull TextView forwardText, @NonNull FrameLayout frameInfoButtons,
      @NonNull FavoritePlayerButton likeBtn, @NonNull ImageView nextProjectPoster,
      @NonNull ConstraintLayout overlayContainer, @NonNull ImageView playPauseIv,
      @NonNull TextView popup18, @NonNull ProgressBar progress, @NonNull TextView progressTv,
      @NonNull TextView projectNameTV, @NonNull SimpleButton restartBtn,
      @NonNull LuckyTvSearchAgainButton searchAgain, @NonNull TapCountingView skipBackward,
      @NonNull ImageView skipBackwardImage, @NonNull TapCountingView skipForward,
      @NonNull ImageView skipForwardImage, @NonNull View space, @NonNull ImageView splashScreen,
      @NonNull TextView subTitle, @NonNull TvSeaTimerBar timerBar,
      @NonNull Guideline timerBarStart, @NonNull SimpleButton turnOffAdvert,
      @NonNull TextView tvBadgeText, @NonNull AppCompatTextView tvSubscriptionHoldInfo) {
    // Plain assignments; nothing is checked, copied or changed here, so all validation lives in
    // bind.
    this.rootView = rootView;
    this.allControls = allControls;
    this.autoNextBtn = autoNextBtn;
    this.autoNextBtnText = autoNextBtnText;
    this.autoSwitchOverlay = autoSwitchOverlay;
    this.backwardIv = backwardIv;
    this.backwardText = backwardText;
    this.btnChangeQuality = btnChangeQuality;
    this.contDownTimerText = contDownTimerText;
    this.continueWatching = continueWatching;
    this.continueWatchingGroup = continueWatchingGroup;
    this.continueWatchingGuideline = continueWatchingGuideline;
    this.continueWatchingText = continueWatchingText;
    this.controlsGroup = controlsGroup;
    this.dislikeBtn = dislikeBtn;
    this.dpadSkipBackward = dpadSkipBackward;
    this.dpadSkipBackwardAnimation = dpadSkipBackwardAnimation;
    this.dpadSkipBackwardGroup = dpadSkipBackwardGroup;
    this.dpadSkipBackwardText = dpadSkipBackwardText;
    this.dpadSkipForward = dpadSkipForward;
    this.dpadSkipForwardAnimation = dpadSkipForwardAnimation;
    this.dpadSkipForwardGroup = dpadSkipForwardGroup;
    this.dpadSkipForwardText = dpadSkipForwardText;
    this.durationTv = durationTv;
    this.errorResponseBtn = errorResponseBtn;
    this.favoriteBtn = favoriteBtn;
    this.forwardIv = forwardIv;
    this.forwardText = forwardText;
    this.frameInfoButtons = frameInfoButtons;
    this.likeBtn = likeBtn;
    this.nextProjectPoster = nextProjectPoster;
    this.overlayContainer = overlayContainer;
    this.playPauseIv = playPauseIv;
    this.popup18 = popup18;
    this.progress = progress;
    this.progressTv = progressTv;
    this.projectNameTV = projectNameTV;
    this.restartBtn = restartBtn;
    this.searchAgain = searchAgain;
    this.skipBackward = skipBackward;
    this.skipBackwardImage = skipBackwardImage;
    this.skipForward = skipForward;
    this.skipForwardImage = skipForwardImage;
    this.space = space;
    this.splashScreen = splashScreen;
    this.subTitle = subTitle;
    this.timerBar = timerBar;
    this.timerBarStart = timerBarStart;
    this.turnOffAdvert = turnOffAdvert;
    this.tvBadgeText = tvBadgeText;
    this.tvSubscriptionHoldInfo = tvSubscriptionHoldInfo;
  }

  /**
   * Returns the root stored at construction, typed as ConstraintLayout rather than View because
   * bind has already cast it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent the inflater ignores the layout_
   * attributes on the root element, so the caller must supply layout params when adding the
   * returned root to a container.
   */
  @NonNull
  public static FragmentVodOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the inflater build the root's layout params for that parent's type
   * while still leaving the root unattached. When attachToParent is true, parent must be non-null,
   * because addView is called on it directly.
   */
  @NonNull
  public static FragmentVodOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout root itself rather
    // than the parent. Attaching, when requested, is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_vod_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a required view is missing, the exception is thrown after
    // the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on a view tree inflated from this layout by any means. Precondition: rootView must be a
   * ConstraintLayout, or the casts for overlayContainer and the constructor argument throw
   * ClassCastException. Every lookup that finds no view leaves the labeled block, with id still
   * holding the id that failed.
   */
  @NonNull
  public static FragmentVodOverlayBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id whose lookup
    // failed. The exception message then names that id.
    int id;
    // Labeled block used as a single exit: any failed lookup breaks out, skips the constructor
    // call and falls through to the exception. Lookups run in the order written, so when several
    // views are absent only the first in this order is reported. Adding it and binding again
    // reveals the next one.
    missingId: {
      id = R.id.allControls;
      // The lookup searches under rootView, and the result's type comes from the variable it is
      // assigned to. A view of an unrelated class at this id therefore fails here with
      // ClassCastException, not with the missing-view error.
      ConstraintLayout allControls = ViewBindings.findChildViewById(rootView, id);
      if (allControls == null) {
        break missingId;
      }

      id = R.id.autoNextBtn;
      LinearLayout autoNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoNextBtn == null) {
        break missingId;
      }

      id = R.id.autoNextBtnText;
      TextView autoNextBtnText = ViewBindings.findChildViewById(rootView, id);
      if (autoNextBtnText == null) {
        break missingId;
      }

      id = R.id.autoSwitchOverlay;
      ConstraintLayout autoSwitchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (autoSwitchOverlay == null) {
        break missingId;
      }

      id = R.id.backwardIv;
      ImageView backwardIv = ViewBindings.findChildViewById(rootView, id);
      if (backwardIv == null) {
        break missingId;
      }

      id = R.id.backwardText;
      TextView backwardText = ViewBindings.findChildViewById(rootView, id);
      if (backwardText == null) {
        break missingId;
      }

      // The resource id is btn_change_quality while the field is btnChangeQuality. Renaming the id
      // in the layout means this line must change too.
      id = R.id.btn_change_quality;
      FavoritePlayerButton btnChangeQuality = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeQuality == null) {
        break missingId;
      }

      id = R.id.contDownTimerText;
      TextView contDownTimerText = ViewBindings.findChildViewById(rootView, id);
      if (contDownTimerText == null) {
        break missingId;
      }

      id = R.id.continueWatching;
      TextView continueWatching = ViewBindings.findChildViewById(rootView, id);
      if (continueWatching == null) {
        break missingId;
      }

      id = R.id.continueWatchingGroup;
      GroupAnimateHelper continueWatchingGroup = ViewBindings.findChildViewById(rootView, id);
      if (continueWatchingGroup == null) {
        break missingId;
      }

      id = R.id.continueWatchingGuideline;
      Guideline continueWatchingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (continueWatchingGuideline == null) {
        break missingId;
      }

      id = R.id.continueWatchingText;
      TextView continueWatchingText = ViewBindings.findChildViewById(rootView, id);
      if (continueWatchingText == null) {
        break missingId;
      }

      id = R.id.controlsGroup;
      GroupAnimateHelper controlsGroup = ViewBindings.findChildViewById(rootView, id);
      if (controlsGroup == null) {
        break missingId;
      }

      id = R.id.dislikeBtn;
      FavoritePlayerButton dislikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (dislikeBtn == null) {
        break missingId;
      }

      id = R.id.dpadSkipBackward;
      TapCountingView dpadSkipBackward = ViewBindings.findChildViewById(rootView, id);
      if (dpadSkipBackward == null) {
        break missingId;
      }

      id = R.id.dpadSkipBackwardAnimation;
      LottieAnimationView dpadSkipBackwardAnimation = ViewBindings.findChildViewById(rootView, id);
      if (dpadSkipBackwardAnimation == null) {
        break missingId;
      }

      id = R.id.dpadSkipBackwardGroup;
      GroupAnimateHelper dpadSkipBackwardGroup = ViewBindings.findChildViewById(rootView, id);
      if (dpadSkipBackwardGroup == null) {
        break missingId;
      }

      id = R.id.dpadSkipBackwardText;
      TextView dpadSkipBackwardText = ViewBindings.findChildViewById(rootView, id);
      if (dpadSkipBackwardText == null) {
        break missingId;
      }

      id = R.id.dpadSkipForward;
      TapCountingView dpadSkipForward = ViewBindings.findChildViewById(rootView, id);
      if (dpadSkipForward == null) {
        break missingId;
      }

      id = R.id.dpadSkipForwardAnimation;
      LottieAnimationView dpadSkipForwardAnimation = ViewBindings.findChildViewById(rootView, id);
      if (dpadSkipForwardAnimation == null) {
        break missingId;
      }

      id = R.id.dpadSkipForwardGroup;
      GroupAnimateHelper dpadSkipForwardGroup = ViewBindings.findChildViewById(rootView, id);
      if (dpadSkipForwardGroup == null) {
        break missingId;
      }

      id = R.id.dpadSkipForwardText;
      TextView dpadSkipForwardText = ViewBindings.findChildViewById(rootView, id);
      if (dpadSkipForwardText == null) {
        break missingId;
      }

      id = R.id.durationTv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.errorResponseBtn;
      FavoritePlayerButton errorResponseBtn = ViewBindings.findChildViewById(rootView, id);
      if (errorResponseBtn == null) {
        break missingId;
      }

      id = R.id.favoriteBtn;
      FavoritePlayerButton favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.forwardIv;
      ImageView forwardIv = ViewBindings.findChildViewById(rootView, id);
      if (forwardIv == null) {
        break missingId;
      }

      id = R.id.forwardText;
      TextView forwardText = ViewBindings.findChildViewById(rootView, id);
      if (forwardText == null) {
        break missingId;
      }

      id = R.id.frameInfoButtons;
      FrameLayout frameInfoButtons = ViewBindings.findChildViewById(rootView, id);
      if (frameInfoButtons == null) {
        break missingId;
      }

      id = R.id.likeBtn;
      FavoritePlayerButton likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.nextProjectPoster;
      ImageView nextProjectPoster = ViewBindings.findChildViewById(rootView, id);
      if (nextProjectPoster == null) {
        break missingId;
      }

      // No lookup for this one: the root itself is the overlay container. The cast cannot yield
      // null, so it needs no missing-id check, but it throws ClassCastException if the root is
      // another layout type.
      ConstraintLayout overlayContainer = (ConstraintLayout) rootView;

      id = R.id.playPauseIv;
      ImageView playPauseIv = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIv == null) {
        break missingId;
      }

      id = R.id.popup18;
      TextView popup18 = ViewBindings.findChildViewById(rootView, id);
      if (popup18 == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressTv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.projectNameTV;
      TextView projectNameTV = ViewBindings.findChildViewById(rootView, id);
      if (projectNameTV == null) {
        break missingId;
      }

      id = R.id.restartBtn;
      SimpleButton restartBtn = ViewBindings.findChildViewById(rootView, id);
      if (restartBtn == null) {
        break missingId;
      }

      id = R.id.searchAgain;
      LuckyTvSearchAgainButton searchAgain = ViewBindings.findChildViewById(rootView, id);
      if (searchAgain == null) {
        break missingId;
      }

      id = R.id.skipBackward;
      TapCountingView skipBackward = ViewBindings.findChildViewById(rootView, id);
      if (skipBackward == null) {
        break missingId;
      }

      id = R.id.skipBackwardImage;
      ImageView skipBackwardImage = ViewBindings.findChildViewById(rootView, id);
      if (skipBackwardImage == null) {
        break missingId;
      }

      id = R.id.skipForward;
      TapCountingView skipForward = ViewBindings.findChildViewById(rootView, id);
      if (skipForward == null) {
        break missingId;
      }

      id = R.id.skipForwardImage;
      ImageView skipForwardImage = ViewBindings.findChildViewById(rootView, id);
      if (skipForwardImage == null) {
        break missingId;
      }

      // Looked up as a plain View, so any widget class at this id is accepted.
      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.splashScreen;
      ImageView splashScreen = ViewBindings.findChildViewById(rootView, id);
      if (splashScreen == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.timerBar;
      TvSeaTimerBar timerBar = ViewBindings.findChildViewById(rootView, id);
      if (timerBar == null) {
        break missingId;
      }

      id = R.id.timerBarStart;
      Guideline timerBarStart = ViewBindings.findChildViewById(rootView, id);
      if (timerBarStart == null) {
        break missingId;
      }

      id = R.id.turnOffAdvert;
      SimpleButton turnOffAdvert = ViewBindings.findChildViewById(rootView, id);
      if (turnOffAdvert == null) {
        break missingId;
      }

      id = R.id.tvBadgeText;
      TextView tvBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeText == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionHoldInfo;
      AppCompatTextView tvSubscriptionHoldInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionHoldInfo == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast again for the
      // rootView parameter and so is passed twice, once as rootView and once as overlayContainer.
      return new FragmentVodOverlayBinding((ConstraintLayout) rootView, allControls, autoNextBtn,
          autoNextBtnText, autoSwitchOverlay, backwardIv, backwardText, btnChangeQuality,
          contDownTimerText, continueWatching, continueWatchingGroup, continueWatchingGuideline,
          continueWatchingText, controlsGroup, dislikeBtn, dpadSkipBackward,
          dpadSkipBackwardAnimation, dpadSkipBackwardGroup, dpadSkipBackwardText, dpadSkipForward,
          dpadSkipForwardAnimation, dpadSkipForwardGroup, dpadSkipForwardText, durationTv,
          errorResponseBtn, favoriteBtn, forwardIv, forwardText, frameInfoButtons, likeBtn,
          nextProjectPoster, overlayContainer, playPauseIv, popup18, progress, progressTv,
          projectNameTV, restartBtn, searchAgain, skipBackward, skipBackwardImage, skipForward,
          skipForwardImage, space, splashScreen, subTitle, timerBar, timerBarStart, turnOffAdvert,
          tvBadgeText, tvSubscriptionHoldInfo);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its resource
    // name, a string of the form package:type/entry. For example, for a layout lacking
    // autoNextBtn, id equals R.id.autoNextBtn and the name ends in id/autoNextBtn. If the id has
    // no name in these resources, getResourceName itself throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object. The
    // message is built with concat, which requires missingId to be non-null; getResourceName
    // either returns a name or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
