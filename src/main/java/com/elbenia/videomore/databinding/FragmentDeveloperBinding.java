/*
 * Holds typed references to the views of the fragment_developer layout, whose root is a
 * ScrollView. inflate creates the layout from its resource, optionally adds it to a parent, and
 * hands the root to bind. bind looks up each child by ID: fifteen views are required and six may
 * be absent. A missing required view stops binding with a NullPointerException naming its
 * resource, while an absent optional view just leaves its field null.
 */
package com.elbenia.videomore.databinding;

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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.elbenia.videomore.R;

public final class FragmentDeveloperBinding {
  /**
   * Typed as ScrollView because bind casts the root it receives to that type; getRoot hands it
   * back unchanged.
   */
  @NonNull
  public final ScrollView rootView;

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
  public final Button btnRemoveFavoriteWorkers;

  @NonNull
  public final Button btnResetNotificationView;

  @NonNull
  public final Button btnResetTokens;

  @NonNull
  public final Button btnShowStartPaywall;

  @NonNull
  public final Button btnUpdateTokens;

  @NonNull
  public final RadioGroup rbAds;

  @NonNull
  public final RadioGroup rbFavorites;

  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final Switch switchIgnoreBuildCode;

  /**
   * Null when the inflated layout has no view with this ID; bind accepts that case instead of
   * failing.
   */
  @Nullable
  public final TextView textView4;

  @NonNull
  public final Toolbar toolbar;

  @Nullable
  public final TextView tvAdsSettings;

  @Nullable
  public final TextView tvFavoritesSettings;

  @Nullable
  public final TextView tvFcmToken;

  @Nullable
  public final TextView tvServerSettings;

  /**
   * Kept as a plain View since bind never needs a narrower type. Like the other optional fields,
   * it may be null.
   */
  @Nullable
  public final View view;

  public FragmentDeveloperBinding(@NonNull ScrollView rootView, @NonNull Button btnChangeServer,
      @NonNull Button btnCopyFcmToken, @NonNull Button btnCopyFirebaseToken,
      @NonNull Button btnOnboading, @NonNull Button btnReleaseEmail,
      @NonNull Button btnRemoveFavoriteWorkers, @NonNull Button btnResetNotificationView,
      @NonNull Button btnResetTokens, @NonNull Button btnShowStartPaywall,
      @NonNull Button btnUpdateTokens, @NonNull RadioGroup rbAds, @NonNull RadioGroup rbFavorites,
      @NonNull RadioGroup rbGroup, @NonNull Switch switchIgnoreBuildCode,
      @Nullable TextView textView4, @NonNull Toolbar toolbar, @Nullable TextView tvAdsSettings,
      @Nullable TextView tvFavoritesSettings, @Nullable TextView tvFcmToken,
      @Nullable TextView tvServerSettings, @Nullable View view) {
    this.rootView = rootView;
    this.btnChangeServer = btnChangeServer;
    this.btnCopyFcmToken = btnCopyFcmToken;
    this.btnCopyFirebaseToken = btnCopyFirebaseToken;
    this.btnOnboading = btnOnboading;
    this.btnReleaseEmail = btnReleaseEmail;
    this.btnRemoveFavoriteWorkers = btnRemoveFavoriteWorkers;
    this.btnResetNotificationView = btnResetNotificationView;
    this.btnResetTokens = btnResetTokens;
    this.btnShowStartPaywall = btnShowStartPaywall;
    this.btnUpdateTokens = btnUpdateTokens;
    this.rbAds = rbAds;
    this.rbFavorites = rbFavorites;
    this.rbGroup = rbGroup;
    this.switchIgnoreBuildCode = switchIgnoreBuildCode;
    this.textView4 = textView4;
    this.toolbar = toolbar;
    this.tvAdsSettings = tvAdsSettings;
    this.tvFavoritesSettings = tvFavoritesSettings;
    this.tvFcmToken = tvFcmToken;
    this.tvServerSettings = tvServerSettings;
    this.view = view;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, which
    // is what bind needs to cast to ScrollView. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_developer, parent, false);
    // Adding the view after inflation gives the same tree as inflating with attach on, yet keeps
    // root pointing at the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception is thrown with
    // the layout already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDeveloperBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Required lookups run top to bottom, and the first null one breaks out of the block. Only
    // that view is reported, even if later required views are also absent.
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

      id = R.id.btnResetTokens;
      Button btnResetTokens = ViewBindings.findChildViewById(rootView, id);
      if (btnResetTokens == null) {
        break missingId;
      }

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

      id = R.id.switchIgnoreBuildCode;
      Switch switchIgnoreBuildCode = ViewBindings.findChildViewById(rootView, id);
      if (switchIgnoreBuildCode == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      TextView textView4 = ViewBindings.findChildViewById(rootView, R.id.textView4);

      // toolbar is required even though it sits among the optional lookups. Its null check breaks
      // out like the others, with id left as R.id.toolbar for the message.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Optional views: may be absent in some layout variants
      TextView tvAdsSettings = ViewBindings.findChildViewById(rootView, R.id.tvAdsSettings);

      // Optional lookups pass their ID straight to findChildViewById and leave id untouched,
      // because no error can come from them.
      TextView tvFavoritesSettings = ViewBindings.findChildViewById(rootView, R.id.tvFavoritesSettings);

      TextView tvFcmToken = ViewBindings.findChildViewById(rootView, R.id.tvFcmToken);

      TextView tvServerSettings = ViewBindings.findChildViewById(rootView, R.id.tvServerSettings);

      View view = ViewBindings.findChildViewById(rootView, R.id.view);

      // The cast throws ClassCastException if the root passed to bind is not a ScrollView. That
      // happens only after every required lookup has already succeeded.
      return new FragmentDeveloperBinding((ScrollView) rootView, btnChangeServer, btnCopyFcmToken,
          btnCopyFirebaseToken, btnOnboading, btnReleaseEmail, btnRemoveFavoriteWorkers,
          btnResetNotificationView, btnResetTokens, btnShowStartPaywall, btnUpdateTokens, rbAds,
          rbFavorites, rbGroup, switchIgnoreBuildCode, textView4, toolbar, tvAdsSettings,
          tvFavoritesSettings, tvFcmToken, tvServerSettings, view);
    }
    // Reached only through a break. getResourceName turns id into its resource name; for example,
    // if rbAds is the first required view absent, id still holds R.id.rbAds and that name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
