/*
 * Wraps the inflated container layout, a FrameLayout root, and exposes the root under the name
 * container along with a WidgetLayoutView child. The inflate overloads create the view and pass it
 * to bind. bind casts the root, then looks up layoutContainer, and throws if it is absent.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView;

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same view as rootView, because bind supplies the root for both.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final WidgetLayoutView layoutContainer;

  private FragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull WidgetLayoutView layoutContainer) {
    this.rootView = rootView;
    this.container = container;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_container, parent, false);
    // parent must be non-null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    FrameLayout container = (FrameLayout) rootView;

    // With a single lookup, a break always leaves id at layoutContainer.
    int id;
    missingId: {
      id = R.id.layoutContainer;
      WidgetLayoutView layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // The cast happened earlier, so a root that is not a FrameLayout throws before any lookup.
      return new FragmentContainerBinding((FrameLayout) rootView, container, layoutContainer);
    }
    // The message then ends in "id/layoutContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
