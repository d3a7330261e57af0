/*
 * Binds the fragment_subscription_already_exist layout to typed fields. inflate builds the tree
 * and passes its root to bind. bind resolves five required children by id and takes the root
 * itself as subscriptionAlreadyExistLayout before returning the holder. If any child is absent,
 * bind throws a NullPointerException naming it, so no holder is ever built with a null field.
 */
package ru.lorveren.moretv.onboarding.databinding;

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

import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarButton;
import ru.lorveren.moretv.onboarding.R;

public final class FragmentSubscriptionAlreadyExistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById returns its generic type through an unchecked cast, so a view of another
   * type carrying this id fails with ClassCastException at the assignment in bind, not at the
   * lookup.
   */
  @NonNull
  public final MobileProgressBarButton chooseSubscriptionBtn;

  @NonNull
  public final ImageView subscriptionAlreadyExistBackgroundImage;

  @NonNull
  public final TextView subscriptionAlreadyExistInvite;

  /**
   * Filled from the root view instead of by lookup, so it is the same view getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout subscriptionAlreadyExistLayout;

  @NonNull
  public final ImageView subscriptionAlreadyExistMarkImage;

  @NonNull
  public final TextView subscriptionAlreadyExistOffer;

  private FragmentSubscriptionAlreadyExistBinding(@NonNull ConstraintLayout rootView,
      @NonNull MobileProgressBarButton chooseSubscriptionBtn,
      @NonNull ImageView subscriptionAlreadyExistBackgroundImage,
      @NonNull TextView subscriptionAlreadyExistInvite,
      @NonNull ConstraintLayout subscriptionAlreadyExistLayout,
      @NonNull ImageView subscriptionAlreadyExistMarkImage,
      @NonNull TextView subscriptionAlreadyExistOffer) {
    this.rootView = rootView;
    this.chooseSubscriptionBtn = chooseSubscriptionBtn;
    this.subscriptionAlreadyExistBackgroundImage = subscriptionAlreadyExistBackgroundImage;
    this.subscriptionAlreadyExistInvite = subscriptionAlreadyExistInvite;
    this.subscriptionAlreadyExistLayout = subscriptionAlreadyExistLayout;
    this.subscriptionAlreadyExistMarkImage = subscriptionAlreadyExistMarkImage;
    this.subscriptionAlreadyExistOffer = subscriptionAlreadyExistOffer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionAlreadyExistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionAlreadyExistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind needs; parent serves only
    // for layout params.
    View root = inflater.inflate(R.layout.fragment_subscription_already_exist, parent, false);
    // parent must be non-null on this path, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionAlreadyExistBinding bind(@NonNull View rootView) {
    // Any required child that is missing breaks out with its id for the exception below.
    int id;
    // Views are checked in this order: chooseSubscriptionBtn, background image, invite, mark
    // image, offer. At a break, id holds the first one not found. For example, if only the offer
    // text is absent, four lookups pass and the message names subscriptionAlreadyExistOffer.
    missingId: {
      id = R.id.chooseSubscriptionBtn;
      MobileProgressBarButton chooseSubscriptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseSubscriptionBtn == null) {
        break missingId;
      }

      id = R.id.subscriptionAlreadyExistBackgroundImage;
      ImageView subscriptionAlreadyExistBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionAlreadyExistBackgroundImage == null) {
        break missingId;
      }

      id = R.id.subscriptionAlreadyExistInvite;
      TextView subscriptionAlreadyExistInvite = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionAlreadyExistInvite == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this happens after the
      // first three lookups have passed.
      ConstraintLayout subscriptionAlreadyExistLayout = (ConstraintLayout) rootView;

      id = R.id.subscriptionAlreadyExistMarkImage;
      ImageView subscriptionAlreadyExistMarkImage = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionAlreadyExistMarkImage == null) {
        break missingId;
      }

      id = R.id.subscriptionAlreadyExistOffer;
      TextView subscriptionAlreadyExistOffer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionAlreadyExistOffer == null) {
        break missingId;
      }

      return new FragmentSubscriptionAlreadyExistBinding((ConstraintLayout) rootView,
          chooseSubscriptionBtn, subscriptionAlreadyExistBackgroundImage,
          subscriptionAlreadyExistInvite, subscriptionAlreadyExistLayout,
          subscriptionAlreadyExistMarkImage, subscriptionAlreadyExistOffer);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
