/*
 * Holds typed references to the views of the fragment_streaming_on_air layout: a FrameLayout root,
 * the channels WidgetLayoutView and the loaderLayout FrameLayout. Both inflate overloads inflate
 * the layout and pass the resulting view to bind. bind looks up each required child, throws if one
 * is absent, and builds the immutable instance through the private constructor.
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

public final class FragmentStreamingOnAirBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WidgetLayoutView channels;

  @NonNull
  public final FrameLayout loaderLayout;

  private FragmentStreamingOnAirBinding(@NonNull FrameLayout rootView,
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

  @NonNull
  public static FragmentStreamingOnAirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamingOnAirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand because inflating with attach set to true would return the parent
    // rather than the layout root. Passing parent still lets the inflater build layout params for
    // it, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_streaming_on_air, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamingOnAirBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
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

      return new FragmentStreamingOnAirBinding((FrameLayout) rootView, channels, loaderLayout);
    }
    // id still holds the lookup that failed. For example, with channels found but loaderLayout
    // absent, the message names loaderLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
