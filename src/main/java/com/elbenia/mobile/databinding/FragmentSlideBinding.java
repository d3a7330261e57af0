/*
 * Binds a slide layout that is inflated straight into a caller-supplied parent, so the binding's
 * root is that parent rather than a view of its own. bind looks up the gradient view and the image
 * view beneath the given root and throws, naming the first missing ID.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.ui.GalleryImageView;

public final class FragmentSlideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View sliderGradient;

  @NonNull
  public final GalleryImageView sliderImage;

  private FragmentSlideBinding(@NonNull View rootView, @NonNull View sliderGradient,
      @NonNull GalleryImageView sliderImage) {
    this.rootView = rootView;
    this.sliderGradient = sliderGradient;
    this.sliderImage = sliderImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the other bindings, this layout cannot be inflated without a container, so a null
    // parent fails at once with a clear message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's children to parent. bind then searches
    // parent, and getRoot later returns parent itself.
    inflater.inflate(R.layout.fragment_slide, parent);
    return bind(parent);
  }

  @NonNull
  public static FragmentSlideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.sliderGradient;
      View sliderGradient = ViewBindings.findChildViewById(rootView, id);
      if (sliderGradient == null) {
        break missingId;
      }

      id = R.id.sliderImage;
      GalleryImageView sliderImage = ViewBindings.findChildViewById(rootView, id);
      if (sliderImage == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View type is accepted as the root.
      return new FragmentSlideBinding(rootView, sliderGradient, sliderImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
