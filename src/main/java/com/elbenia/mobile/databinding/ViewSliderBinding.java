/*
 * Binds a slider layout inflated directly into a caller-supplied container. It exposes an
 * UltraViewPager, a ConstraintLayout textOverlay, the ImageView filBtn and two Guidelines. inflate
 * attaches the layout to parent and binds parent as root. bind resolves the five children in order
 * and throws with the resource name of the first one it cannot find.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.tmall.ultraviewpager.UltraViewPager;

public final class ViewSliderBinding implements ViewBinding {
  /**
   * Held as plain View because the root is whatever container the caller passed to inflate or
   * bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView filBtn;

  @NonNull
  public final Guideline filBtnLeftMargin;

  @NonNull
  public final Guideline filBtnRightMargin;

  @NonNull
  public final ConstraintLayout textOverlay;

  @NonNull
  public final UltraViewPager ultraViewPager;

  private ViewSliderBinding(@NonNull View rootView, @NonNull ImageView filBtn,
      @NonNull Guideline filBtnLeftMargin, @NonNull Guideline filBtnRightMargin,
      @NonNull ConstraintLayout textOverlay, @NonNull UltraViewPager ultraViewPager) {
    this.rootView = rootView;
    this.filBtn = filBtn;
    this.filBtnLeftMargin = filBtnLeftMargin;
    this.filBtnRightMargin = filBtnRightMargin;
    this.textOverlay = textOverlay;
    this.ultraViewPager = ultraViewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSliderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with a named message instead of inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, which then serves as the root handed to bind.
    inflater.inflate(R.layout.view_slider, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup. For example, if the Guideline filBtnRightMargin is absent,
      // filBtn and filBtnLeftMargin are already found, and the break carries id =
      // R.id.filBtnRightMargin to the throw, so the message names it.
      id = R.id.filBtn;
      ImageView filBtn = ViewBindings.findChildViewById(rootView, id);
      if (filBtn == null) {
        break missingId;
      }

      id = R.id.filBtnLeftMargin;
      Guideline filBtnLeftMargin = ViewBindings.findChildViewById(rootView, id);
      if (filBtnLeftMargin == null) {
        break missingId;
      }

      id = R.id.filBtnRightMargin;
      Guideline filBtnRightMargin = ViewBindings.findChildViewById(rootView, id);
      if (filBtnRightMargin == null) {
        break missingId;
      }

      id = R.id.textOverlay;
      ConstraintLayout textOverlay = ViewBindings.findChildViewById(rootView, id);
      if (textOverlay == null) {
        break missingId;
      }

      id = R.id.ultraViewPager;
      // The lookup searches the views under rootView's children, so the pager need not be a direct
      // child to be found.
      UltraViewPager ultraViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ultraViewPager == null) {
        break missingId;
      }

      return new ViewSliderBinding(rootView, filBtn, filBtnLeftMargin, filBtnRightMargin,
          textOverlay, ultraViewPager);
    }
    // This line is reached only through a break, with id naming the first child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
