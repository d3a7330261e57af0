/*
 * Binds the view_wink_plus_more_subs_layout layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root view of their own. The parent therefore becomes
 * the binding's root, typed only as View. bind looks up the button, the confetti and gift images,
 * the background frame and the title text beneath that parent. A missing child stops bind with a
 * NullPointerException naming that child's id.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.material.button.MaterialButton;

public final class ViewWinkPlusMoreSubsLayoutBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whichever view bind received. No cast is made, so a
   * root of any View type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton btnActive;

  @NonNull
  public final ImageView ivConfetti;

  @NonNull
  public final ImageView ivGiftIllustration;

  @NonNull
  public final FrameLayout llBackground;

  @NonNull
  public final TextView tvTitle;

  private ViewWinkPlusMoreSubsLayoutBinding(@NonNull View rootView,
      @NonNull MaterialButton btnActive, @NonNull ImageView ivConfetti,
      @NonNull ImageView ivGiftIllustration, @NonNull FrameLayout llBackground,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnActive = btnActive;
    this.ivConfetti = ivConfetti;
    this.ivGiftIllustration = ivGiftIllustration;
    this.llBackground = llBackground;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWinkPlusMoreSubsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This class has no overload without a parent, because the layout is inflated into a
    // container. A null parent is rejected here, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent. That
    // return value is ignored, since parent is already in hand.
    inflater.inflate(R.layout.view_wink_plus_more_subs_layout, parent);
    // bind searches all of parent. If parent already held views with these ids before this call, a
    // lookup may return one of those instead of a newly inflated view.
    return bind(parent);
  }

  @NonNull
  public static ViewWinkPlusMoreSubsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Children are checked in this order. If both iv_confetti and tv_title are absent, the
      // message names iv_confetti.
      id = R.id.btn_active;
      MaterialButton btnActive = ViewBindings.findChildViewById(rootView, id);
      if (btnActive == null) {
        break missingId;
      }

      id = R.id.iv_confetti;
      ImageView ivConfetti = ViewBindings.findChildViewById(rootView, id);
      if (ivConfetti == null) {
        break missingId;
      }

      id = R.id.iv_gift_illustration;
      ImageView ivGiftIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIllustration == null) {
        break missingId;
      }

      id = R.id.ll_background;
      FrameLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewWinkPlusMoreSubsLayoutBinding(rootView, btnActive, ivConfetti,
          ivGiftIllustration, llBackground, tvTitle);
    }
    // Reached only by a break. id holds the id whose lookup failed, and getResourceName expands it
    // to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
