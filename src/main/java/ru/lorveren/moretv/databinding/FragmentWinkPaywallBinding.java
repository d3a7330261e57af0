/*
 * Connects the fragment_wink_paywall layout to a binding with typed references to its
 * SimpleButton, QR card, images and three numbered text views under a ConstraintLayout root. A
 * binding is created either through inflate, which builds the tree, or directly through bind,
 * which checks an existing tree. Both paths reach the private constructor only after every lookup
 * succeeds. Callers then read the public fields and use getRoot as the view to show.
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
import ru.lorveren.moretv.core_ui_tv.custom_views.SimpleButton;

@SuppressWarnings("unused")
public final class FragmentWinkPaywallBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming root to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleButton btnContinueWithMore;

  @NonNull
  public final CardView cardViewQr;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivWinkMoreLogo;

  @NonNull
  public final ImageView ivWinkQR;

  @NonNull
  public final AppCompatTextView tvQRInfo;

  @NonNull
  public final AppCompatTextView tvWinkPaywallText1;

  @NonNull
  public final AppCompatTextView tvWinkPaywallText2;

  @NonNull
  public final AppCompatTextView tvWinkPaywallText3;

  /**
   * Reached only from bind, after all nine views have been found.
   */
  private FragmentWinkPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleButton btnContinueWithMore, @NonNull CardView cardViewQr,
      @NonNull ImageView ivLine, @NonNull ImageView ivWinkMoreLogo, @NonNull ImageView ivWinkQR,
      @NonNull AppCompatTextView tvQRInfo, @NonNull AppCompatTextView tvWinkPaywallText1,
      @NonNull AppCompatTextView tvWinkPaywallText2, @NonNull AppCompatTextView tvWinkPaywallText3) {
    this.rootView = rootView;
    this.btnContinueWithMore = btnContinueWithMore;
    this.cardViewQr = cardViewQr;
    this.ivLine = ivLine;
    this.ivWinkMoreLogo = ivWinkMoreLogo;
    this.ivWinkQR = ivWinkQR;
    this.tvQRInfo = tvQRInfo;
    this.tvWinkPaywallText1 = tvWinkPaywallText1;
    this.tvWinkPaywallText2 = tvWinkPaywallText2;
    this.tvWinkPaywallText3 = tvWinkPaywallText3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to create layout params for the root, and
   * nothing is attached.
   */
  @NonNull
  public static FragmentWinkPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and attaching with addView afterwards means the returned root is
   * always the inflated view. When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static FragmentWinkPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wink_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, so the same checks apply whether the tree came from inflate
    // or from the caller.
    return bind(root);
  }

  @NonNull
  public static FragmentWinkPaywallBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // below.
    missingId: {
      id = R.id.btnContinueWithMore;
      SimpleButton btnContinueWithMore = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueWithMore == null) {
        break missingId;
      }

      id = R.id.cardViewQr;
      CardView cardViewQr = ViewBindings.findChildViewById(rootView, id);
      if (cardViewQr == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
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

      id = R.id.tvQRInfo;
      AppCompatTextView tvQRInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvQRInfo == null) {
        break missingId;
      }

      // The numbered text views are checked in the order 1, 2, 3. If tvWinkPaywallText2 is
      // missing, id ends as R.id.tvWinkPaywallText2 and the third one is never looked up.
      id = R.id.tvWinkPaywallText1;
      AppCompatTextView tvWinkPaywallText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWinkPaywallText1 == null) {
        break missingId;
      }

      id = R.id.tvWinkPaywallText2;
      AppCompatTextView tvWinkPaywallText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWinkPaywallText2 == null) {
        break missingId;
      }

      id = R.id.tvWinkPaywallText3;
      AppCompatTextView tvWinkPaywallText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWinkPaywallText3 == null) {
        break missingId;
      }

      // Every local here is non-null; a root that is not a ConstraintLayout still fails, with
      // ClassCastException.
      return new FragmentWinkPaywallBinding((ConstraintLayout) rootView, btnContinueWithMore,
          cardViewQr, ivLine, ivWinkMoreLogo, ivWinkQR, tvQRInfo, tvWinkPaywallText1,
          tvWinkPaywallText2, tvWinkPaywallText3);
    }
    // id still holds the failed lookup, which getResourceName renders as a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
