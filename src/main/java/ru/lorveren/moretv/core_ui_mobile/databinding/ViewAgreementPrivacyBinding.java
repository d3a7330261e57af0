/*
 * Binds the agreement-and-privacy view, which has two text views. inflate attaches the layout's
 * views to a required parent and binds that parent, and bind can also wrap an existing view. Both
 * text views must be present, otherwise bind throws naming the first missing ID.
 */
package ru.lorveren.moretv.core_ui_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_mobile.R;

public final class ViewAgreementPrivacyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvAgreementAndPrivacy;

  @NonNull
  public final TextView tvOfferText;

  private ViewAgreementPrivacyBinding(@NonNull View rootView,
      @NonNull TextView tvAgreementAndPrivacy, @NonNull TextView tvOfferText) {
    this.rootView = rootView;
    this.tvAgreementAndPrivacy = tvAgreementAndPrivacy;
    this.tvOfferText = tvOfferText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates into parent and binds parent, so the holder's root is the caller's own view group.
   */
  @NonNull
  public static ViewAgreementPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_agreement_privacy, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAgreementPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // tvAgreementAndPrivacy is checked first. If it is missing, the error names it even when
    // tvOfferText is also absent.
    missingId: {
      id = R.id.tvAgreementAndPrivacy;
      TextView tvAgreementAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementAndPrivacy == null) {
        break missingId;
      }

      id = R.id.tvOfferText;
      TextView tvOfferText = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferText == null) {
        break missingId;
      }

      return new ViewAgreementPrivacyBinding((View) rootView, tvAgreementAndPrivacy, tvOfferText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
