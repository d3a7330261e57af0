/*
 * Binds the fragment_streaming_on_air layout: a genreList RecyclerView, a hideGenreList
 * LinearLayout and a layoutViewChannel WidgetLayoutView inside a ConstraintLayout root. Callers
 * get an instance from inflate or bind; bind confirms all three exist before the private
 * constructor runs, so each field is non-null afterwards.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView;

public final class FragmentStreamingOnAirBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView genreList;

  @NonNull
  public final LinearLayout hideGenreList;

  @NonNull
  public final WidgetLayoutView layoutViewChannel;

  private FragmentStreamingOnAirBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView genreList, @NonNull LinearLayout hideGenreList,
      @NonNull WidgetLayoutView layoutViewChannel) {
    this.rootView = rootView;
    this.genreList = genreList;
    this.hideGenreList = hideGenreList;
    this.layoutViewChannel = layoutViewChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamingOnAirBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamingOnAirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when a parent is supplied it is used only for layout params here, since attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.fragment_streaming_on_air, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamingOnAirBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Lookups go genreList, hideGenreList, layoutViewChannel; if only layoutViewChannel is
    // missing, the first two succeed, the break leaves id at R.id.layoutViewChannel and that name
    // appears in the NullPointerException.
    missingId: {
      id = R.id.genreList;
      RecyclerView genreList = ViewBindings.findChildViewById(rootView, id);
      if (genreList == null) {
        break missingId;
      }

      id = R.id.hideGenreList;
      LinearLayout hideGenreList = ViewBindings.findChildViewById(rootView, id);
      if (hideGenreList == null) {
        break missingId;
      }

      id = R.id.layoutViewChannel;
      WidgetLayoutView layoutViewChannel = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewChannel == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout surfaces as
      // ClassCastException only after the child lookups pass.
      return new FragmentStreamingOnAirBinding((ConstraintLayout) rootView, genreList,
          hideGenreList, layoutViewChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
