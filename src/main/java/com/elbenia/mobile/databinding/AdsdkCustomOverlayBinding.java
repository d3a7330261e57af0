/*
 * Binds an ad overlay whose layout is inflated straight into a parent supplied by the caller
 * rather than into a root view of its own. inflate adds the layout's views to parent and then
 * binds parent itself, so getRoot returns that parent. bind looks up nine controls and text fields
 * in a fixed order and throws, naming the first missing ID, unless all of them are present.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class AdsdkCustomOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DefaultTimeBar adProgress;

  @NonNull
  public final TextView adsTitle;

  @NonNull
  public final ImageView closeAd;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView openAd;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView skipAd;

  private AdsdkCustomOverlayBinding(@NonNull View rootView, @NonNull DefaultTimeBar adProgress,
      @NonNull TextView adsTitle, @NonNull ImageView closeAd, @NonNull TextView currentTimeText,
      @NonNull TextView durationText, @NonNull ProgressBar loader, @NonNull TextView openAd,
      @NonNull ImageView playButton, @NonNull TextView skipAd) {
    this.rootView = rootView;
    this.adProgress = adProgress;
    this.adsTitle = adsTitle;
    this.closeAd = closeAd;
    this.currentTimeText = currentTimeText;
    this.durationText = durationText;
    this.loader = loader;
    this.openAd = openAd;
    this.playButton = playButton;
    this.skipAd = skipAd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsdkCustomOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the argument's name, before any view is inflated into parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent;
    // unlike the other bindings, there is no choice to leave them detached.
    inflater.inflate(R.layout.adsdk_custom_overlay, parent);
    // Binding parent rather than an inflated root means the lookups search all of parent's
    // children, including ones that were there before the overlay was added.
    return bind(parent);
  }

  @NonNull
  public static AdsdkCustomOverlayBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported below.
    int id;
    // Each failed lookup breaks out with id set to its own ID. For example, if currentTimeText is
    // missing, adProgress, adsTitle and closeAd were found, skipAd is never checked, and the
    // message names currentTimeText.
    missingId: {
      id = R.id.adProgress;
      DefaultTimeBar adProgress = ViewBindings.findChildViewById(rootView, id);
      if (adProgress == null) {
        break missingId;
      }

      id = R.id.adsTitle;
      TextView adsTitle = ViewBindings.findChildViewById(rootView, id);
      if (adsTitle == null) {
        break missingId;
      }

      id = R.id.closeAd;
      ImageView closeAd = ViewBindings.findChildViewById(rootView, id);
      if (closeAd == null) {
        break missingId;
      }

      id = R.id.currentTimeText;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.openAd;
      TextView openAd = ViewBindings.findChildViewById(rootView, id);
      if (openAd == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.skipAd;
      TextView skipAd = ViewBindings.findChildViewById(rootView, id);
      if (skipAd == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, because it is whatever view was passed in, such
      // as the parent from inflate.
      return new AdsdkCustomOverlayBinding(rootView, adProgress, adsTitle, closeAd, currentTimeText,
          durationText, loader, openAd, playButton, skipAd);
    }
    // The NullPointerException carries the full resource name, for example
    // package:id/currentTimeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
