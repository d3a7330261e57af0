package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.ui.GalleryImageView;

/**
 * Binding for R.layout.view_distributor_card, inflated into a caller-supplied parent that becomes
 * the root. Its one child view is required.
 */
public final class ViewDistributorCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GalleryImageView distributorLogo;

  private ViewDistributorCardBinding(@NonNull View rootView,
      @NonNull GalleryImageView distributorLogo) {
    this.rootView = rootView;
    this.distributorLogo = distributorLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDistributorCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the inflation target and the binding root, so null is rejected with a named
    // exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout to parent and binds parent itself, so lookups search all of parent's
    // children.
    inflater.inflate(R.layout.view_distributor_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDistributorCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing distributorLogo breaks out, and its resource name goes into the exception message.
    missingId: {
      id = R.id.distributorLogo;
      GalleryImageView distributorLogo = ViewBindings.findChildViewById(rootView, id);
      if (distributorLogo == null) {
        break missingId;
      }

      return new ViewDistributorCardBinding(rootView, distributorLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
