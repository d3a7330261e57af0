/*
 * Wraps the fragment_wink_info_on_profile layout in a binding whose public final fields point at
 * its continue button, images, QR card and text views under a ConstraintLayout root. The two
 * inflate overloads create the tree and funnel it into bind, and bind can also wrap a tree
 * inflated elsewhere. bind checks every required id before the private constructor runs. A binding
 * therefore either exists with all references set or is never created.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

@SuppressWarnings("unused")
public final class FragmentWinkInfoOnProfileBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonContinue;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivWinkMoreLogo;

  @NonNull
  public final ImageView ivWinkQR;

  @NonNull
  public final CardView qrContent;

  @NonNull
  public final AppCompatTextView tvQRInfo;

  @NonNull
  public final AppCompatTextView tvSupportEmail;

  @NonNull
  public final AppCompatTextView tvSupportTitle;

  @NonNull
  public final AppCompatTextView tvWinkDescription;

  @NonNull
  public final AppCompatTextView tvWinkTitle;

  /**
   * Fields are assigned once here and never change, so the binding stays tied to the one tree it
   * was built from.
   */
  private FragmentWinkInfoOnProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonContinue, @NonNull ImageView ivBackground,
      @NonNull ImageView ivWinkMoreLogo, @NonNull ImageView ivWinkQR, @NonNull CardView qrContent,
      @NonNull AppCompatTextView tvQRInfo, @NonNull AppCompatTextView tvSupportEmail,
      @NonNull AppCompatTextView tvSupportTitle, @NonNull AppCompatTextView tvWinkDescription,
      @NonNull AppCompatTextView tvWinkTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.ivBackground = ivBackground;
    this.ivWinkMoreLogo = ivWinkMoreLogo;
    this.ivWinkQR = ivWinkQR;
    this.qrContent = qrContent;
    this.tvQRInfo = tvQRInfo;
    this.tvSupportEmail = tvSupportEmail;
    this.tvSupportTitle = tvSupportTitle;
    this.tvWinkDescription = tvWinkDescription;
    this.tvWinkTitle = tvWinkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, the only combination in which a null
   * parent is allowed.
   */
  @NonNull
  public static FragmentWinkInfoOnProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only to build the root's layout params. Passing false there
   * and calling addView separately means the returned root is always the inflated view, not the
   * parent. Setting attachToParent with a null parent fails in addView.
   */
  @NonNull
  public static FragmentWinkInfoOnProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wink_info_on_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the descendants of rootView, so an id that sits on rootView itself
   * is not found.
   */
  @NonNull
  public static FragmentWinkInfoOnProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Ten lookups run in field order, and the first null ends the block with id left on the view
      // that failed.
      id = R.id.buttonContinue;
      AppCompatButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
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

      // Example: if the layout lacks tvSupportEmail, the six lookups before it pass, id becomes
      // R.id.tvSupportEmail, and the last three are never tried.
      id = R.id.tvSupportEmail;
      AppCompatTextView tvSupportEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportEmail == null) {
        break missingId;
      }

      id = R.id.tvSupportTitle;
      AppCompatTextView tvSupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportTitle == null) {
        break missingId;
      }

      id = R.id.tvWinkDescription;
      AppCompatTextView tvWinkDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvWinkDescription == null) {
        break missingId;
      }

      id = R.id.tvWinkTitle;
      AppCompatTextView tvWinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWinkTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new FragmentWinkInfoOnProfileBinding((ConstraintLayout) rootView, buttonContinue,
          ivBackground, ivWinkMoreLogo, ivWinkQR, qrContent, tvQRInfo, tvSupportEmail,
          tvSupportTitle, tvWinkDescription, tvWinkTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry string so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
