/*
 * Holds typed references to the views of the developer settings layout. Either inflate overload
 * inflates R.layout.fragment_developer and passes the root to bind, which looks up each id under
 * the root. bind stops at the first required view that is absent; otherwise it builds the binding
 * through the private constructor. All fields are final and set once, so a binding refers to
 * exactly one inflated tree, and getRoot returns the ScrollView that the caller attaches or sets
 * as content. Required views arrive as non-null fields, while eight lookups are never checked and
 * may leave their fields null.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class FragmentDeveloperBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnChangeServer;

  @NonNull
  public final Button btnCopyFcmToken;

  @NonNull
  public final Button btnCopyFirebaseToken;

  @NonNull
  public final Button btnOnboading;

  @NonNull
  public final Button btnReleaseEmail;

  @NonNull
  public final Button btnRemoveAccount;

  @NonNull
  public final Button btnRemoveFavoriteWorkers;

  @NonNull
  public final Button btnResetNotificationView;

  @NonNull
  public final Button btnResetPaymentNotificationView;

  @NonNull
  public final Button btnResetTokens;

  /**
   * Optional: bind stores whatever the lookup returns without a check, so this is null when the
   * inflated tree has no view with this id, and callers must test it before use.
   */
  @Nullable
  public final Button btnResetUsersAlarm;

  @NonNull
  public final Button btnShowStartPaywall;

  @NonNull
  public final Button btnUpdateTokens;

  /**
   * Optional in the same way as btnResetUsersAlarm, so it may be null.
   */
  @Nullable
  public final TextView priorityPopup;

  @NonNull
  public final RadioGroup rbAds;

  @NonNull
  public final RadioGroup rbFavorites;

  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final AppCompatSpinner spinnerPurchasesCount;

  @NonNull
  public final Switch switchIgnoreBuildCode;

  @NonNull
  public final Switch switchIgnoreProductType;

  /**
   * Optional, so it may be null on a successfully built binding.
   */
  @Nullable
  public final TextView textView4;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Optional, as are tvFavoritesSettings, tvFcmToken and tvServerSettings below, so each of these
   * may be null.
   */
  @Nullable
  public final TextView tvAdsSettings;

  @NonNull
  public final AppCompatTextView tvDeviceId;

  @Nullable
  public final TextView tvFavoritesSettings;

  @Nullable
  public final TextView tvFcmToken;

  @Nullable
  public final TextView tvServerSettings;

  /**
   * Typed only as View, so anything beyond the base View API needs a cast; it is also optional and
   * may be null.
   */
  @Nullable
  public final View view;

  private FragmentDeveloperBinding(@NonNull ScrollView rootView, @NonNull Button btnChangeServer,
      @NonNull Button btnCopyFcmToken, @NonNull Button btnCopyFirebaseToken,
      @NonNull Button btnOnboading, @NonNull Button btnReleaseEmail, @NonNull Button btnRemoveAccount,
      @NonNull Button btnRemoveFavoriteWorkers, @NonNull Button btnResetNotificationView,
      @NonNull Button btnResetPaymentNotificationView, @NonNull Button btnResetTokens,
      @Nullable Button btnResetUsersAlarm, @NonNull Button btnShowStartPaywall,
      @NonNull Button btnUpdateTokens, @Nullable TextView priorityPopup, @NonNull RadioGroup rbAds,
      @NonNull RadioGroup rbFavorites, @NonNull RadioGroup rbGroup,
      @NonNull AppCompatSpinner spinnerPurchasesCount, @NonNull Switch switchIgnoreBuildCode,
      @NonNull Switch switchIgnoreProductType, @Nullable TextView textView4, @NonNull Toolbar toolbar,
      @Nullable TextView tvAdsSettings, @NonNull AppCompatTextView tvDeviceId,
      @Nullable TextView tvFavoritesSettings, @Nullable TextView tvFcmToken,
      @Nullable TextView tvServerSettings, @Nullable View view) {
    this.rootView = rootView;
    this.btnChangeServer = btnChangeServer;
    this.btnCopyFcmToken = btnCopyFcmToken;
    this.btnCopyFirebaseToken = btnCopyFirebaseToken;
    this.btnOnboading = btnOnboading;
    this.btnReleaseEmail = btnReleaseEmail;
    this.btnRemoveAccount = btnRemoveAccount;
    this.btnRemoveFavoriteWorkers = btnRemoveFavoriteWorkers;
    this.btnResetNotificationView = btnResetNotificationView;
    this.btnResetPaymentNotificationView = btnResetPaymentNotificationView;
    this.btnResetTokens = btnResetTokens;
    this.btnResetUsersAlarm = btnResetUsersAlarm;
    this.btnShowStartPaywall = btnShowStartPaywall;
    this.btnUpdateTokens = btnUpdateTokens;
    this.priorityPopup = priorityPopup;
    this.rbAds = rbAds;
    this.rbFavorites = rbFavorites;
    this.rbGroup = rbGroup;
    this.spinnerPurchasesCount = spinnerPurchasesCount;
    this.switchIgnoreBuildCode = switchIgnoreBuildCode;
    this.switchIgnoreProductType = switchIgnoreProductType;
    this.textView4 = textView4;
    this.toolbar = toolbar;
    this.tvAdsSettings = tvAdsSettings;
    this.tvDeviceId = tvDeviceId;
    this.tvFavoritesSettings = tvFavoritesSettings;
    this.tvFcmToken = tvFcmToken;
    this.tvServerSettings = tvServerSettings;
    this.view = view;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params generated from a parent;
    // use the three-argument form when the parent's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the call
    // returns the inflated root itself rather than the parent; attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.fragment_developer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing required view throws only once the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, for example one inflated elsewhere by a fragment; rootView
   * must be a ScrollView or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentDeveloperBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so the error can name it;
    // optional views may stay null.
    int id;
    // Each lookup first stores its id and each required one breaks out of this block on null, so
    // after the block id names the view that was missing. Checks run in declaration order and stop
    // at the first miss: if both btnChangeServer and toolbar were absent, only btnChangeServer's
    // id is reported.
    missingId: {
      id = R.id.btnChangeServer;
      Button btnChangeServer = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeServer == null) {
        break missingId;
      }

      id = R.id.btnCopyFcmToken;
      Button btnCopyFcmToken = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyFcmToken == null) {
        break missingId;
      }

      id = R.id.btnCopyFirebaseToken;
      Button btnCopyFirebaseToken = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyFirebaseToken == null) {
        break missingId;
      }

      id = R.id.btnOnboading;
      Button btnOnboading = ViewBindings.findChildViewById(rootView, id);
      if (btnOnboading == null) {
        break missingId;
      }

      id = R.id.btnReleaseEmail;
      Button btnReleaseEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnReleaseEmail == null) {
        break missingId;
      }

      id = R.id.btnRemoveAccount;
      Button btnRemoveAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAccount == null) {
        break missingId;
      }

      id = R.id.btnRemoveFavoriteWorkers;
      Button btnRemoveFavoriteWorkers = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveFavoriteWorkers == null) {
        break missingId;
      }

      id = R.id.btnResetNotificationView;
      Button btnResetNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (btnResetNotificationView == null) {
        break missingId;
      }

      id = R.id.btnResetPaymentNotificationView;
      Button btnResetPaymentNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPaymentNotificationView == null) {
        break missingId;
      }

      id = R.id.btnResetTokens;
      Button btnResetTokens = ViewBindings.findChildViewById(rootView, id);
      if (btnResetTokens == null) {
        break missingId;
      }

      // No null check follows: an absent view is stored as null, and id is simply overwritten by
      // the next lookup.
      id = R.id.btnResetUsersAlarm;
      Button btnResetUsersAlarm = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnShowStartPaywall;
      Button btnShowStartPaywall = ViewBindings.findChildViewById(rootView, id);
      if (btnShowStartPaywall == null) {
        break missingId;
      }

      id = R.id.btnUpdateTokens;
      Button btnUpdateTokens = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateTokens == null) {
        break missingId;
      }

      // Optional lookup with no break, so a null result is kept.
      id = R.id.priorityPopup;
      TextView priorityPopup = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rbAds;
      RadioGroup rbAds = ViewBindings.findChildViewById(rootView, id);
      if (rbAds == null) {
        break missingId;
      }

      id = R.id.rbFavorites;
      RadioGroup rbFavorites = ViewBindings.findChildViewById(rootView, id);
      if (rbFavorites == null) {
        break missingId;
      }

      id = R.id.rbGroup;
      RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.spinnerPurchasesCount;
      AppCompatSpinner spinnerPurchasesCount = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPurchasesCount == null) {
        break missingId;
      }

      id = R.id.switchIgnoreBuildCode;
      Switch switchIgnoreBuildCode = ViewBindings.findChildViewById(rootView, id);
      if (switchIgnoreBuildCode == null) {
        break missingId;
      }

      id = R.id.switchIgnoreProductType;
      Switch switchIgnoreProductType = ViewBindings.findChildViewById(rootView, id);
      if (switchIgnoreProductType == null) {
        break missingId;
      }

      // Optional lookup; a null result passes straight to the constructor.
      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Optional, like the other unchecked TextView lookups that follow.
      id = R.id.tvAdsSettings;
      TextView tvAdsSettings = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvDeviceId;
      // Required and typed as AppCompatTextView, so the view under this id must be that type or a
      // subclass.
      AppCompatTextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tvFavoritesSettings;
      TextView tvFavoritesSettings = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvFcmToken;
      TextView tvFcmToken = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvServerSettings;
      TextView tvServerSettings = ViewBindings.findChildViewById(rootView, id);

      // Last lookup and optional, so reaching the constructor depends only on the checked views
      // above.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);

      // Reached only when every required lookup succeeded; the cast fixes the root type to
      // ScrollView.
      return new FragmentDeveloperBinding((ScrollView) rootView, btnChangeServer, btnCopyFcmToken,
          btnCopyFirebaseToken, btnOnboading, btnReleaseEmail, btnRemoveAccount,
          btnRemoveFavoriteWorkers, btnResetNotificationView, btnResetPaymentNotificationView,
          btnResetTokens, btnResetUsersAlarm, btnShowStartPaywall, btnUpdateTokens, priorityPopup,
          rbAds, rbFavorites, rbGroup, spinnerPurchasesCount, switchIgnoreBuildCode,
          switchIgnoreProductType, textView4, toolbar, tvAdsSettings, tvDeviceId,
          tvFavoritesSettings, tvFcmToken, tvServerSettings, view);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view, for example package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate get either a binding whose
    // required fields are all set or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
