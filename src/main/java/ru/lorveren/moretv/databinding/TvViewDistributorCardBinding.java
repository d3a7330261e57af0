/*
 * Binds the single logo view of the tv_view_distributor_card layout, whose views are inflated
 * straight into a caller-supplied parent that then serves as the binding's root.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.common.ui.GalleryImageView;

public final class TvViewDistributorCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GalleryImageView distributorLogo;

  private TvViewDistributorCardBinding(@NonNull View rootView,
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
  public static TvViewDistributorCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected here before
    // inflate would use it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so bind receives parent and
    // getRoot returns that same container.
    inflater.inflate(R.layout.tv_view_distributor_card, parent);
    return bind(parent);
  }

  @NonNull
  public static TvViewDistributorCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.distributorLogo;
      GalleryImageView distributorLogo = ViewBindings.findChildViewById(rootView, id);
      if (distributorLogo == null) {
        break missingId;
      }

      return new TvViewDistributorCardBinding(rootView, distributorLogo);
    }
    // Only reached when distributorLogo is missing; the id is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
