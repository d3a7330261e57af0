/*
 * Binds the preview player overlay, whose root is a PreviewOverlayRootView. It holds paywall
 * prompts and buttons, preview prompts, player controls, progress, shadow mounts and a guideline.
 * inflate produces a standalone root, optionally adds it to a parent, and passes it to bind. bind
 * resolves twelve required children in declaration order and throws on the first one missing.
 * block and optionContainer are looked up without a check and may stay null, so callers must
 * null-check those two fields before use.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.modules.player.OverlayOptionView;
import ru.lorveren.moretv.modules.player.player.preview.PreviewOverlayRootView;

public final class LayoutPreviewOverlayBinding implements ViewBinding {
  /**
   * Typed as the custom root class, so getRoot hands callers the overlay root without a cast.
   */
  @NonNull
  private final PreviewOverlayRootView rootView;

  /**
   * Null when the inflated layout has no view with this id; bind does not fail on it.
   */
  @Nullable
  public final ConstraintLayout block;

  @NonNull
  public final View controlsShadowMount;

  /**
   * Same rule as block: it may be null, and its absence never triggers the missing-view exception.
   */
  @Nullable
  public final OverlayOptionView optionContainer;

  @NonNull
  public final Button payWallButton;

  /**
   * A ConstraintLayout Group, which applies its visibility to the views it references.
   */
  @NonNull
  public final Group payWallGroup;

  @NonNull
  public final TextView payWallHint;

  @NonNull
  public final TextView payWallPrompt;

  @NonNull
  public final ConstraintLayout playerControls;

  @NonNull
  public final ConstraintLayout playerProgress;

  @NonNull
  public final TextView previewPrompt;

  @NonNull
  public final Button previewSubscriptionBtn;

  @NonNull
  public final View shadowMount;

  @NonNull
  public final View topControls;

  /**
   * Guideline is a ConstraintLayout positioning helper. It is bound like any other required view,
   * and a missing one fails bind.
   */
  @NonNull
  public final Guideline topIconsGuideline;

  private LayoutPreviewOverlayBinding(@NonNull PreviewOverlayRootView rootView,
      @Nullable ConstraintLayout block, @NonNull View controlsShadowMount,
      @Nullable OverlayOptionView optionContainer, @NonNull Button payWallButton,
      @NonNull Group payWallGroup, @NonNull TextView payWallHint, @NonNull TextView payWallPrompt,
      @NonNull ConstraintLayout playerControls, @NonNull ConstraintLayout playerProgress,
      @NonNull TextView previewPrompt, @NonNull Button previewSubscriptionBtn,
      @NonNull View shadowMount, @NonNull View topControls,
      @NonNull Guideline topIconsGuideline) {
    this.rootView = rootView;
    this.block = block;
    this.controlsShadowMount = controlsShadowMount;
    this.optionContainer = optionContainer;
    this.payWallButton = payWallButton;
    this.payWallGroup = payWallGroup;
    this.payWallHint = payWallHint;
    this.payWallPrompt = payWallPrompt;
    this.playerControls = playerControls;
    this.playerProgress = playerProgress;
    this.previewPrompt = previewPrompt;
    this.previewSubscriptionBtn = previewSubscriptionBtn;
    this.shadowMount = shadowMount;
    this.topControls = topControls;
    this.topIconsGuideline = topIconsGuideline;
  }

  @Override
  @NonNull
  public PreviewOverlayRootView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviewOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviewOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. Layout parameters therefore come
    // from parent, but attachment happens only through addView.
    View root = inflater.inflate(R.layout.layout_preview_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviewOverlayBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned only before required lookups, so it always names a required view when the
    // break path is taken.
    missingId: {
      // Optional view, may be absent in some layout variants
      ConstraintLayout block = ViewBindings.findChildViewById(rootView, R.id.block);

      id = R.id.controlsShadowMount;
      View controlsShadowMount = ViewBindings.findChildViewById(rootView, id);
      if (controlsShadowMount == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      OverlayOptionView optionContainer = ViewBindings.findChildViewById(rootView,
          R.id.optionContainer);

      id = R.id.payWallButton;
      Button payWallButton = ViewBindings.findChildViewById(rootView, id);
      if (payWallButton == null) {
        break missingId;
      }

      id = R.id.payWallGroup;
      Group payWallGroup = ViewBindings.findChildViewById(rootView, id);
      if (payWallGroup == null) {
        break missingId;
      }

      id = R.id.payWallHint;
      TextView payWallHint = ViewBindings.findChildViewById(rootView, id);
      if (payWallHint == null) {
        break missingId;
      }

      id = R.id.payWallPrompt;
      TextView payWallPrompt = ViewBindings.findChildViewById(rootView, id);
      if (payWallPrompt == null) {
        break missingId;
      }

      id = R.id.playerControls;
      ConstraintLayout playerControls = ViewBindings.findChildViewById(rootView, id);
      if (playerControls == null) {
        break missingId;
      }

      id = R.id.playerProgress;
      ConstraintLayout playerProgress = ViewBindings.findChildViewById(rootView, id);
      if (playerProgress == null) {
        break missingId;
      }

      id = R.id.previewPrompt;
      TextView previewPrompt = ViewBindings.findChildViewById(rootView, id);
      if (previewPrompt == null) {
        break missingId;
      }

      id = R.id.previewSubscriptionBtn;
      Button previewSubscriptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (previewSubscriptionBtn == null) {
        break missingId;
      }

      id = R.id.shadowMount;
      View shadowMount = ViewBindings.findChildViewById(rootView, id);
      if (shadowMount == null) {
        break missingId;
      }

      id = R.id.topControls;
      View topControls = ViewBindings.findChildViewById(rootView, id);
      if (topControls == null) {
        break missingId;
      }

      id = R.id.topIconsGuideline;
      Guideline topIconsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topIconsGuideline == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups succeed. A root of another class fails
      // with a ClassCastException rather than the missing-id message.
      return new LayoutPreviewOverlayBinding((PreviewOverlayRootView) rootView, block,
          controlsShadowMount, optionContainer, payWallButton, payWallGroup, payWallHint,
          payWallPrompt, playerControls, playerProgress, previewPrompt, previewSubscriptionBtn,
          shadowMount, topControls, topIconsGuideline);
    }
    // For example, with payWallHint absent the message ends in that id's resource name, and
    // payWallPrompt and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
