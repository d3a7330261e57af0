/*
 * Binds the fragment_developer_tv layout, a ScrollView holding five buttons, two radio groups and
 * a toolbar, to typed fields. inflate builds the tree and hands its root to bind. bind resolves
 * all eight views in a fixed order and returns them in one binding, or throws naming the first
 * absent ID. Nothing else writes the fields.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

/**
 * Each public field is final and non-null, set once in the private constructor, so holders can use
 * the views without null checks.
 */
public final class FragmentDeveloperTvBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnChangeServer;

  @NonNull
  public final Button btnCopyFirebaseInstallToken;

  @NonNull
  public final Button btnResetOnboading;

  @NonNull
  public final Button btnResetTokens;

  @NonNull
  public final Button btnUpdateTokens;

  @NonNull
  public final RadioGroup rbAds;

  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final Toolbar toolbar;

  private FragmentDeveloperTvBinding(@NonNull ScrollView rootView,
      @NonNull Button btnChangeServer, @NonNull Button btnCopyFirebaseInstallToken,
      @NonNull Button btnResetOnboading, @NonNull Button btnResetTokens,
      @NonNull Button btnUpdateTokens, @NonNull RadioGroup rbAds, @NonNull RadioGroup rbGroup,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnChangeServer = btnChangeServer;
    this.btnCopyFirebaseInstallToken = btnCopyFirebaseInstallToken;
    this.btnResetOnboading = btnResetOnboading;
    this.btnResetTokens = btnResetTokens;
    this.btnUpdateTokens = btnUpdateTokens;
    this.rbAds = rbAds;
    this.rbGroup = rbGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeveloperTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeveloperTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view equal to the layout root, since attaching through the
    // inflater would return parent instead and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_developer_tv, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent is not allowed: parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeveloperTvBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching below rootView. For example, if
    // btn_reset_onboading and rbAds are both absent, the third lookup breaks out first and only
    // btn_reset_onboading appears in the message.
    missingId: {
      id = R.id.btnChangeServer;
      Button btnChangeServer = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeServer == null) {
        break missingId;
      }

      id = R.id.btnCopyFirebaseInstallToken;
      Button btnCopyFirebaseInstallToken = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyFirebaseInstallToken == null) {
        break missingId;
      }

      // The resource ID btn_reset_onboading differs in form from the field name, so renaming it in
      // the layout must be matched here.
      id = R.id.btn_reset_onboading;
      Button btnResetOnboading = ViewBindings.findChildViewById(rootView, id);
      if (btnResetOnboading == null) {
        break missingId;
      }

      id = R.id.btnResetTokens;
      Button btnResetTokens = ViewBindings.findChildViewById(rootView, id);
      if (btnResetTokens == null) {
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

      id = R.id.rbGroup;
      RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a ScrollView; any other root type fails this cast.
      return new FragmentDeveloperTvBinding((ScrollView) rootView, btnChangeServer,
          btnCopyFirebaseInstallToken, btnResetOnboading, btnResetTokens, btnUpdateTokens, rbAds,
          rbGroup, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // so the error names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
