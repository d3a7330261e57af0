/*
 * Binds the slide layout, whose views are inflated directly into a container the caller supplies
 * instead of under a root of their own. inflate adds the contents of R.layout.fragment_slide to
 * the parent and then binds against that parent, so getRoot returns the caller's container rather
 * than a view created here. bind then checks the seven required children in order and throws for
 * the first one missing.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.common.ui.GalleryImageView;

public final class FragmentSlideBinding implements ViewBinding {
  /**
   * Typed only as View, because the root is whatever container the views were inflated into, and
   * bind does not cast it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final TextView sliderBigText;

  @NonNull
  public final TextView sliderDescription;

  @NonNull
  public final GalleryImageView sliderImage;

  @NonNull
  public final TextView sliderShortDescription;

  @NonNull
  public final TextView sliderSubscription;

  @NonNull
  public final ConstraintLayout textOverlay;

  private FragmentSlideBinding(@NonNull View rootView, @NonNull Group group,
      @NonNull TextView sliderBigText, @NonNull TextView sliderDescription,
      @NonNull GalleryImageView sliderImage, @NonNull TextView sliderShortDescription,
      @NonNull TextView sliderSubscription, @NonNull ConstraintLayout textOverlay) {
    this.rootView = rootView;
    this.group = group;
    this.sliderBigText = sliderBigText;
    this.sliderDescription = sliderDescription;
    this.sliderImage = sliderImage;
    this.sliderShortDescription = sliderShortDescription;
    this.sliderSubscription = sliderSubscription;
    this.textOverlay = textOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required. The explicit null check enforces the NonNull annotation at run time
   * and fails with the message "parent". There is no overload without a parent.
   */
  @NonNull
  public static FragmentSlideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent and
    // returns parent, so the return value is not needed.
    inflater.inflate(R.layout.fragment_slide, parent);
    // Binds against parent, so lookups search the parent's children, including any it held before
    // this inflation.
    return bind(parent);
  }

  /**
   * Accepts any View as root and keeps it uncast, so the caller should pass the container that
   * received the inflated views.
   */
  @NonNull
  public static FragmentSlideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.sliderBigText;
      TextView sliderBigText = ViewBindings.findChildViewById(rootView, id);
      if (sliderBigText == null) {
        break missingId;
      }

      id = R.id.sliderDescription;
      TextView sliderDescription = ViewBindings.findChildViewById(rootView, id);
      if (sliderDescription == null) {
        break missingId;
      }

      id = R.id.sliderImage;
      GalleryImageView sliderImage = ViewBindings.findChildViewById(rootView, id);
      if (sliderImage == null) {
        break missingId;
      }

      id = R.id.sliderShortDescription;
      TextView sliderShortDescription = ViewBindings.findChildViewById(rootView, id);
      if (sliderShortDescription == null) {
        break missingId;
      }

      id = R.id.sliderSubscription;
      TextView sliderSubscription = ViewBindings.findChildViewById(rootView, id);
      if (sliderSubscription == null) {
        break missingId;
      }

      id = R.id.textOverlay;
      ConstraintLayout textOverlay = ViewBindings.findChildViewById(rootView, id);
      if (textOverlay == null) {
        break missingId;
      }

      return new FragmentSlideBinding(rootView, group, sliderBigText, sliderDescription,
          sliderImage, sliderShortDescription, sliderSubscription, textOverlay);
    }
    // The reported id is the first absent one in lookup order; for example, R.id.group if nothing
    // was inflated into the container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
