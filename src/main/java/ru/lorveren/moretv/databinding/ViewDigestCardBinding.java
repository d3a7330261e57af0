/*
 * Binds the single digestLogo image view of the view_digest_card layout, which inflate attaches
 * straight into the caller's parent; that parent becomes the root returned by getRoot.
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

public final class ViewDigestCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GalleryImageView digestLogo;

  private ViewDigestCardBinding(@NonNull View rootView, @NonNull GalleryImageView digestLogo) {
    this.rootView = rootView;
    this.digestLogo = digestLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDigestCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Views are added to parent here, before bind, so they stay attached even if the lookup then
    // fails.
    inflater.inflate(R.layout.view_digest_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDigestCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.digestLogo;
      GalleryImageView digestLogo = ViewBindings.findChildViewById(rootView, id);
      if (digestLogo == null) {
        break missingId;
      }

      return new ViewDigestCardBinding(rootView, digestLogo);
    }
    // Only reached when digestLogo is absent; the exception names its resource rather than the
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
