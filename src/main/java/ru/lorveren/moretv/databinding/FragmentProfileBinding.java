/*
 * Wraps the view tree of R.layout.fragment_profile in a typed holder with one field per required
 * view, four of them the app's own card view classes. Either inflate overload builds the tree and
 * hands its root to bind, and bind can also be called on a root inflated elsewhere. bind checks
 * each id beneath the root in a fixed order and throws a NullPointerException naming the first one
 * it cannot find. A returned binding therefore always has every field set. The root FrameLayout is
 * stored both as rootView and as profile.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.views.ProfileAuthCard;
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.views.ProfilePromocodeCard;
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.views.ProfileSubscriptionCard;
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.views.ProfileSupportCard;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cardContainer;

  /**
   * Same object as rootView, filled by a cast in bind.
   */
  @NonNull
  public final FrameLayout profile;

  /**
   * The view under this id must be an instance of ProfileAuthCard (or a subclass). A view of
   * another class makes bind fail with ClassCastException, and the same holds for the other three
   * card fields.
   */
  @NonNull
  public final ProfileAuthCard profileAuthCard;

  @NonNull
  public final LinearLayout profileFooter;

  @NonNull
  public final ProfilePromocodeCard profilePromocodeCard;

  @NonNull
  public final ProfileSubscriptionCard profileSubscriptionCard;

  @NonNull
  public final ProfileSupportCard profileSupportCard;

  @NonNull
  public final TextView removeAccount;

  @NonNull
  public final TextView techInfo;

  /**
   * Called only from bind, once every lookup has succeeded.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout cardContainer, @NonNull FrameLayout profile,
      @NonNull ProfileAuthCard profileAuthCard, @NonNull LinearLayout profileFooter,
      @NonNull ProfilePromocodeCard profilePromocodeCard,
      @NonNull ProfileSubscriptionCard profileSubscriptionCard,
      @NonNull ProfileSupportCard profileSupportCard, @NonNull TextView removeAccount,
      @NonNull TextView techInfo) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.profile = profile;
    this.profileAuthCard = profileAuthCard;
    this.profileFooter = profileFooter;
    this.profilePromocodeCard = profilePromocodeCard;
    this.profileSubscriptionCard = profileSubscriptionCard;
    this.profileSupportCard = profileSupportCard;
    this.removeAccount = removeAccount;
    this.techInfo = techInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root and lets parent supply only layout
    // parameters. Attaching, if asked for, is done next.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id whose lookup failed, and the exception reports it.
    int id;
    missingId: {
      id = R.id.cardContainer;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      // This is the root itself, obtained by a cast because the child search does not match the
      // root. The cast sits between two lookups, so a root that is not a FrameLayout fails only
      // after cardContainer has been found.
      FrameLayout profile = (FrameLayout) rootView;

      // The card ids are written in snake_case while the fields are camelCase. If this card is
      // absent, the message names R.id.profile_auth_card, not profileAuthCard.
      id = R.id.profile_auth_card;
      ProfileAuthCard profileAuthCard = ViewBindings.findChildViewById(rootView, id);
      if (profileAuthCard == null) {
        break missingId;
      }

      id = R.id.profileFooter;
      LinearLayout profileFooter = ViewBindings.findChildViewById(rootView, id);
      if (profileFooter == null) {
        break missingId;
      }

      id = R.id.profile_promocode_card;
      ProfilePromocodeCard profilePromocodeCard = ViewBindings.findChildViewById(rootView, id);
      if (profilePromocodeCard == null) {
        break missingId;
      }

      id = R.id.profile_subscription_card;
      ProfileSubscriptionCard profileSubscriptionCard = ViewBindings.findChildViewById(rootView, id);
      if (profileSubscriptionCard == null) {
        break missingId;
      }

      id = R.id.profile_support_card;
      ProfileSupportCard profileSupportCard = ViewBindings.findChildViewById(rootView, id);
      if (profileSupportCard == null) {
        break missingId;
      }

      id = R.id.removeAccount;
      TextView removeAccount = ViewBindings.findChildViewById(rootView, id);
      if (removeAccount == null) {
        break missingId;
      }

      id = R.id.techInfo;
      TextView techInfo = ViewBindings.findChildViewById(rootView, id);
      if (techInfo == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new FragmentProfileBinding((FrameLayout) rootView, cardContainer, profile,
          profileAuthCard, profileFooter, profilePromocodeCard, profileSubscriptionCard,
          profileSupportCard, removeAccount, techInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
