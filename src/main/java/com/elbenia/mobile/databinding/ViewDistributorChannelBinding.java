package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

/**
 * Binding for R.layout.view_distributor_channel, inflated into a caller-supplied parent that
 * serves as root. playerContainer is required.
 */
public final class ViewDistributorChannelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout playerContainer;

  private ViewDistributorChannelBinding(@NonNull View rootView,
      @NonNull FrameLayout playerContainer) {
    this.rootView = rootView;
    this.playerContainer = playerContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDistributorChannelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is the inflation target and the root, so a null one is refused up front with a named
    // exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent and binds parent. A same-ID view already in parent can be matched
    // instead.
    inflater.inflate(R.layout.view_distributor_channel, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDistributorChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If playerContainer is absent, bind throws with its resource name rather than returning a
    // binding.
    missingId: {
      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      return new ViewDistributorChannelBinding(rootView, playerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
