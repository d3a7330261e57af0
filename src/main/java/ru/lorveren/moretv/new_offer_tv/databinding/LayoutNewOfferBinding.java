/*
 * Binds the layout_new_offer layout, which holds a title, an image and three SimpleButton
 * instances. Two of those buttons sit with two text views and a nested ConstraintLayout that share
 * the new_offer_subtitle ID prefix. As in the other bindings, the inflate overloads delegate to
 * bind, which resolves all eight children by ID or throws before any instance exists. Unlike the
 * other bindings, the container field here is a separate nested layout found by ID, while the root
 * stays private and is reachable only through getRoot().
 */
package ru.lorveren.moretv.new_offer_tv.databinding;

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

import ru.lorveren.moretv.core_ui_tv.custom_views.SimpleButton;
import ru.lorveren.moretv.new_offer_tv.R;

/**
 * A view binding {@link ViewBinding} that provides compile-time type-safe view access.
 */
public final class LayoutNewOfferBinding implements ViewBinding {
  /**
   * The root view of this view binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view of this view binding.
   */
  @NonNull
  public final SimpleButton newOfferBtn;

  /**
   * The view of this view binding.
   */
  @NonNull
  public final ImageView newOfferImage;

  /**
   * The view of this view binding.
   */
  @NonNull
  public final SimpleButton newOfferSubtitleAgreement;

  /**
   * The view of this view binding.
   */
  @NonNull
  public final TextView newOfferSubtitleAnd;

  /**
   * The view of this view binding.
   */
  @NonNull
  public final ConstraintLayout newOfferSubtitleLayout;

  /**
   * The view of this view binding.
   */
  @NonNull
  public final SimpleButton newOfferSubtitlePrivacy;

  /**
   * The view of this view binding.
   */
  @NonNull
  public final TextView newOfferSubtitleStart;

  /**
   * The view of this view binding.
   */
  @NonNull
  public final TextView newOfferTitle;

  /**
   * Private; bind supplies every argument after checking each for null, so all public fields are
   * set once and never change.
   */
  private LayoutNewOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleButton newOfferBtn, @NonNull ImageView newOfferImage,
      @NonNull SimpleButton newOfferSubtitleAgreement, @NonNull TextView newOfferSubtitleAnd,
      @NonNull ConstraintLayout newOfferSubtitleLayout,
      @NonNull SimpleButton newOfferSubtitlePrivacy, @NonNull TextView newOfferSubtitleStart,
      @NonNull TextView newOfferTitle) {
    this.rootView = rootView;
    this.newOfferBtn = newOfferBtn;
    this.newOfferImage = newOfferImage;
    this.newOfferSubtitleAgreement = newOfferSubtitleAgreement;
    this.newOfferSubtitleAnd = newOfferSubtitleAnd;
    this.newOfferSubtitleLayout = newOfferSubtitleLayout;
    this.newOfferSubtitlePrivacy = newOfferSubtitlePrivacy;
    this.newOfferSubtitleStart = newOfferSubtitleStart;
    this.newOfferTitle = newOfferTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is handled by the explicit addView below,
    // so bind always receives the inflated layout root, not the parent.
    View root = inflater.inflate(R.layout.layout_new_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewOfferBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup leaves the block through break with id still set to that view's ID. Lookups
    // after it are skipped, and the code following the block reports it.
    missingId: {
      id = R.id.new_offer_btn;
      SimpleButton newOfferBtn = ViewBindings.findChildViewById(rootView, id);
      if (newOfferBtn == null) {
        break missingId;
      }

      id = R.id.new_offer_image;
      ImageView newOfferImage = ViewBindings.findChildViewById(rootView, id);
      if (newOfferImage == null) {
        break missingId;
      }

      // Typed as SimpleButton only through the variable. If a view of another class carries this
      // ID, the assignment throws ClassCastException rather than taking the missing-view path.
      id = R.id.new_offer_subtitle_agreement;
      SimpleButton newOfferSubtitleAgreement = ViewBindings.findChildViewById(rootView, id);
      if (newOfferSubtitleAgreement == null) {
        break missingId;
      }

      id = R.id.new_offer_subtitle_and;
      TextView newOfferSubtitleAnd = ViewBindings.findChildViewById(rootView, id);
      if (newOfferSubtitleAnd == null) {
        break missingId;
      }

      // Found by ID like any child, unlike the root: this ConstraintLayout is a separate view
      // nested under the root, and a missing one is reported like any other.
      id = R.id.new_offer_subtitle_layout;
      ConstraintLayout newOfferSubtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (newOfferSubtitleLayout == null) {
        break missingId;
      }

      id = R.id.new_offer_subtitle_privacy;
      SimpleButton newOfferSubtitlePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (newOfferSubtitlePrivacy == null) {
        break missingId;
      }

      id = R.id.new_offer_subtitle_start;
      TextView newOfferSubtitleStart = ViewBindings.findChildViewById(rootView, id);
      if (newOfferSubtitleStart == null) {
        break missingId;
      }

      id = R.id.new_offer_title;
      TextView newOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (newOfferTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups succeed. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException at this point, not with the
      // missing-view error.
      return new LayoutNewOfferBinding((ConstraintLayout) rootView, newOfferBtn, newOfferImage,
          newOfferSubtitleAgreement, newOfferSubtitleAnd, newOfferSubtitleLayout,
          newOfferSubtitlePrivacy, newOfferSubtitleStart, newOfferTitle);
    }
    // Runs only after a break. For example, if only new_offer_subtitle_privacy is absent, the
    // first five lookups pass, id holds R.id.new_offer_subtitle_privacy, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
