/*
 * Binds the two text views of the privacy policy layout, an offer condition text and a policy
 * text, looked up below the root. inflate attaches the layout into a required parent and binds
 * from it. bind checks offerCondition first and throws a NullPointerException naming whichever of
 * the two is missing first.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ViewPrivacyPolicyBinding implements ViewBinding {
  private final View rootView;

  public final TextView offerCondition;

  public final TextView policyTv;

  private ViewPrivacyPolicyBinding(View rootView, TextView offerCondition, TextView policyTv) {
    this.rootView = rootView;
    this.offerCondition = offerCondition;
    this.policyTv = policyTv;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewPrivacyPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the views are attached to parent, so parent is
    // what bind searches.
    inflater.inflate(R.layout.view_privacy_policy, parent);
    return bind(parent);
  }

  public static ViewPrivacyPolicyBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.offerCondition;
      TextView offerCondition = ViewBindings.findChildViewById(rootView, id);
      if (offerCondition == null) {
        break missingId;
      }

      id = R.id.policyTv;
      TextView policyTv = ViewBindings.findChildViewById(rootView, id);
      if (policyTv == null) {
        break missingId;
      }

      // Reached only when both lookups found views.
      return new ViewPrivacyPolicyBinding(rootView, offerCondition, policyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
