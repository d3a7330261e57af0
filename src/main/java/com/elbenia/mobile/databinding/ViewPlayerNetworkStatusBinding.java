/*
 * Binds the network status layout, whose views are inflated directly into a parent the caller
 * supplies; that parent then serves as the binding root. inflate and bind share one rule: both the
 * status icon and the status text must be found below the root. Otherwise bind throws a
 * NullPointerException naming the first one that is absent.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ViewPlayerNetworkStatusBinding implements ViewBinding {
  private final View rootView;

  public final AppCompatImageView statusIcon;

  public final TextView statusText;

  private ViewPlayerNetworkStatusBinding(View rootView, AppCompatImageView statusIcon,
      TextView statusText) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewPlayerNetworkStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Inflating with a parent and no attach flag attaches the views to that parent, so a parent is
    // mandatory here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_player_network_status, parent);
    // The parent, not the inflated layout, is passed on, because the new views now live inside it.
    return bind(parent);
  }

  public static ViewPlayerNetworkStatusBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.statusIcon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ViewPlayerNetworkStatusBinding(rootView, statusIcon, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
