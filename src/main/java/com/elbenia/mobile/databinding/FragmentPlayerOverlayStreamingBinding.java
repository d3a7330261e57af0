package com.elbenia.mobile.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

import ru.lorveren.moretv.modules.player.player.streaming.StreamingOverlayRootView;

public final class FragmentPlayerOverlayStreamingBinding implements ViewBinding {
  @NonNull
  private final StreamingOverlayRootView rootView;

  @Nullable
  public final ImageView allSeries;

  @Nullable
  public final View anchor;

  @Nullable
  public final FrameLayout assetsContainer;

  @Nullable
  public final ImageView chromeCastBtn;

  @Nullable
  public final ImageView closeDownBtn;

  /**
   * This is the same object as rootView, not a child lookup, so both fields always refer to the
   * layout root.
   */
  @NonNull
  public final StreamingOverlayRootView containerWrapper;

  @NonNull
  public final DefaultTimeBar defaultTimeBar;

  @NonNull
  public final TextView durationText;

  @Nullable
  public final ImageView filBtn;

  @Nullable
  public final ImageView fitBtn;

  @Nullable
  public final ImageView fitFillBtn;

  @Nullable
  public final ImageView fullScreenBtn;

  @Nullable
  public final ImageView imageView4;

  @NonNull
  public final ProgressBar loadProgress;

  @Nullable
  public final ImageView minifyScreenBtn;

  @NonNull
  public final TextView myTextView;

  @Nullable
  public final TextView nameText;

  @NonNull
  public final ImageView pauseBtn;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageView qualityBtn;

  @Nullable
  public final ImageView redPoint;

  @NonNull
  public final ImageView repeatBtn;

  @NonNull
  public final ConstraintLayout streamingOverlayContainer;

  @Nullable
  public final TextView subNameText;

  @Nullable
  public final View test;

  @NonNull
  public final LinearLayout topControls;

  private FragmentPlayerOverlayStreamingBinding(@NonNull StreamingOverlayRootView rootView,
      @Nullable ImageView allSeries, @Nullable View anchor, @Nullable FrameLayout assetsContainer,
      @Nullable ImageView chromeCastBtn, @Nullable ImageView closeDownBtn,
      @NonNull StreamingOverlayRootView containerWrapper, @NonNull DefaultTimeBar defaultTimeBar,
      @NonNull TextView durationText, @Nullable ImageView filBtn, @Nullable ImageView fitBtn,
      @Nullable ImageView fitFillBtn, @Nullable ImageView fullScreenBtn,
      @Nullable ImageView imageView4, @NonNull ProgressBar loadProgress,
      @Nullable ImageView minifyScreenBtn, @NonNull TextView myTextView, @Nullable TextView nameText,
      @NonNull ImageView pauseBtn, @NonNull ImageView playBtn, @NonNull TextView position,
      @NonNull ImageView qualityBtn, @Nullable ImageView redPoint, @NonNull ImageView repeatBtn,
      @NonNull ConstraintLayout streamingOverlayContainer, @Nullable TextView subNameText,
      @Nullable View test, @NonNull LinearLayout topControls) {
    this.rootView = rootView;
    this.allSeries = allSeries;
    this.anchor = anchor;
    this.assetsContainer = assetsContainer;
    this.chromeCastBtn = chromeCastBtn;
    this.closeDownBtn = closeDownBtn;
    this.containerWrapper = containerWrapper;
    this.defaultTimeBar = defaultTimeBar;
    this.durationText = durationText;
    this.filBtn = filBtn;
    this.fitBtn = fitBtn;
    this.fitFillBtn = fitFillBtn;
    this.fullScreenBtn = fullScreenBtn;
    this.imageView4 = imageView4;
    this.loadProgress = loadProgress;
    this.minifyScreenBtn = minifyScreenBtn;
    this.myTextView = myTextView;
    this.nameText = nameText;
    this.pauseBtn = pauseBtn;
    this.playBtn = playBtn;
    this.position = position;
    this.qualityBtn = qualityBtn;
    this.redPoint = redPoint;
    this.repeatBtn = repeatBtn;
    this.streamingOverlayContainer = streamingOverlayContainer;
    this.subNameText = subNameText;
    this.test = test;
    this.topControls = topControls;
  }

  @NonNull
  @Override
  public StreamingOverlayRootView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerOverlayStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerOverlayStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_player_overlay_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerOverlayStreamingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Optional and required lookups are interleaved. Only required ones assign id, so the reported
    // name is always a required view.
    missingId: {
      ImageView allSeries = ViewBindings.findChildViewById(rootView, R.id.allSeries);

      View anchor = ViewBindings.findChildViewById(rootView, R.id.anchor);

      FrameLayout assetsContainer = ViewBindings.findChildViewById(rootView, R.id.assetsContainer);

      ImageView chromeCastBtn = ViewBindings.findChildViewById(rootView, R.id.chromeCastBtn);

      ImageView closeDownBtn = ViewBindings.findChildViewById(rootView, R.id.closeDownBtn);

      // The root is cast before any required check. A root of another type throws
      // ClassCastException even if a required child is also missing.
      StreamingOverlayRootView containerWrapper = (StreamingOverlayRootView) rootView;

      // Required order is defaultTimeBar, durationText, loadProgress, myTextView, pauseBtn,
      // playBtn, position, qualityBtn, repeatBtn, streamingOverlayContainer, topControls. Only the
      // first missing one is reported.
      id = R.id.defaultTimeBar;
      DefaultTimeBar defaultTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (defaultTimeBar == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      ImageView filBtn = ViewBindings.findChildViewById(rootView, R.id.filBtn);

      ImageView fitBtn = ViewBindings.findChildViewById(rootView, R.id.fitBtn);

      ImageView fitFillBtn = ViewBindings.findChildViewById(rootView, R.id.fitFillBtn);

      ImageView fullScreenBtn = ViewBindings.findChildViewById(rootView, R.id.fullScreenBtn);

      ImageView imageView4 = ViewBindings.findChildViewById(rootView, R.id.imageView4);

      id = R.id.loadProgress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      ImageView minifyScreenBtn = ViewBindings.findChildViewById(rootView, R.id.minifyScreenBtn);

      id = R.id.myTextView;
      TextView myTextView = ViewBindings.findChildViewById(rootView, id);
      if (myTextView == null) {
        break missingId;
      }

      TextView nameText = ViewBindings.findChildViewById(rootView, R.id.nameText);

      id = R.id.pauseBtn;
      ImageView pauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pauseBtn == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.qualityBtn;
      ImageView qualityBtn = ViewBindings.findChildViewById(rootView, id);
      if (qualityBtn == null) {
        break missingId;
      }

      ImageView redPoint = ViewBindings.findChildViewById(rootView, R.id.redPoint);

      id = R.id.repeatBtn;
      ImageView repeatBtn = ViewBindings.findChildViewById(rootView, id);
      if (repeatBtn == null) {
        break missingId;
      }

      id = R.id.streamingOverlayContainer;
      ConstraintLayout streamingOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamingOverlayContainer == null) {
        break missingId;
      }

      TextView subNameText = ViewBindings.findChildViewById(rootView, R.id.subNameText);

      View test = ViewBindings.findChildViewById(rootView, R.id.test);

      id = R.id.topControls;
      LinearLayout topControls = ViewBindings.findChildViewById(rootView, id);
      if (topControls == null) {
        break missingId;
      }

      // The root is cast a second time and passed alongside containerWrapper, so getRoot and
      // containerWrapper return the same view.
      return new FragmentPlayerOverlayStreamingBinding((StreamingOverlayRootView) rootView,
          allSeries, anchor, assetsContainer, chromeCastBtn, closeDownBtn, containerWrapper,
          defaultTimeBar, durationText, filBtn, fitBtn, fitFillBtn, fullScreenBtn, imageView4,
          loadProgress, minifyScreenBtn, myTextView, nameText, pauseBtn, playBtn, position,
          qualityBtn, redPoint, repeatBtn, streamingOverlayContainer, subNameText, test,
          topControls);
    }
    // getResourceName yields the full package:type/entry form, which makes the message identify
    // the exact id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
