/*
 * Wraps the view tree of R.layout.fragment_proxy_paywall, a ConstraintLayout root holding a
 * FragmentContainerView and a ProgressBar, in a typed holder. The inflate overloads build the tree
 * and pass its root to bind. bind finds both children by id and throws a NullPointerException
 * naming whichever is absent first.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class FragmentProxyPaywallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentProxyPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProxyPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProxyPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root and lets parent supply only layout
    // parameters. Attaching, if asked for, is done next.
    View root = inflater.inflate(R.layout.fragment_proxy_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProxyPaywallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are absent the message names R.id.fragmentContainerView.
      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after both children were found, so a root
      // of another type throws ClassCastException at this point.
      return new FragmentProxyPaywallBinding((ConstraintLayout) rootView, fragmentContainerView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
