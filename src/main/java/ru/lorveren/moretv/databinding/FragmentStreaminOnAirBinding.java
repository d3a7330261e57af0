/*
 * Binds a FrameLayout screen built from R.layout.fragment_streamin_on_air that holds a
 * WidgetLayoutView called channels and a FrameLayout called loaderLayout. bind requires both and
 * throws a NullPointerException naming the first one missing.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView;

public final class FragmentStreaminOnAirBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WidgetLayoutView channels;

  @NonNull
  public final FrameLayout loaderLayout;

  private FragmentStreaminOnAirBinding(@NonNull FrameLayout rootView,
      @NonNull WidgetLayoutView channels, @NonNull FrameLayout loaderLayout) {
    this.rootView = rootView;
    this.channels = channels;
    this.loaderLayout = loaderLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot in a
   * hierarchy.
   */
  @NonNull
  public static FragmentStreaminOnAirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentStreaminOnAirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_streamin_on_air, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * channels is checked before loaderLayout, so when both are absent channels is reported. The
   * root must be a FrameLayout for the cast in the return.
   */
  @NonNull
  public static FragmentStreaminOnAirBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.channels;
      WidgetLayoutView channels = ViewBindings.findChildViewById(rootView, id);
      if (channels == null) {
        break missingId;
      }

      id = R.id.loaderLayout;
      FrameLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      return new FragmentStreaminOnAirBinding((FrameLayout) rootView, channels, loaderLayout);
    }
    // Reached only through a break, with id set to the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
