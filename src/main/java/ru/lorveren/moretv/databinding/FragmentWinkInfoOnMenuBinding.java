/*
 * Binds the fragment_wink_info_on_menu layout, rooted in a ConstraintLayout, to typed public
 * fields for its images, QR card and text views. A caller either inflates a fresh tree through
 * inflate or wraps an existing one through bind. inflate always ends in bind, so the id checks run
 * on both paths. The resulting object holds fixed references and does nothing beyond returning
 * them.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

@SuppressWarnings("unused")
public final class FragmentWinkInfoOnMenuBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout, the same type that the cast in bind demands.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivWinkMoreLogo;

  @NonNull
  public final ImageView ivWinkQR;

  @NonNull
  public final CardView qrContent;

  @NonNull
  public final AppCompatTextView tvQRInfo;

  @NonNull
  public final AppCompatTextView tvWinkTitle;

  /**
   * Private, so bind is the only path that creates a binding, and every field is non-null.
   */
  private FragmentWinkInfoOnMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivGift,
      @NonNull ImageView ivWinkMoreLogo, @NonNull ImageView ivWinkQR, @NonNull CardView qrContent,
      @NonNull AppCompatTextView tvQRInfo, @NonNull AppCompatTextView tvWinkTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivGift = ivGift;
    this.ivWinkMoreLogo = ivWinkMoreLogo;
    this.ivWinkQR = ivWinkQR;
    this.qrContent = qrContent;
    this.tvQRInfo = tvQRInfo;
    this.tvWinkTitle = tvWinkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent layout params and no attachment.
   */
  @NonNull
  public static FragmentWinkInfoOnMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is kept apart from inflating: the inflater gets false, and addView runs only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FragmentWinkInfoOnMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wink_info_on_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWinkInfoOnMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Checks follow field order, so when several views are missing only the first one, counting
    // from ivBackground, is named.
    missingId: {
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivWinkMoreLogo;
      ImageView ivWinkMoreLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivWinkMoreLogo == null) {
        break missingId;
      }

      id = R.id.ivWinkQR;
      ImageView ivWinkQR = ViewBindings.findChildViewById(rootView, id);
      if (ivWinkQR == null) {
        break missingId;
      }

      id = R.id.qrContent;
      CardView qrContent = ViewBindings.findChildViewById(rootView, id);
      if (qrContent == null) {
        break missingId;
      }

      id = R.id.tvQRInfo;
      AppCompatTextView tvQRInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvQRInfo == null) {
        break missingId;
      }

      id = R.id.tvWinkTitle;
      AppCompatTextView tvWinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWinkTitle == null) {
        break missingId;
      }

      // A root of another type makes this cast throw ClassCastException instead of the
      // missing-view error.
      return new FragmentWinkInfoOnMenuBinding((ConstraintLayout) rootView, ivBackground, ivGift,
          ivWinkMoreLogo, ivWinkQR, qrContent, tvQRInfo, tvWinkTitle);
    }
    // Example: if only tvWinkTitle is absent, the six earlier lookups succeed and the message
    // carries the resource name of R.id.tvWinkTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
