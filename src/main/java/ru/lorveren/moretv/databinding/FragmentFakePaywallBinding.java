/*
 * Gives typed access to the views of the fragment_fake_paywall layout: a background image and four
 * text views under a FrameLayout root. inflate creates the tree and bind resolves main_bg, step1,
 * step2, step3 and subscriptionInvite in that order. A binding is returned only when every one of
 * them is present.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class FragmentFakePaywallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView mainBg;

  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView step2;

  @NonNull
  public final TextView step3;

  @NonNull
  public final TextView subscriptionInvite;

  private FragmentFakePaywallBinding(@NonNull FrameLayout rootView, @NonNull ImageView mainBg,
      @NonNull TextView step1, @NonNull TextView step2, @NonNull TextView step3,
      @NonNull TextView subscriptionInvite) {
    this.rootView = rootView;
    this.mainBg = mainBg;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.subscriptionInvite = subscriptionInvite;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakePaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is nothing to attach to, so attachToParent is fixed to false here
    // and the caller places getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFakePaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fake_paywall, parent, false);
    // The root is appended to the parent only after inflation; a null parent combined with
    // attachToParent true fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakePaywallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The resource id is main_bg while the field is mainBg, so a failure here reports the name
      // main_bg in the exception message.
      id = R.id.main_bg;
      ImageView mainBg = ViewBindings.findChildViewById(rootView, id);
      if (mainBg == null) {
        break missingId;
      }

      id = R.id.step1;
      TextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      TextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      TextView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.subscriptionInvite;
      TextView subscriptionInvite = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInvite == null) {
        break missingId;
      }

      // The FrameLayout cast assumes the layout's root type, and the five views are passed in the
      // constructor's parameter order; step1, step2 and step3 share a type, so swapping them would
      // still compile.
      return new FragmentFakePaywallBinding((FrameLayout) rootView, mainBg, step1, step2, step3,
          subscriptionInvite);
    }
    // getResourceName returns the full qualified name, so a missing step2 gives a message that
    // ends in id/step2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
