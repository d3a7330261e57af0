/*
 * Wraps the inflated channel programme layout, a FrameLayout root, and exposes a WidgetLayoutView,
 * a nested binding for an included block and a TextView. The inflate overloads create the view and
 * pass it to bind. bind resolves the three ids in order and throws naming the first one absent.
 * The included block is held as its own binding, so callers reach its children through
 * tvProgNotAvailable rather than through this class.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView;

public final class FragmentChannelTvProgrammBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WidgetLayoutView layoutViewPrograms;

  /**
   * A nested binding rather than a plain view; bind builds it from the view found under
   * tvProgNotAvailable.
   */
  @NonNull
  public final ViewTvprogramNotAvailableBinding tvProgNotAvailable;

  @NonNull
  public final TextView tvProgramMayNotBeAppropriate;

  private FragmentChannelTvProgrammBinding(@NonNull FrameLayout rootView,
      @NonNull WidgetLayoutView layoutViewPrograms,
      @NonNull ViewTvprogramNotAvailableBinding tvProgNotAvailable,
      @NonNull TextView tvProgramMayNotBeAppropriate) {
    this.rootView = rootView;
    this.layoutViewPrograms = layoutViewPrograms;
    this.tvProgNotAvailable = tvProgNotAvailable;
    this.tvProgramMayNotBeAppropriate = tvProgramMayNotBeAppropriate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelTvProgrammBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelTvProgrammBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind requires as its
    // argument.
    View root = inflater.inflate(R.layout.fragment_channel_tv_programm, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelTvProgrammBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id follows each lookup so that the message after a break names the missing view.
    missingId: {
      id = R.id.layoutViewPrograms;
      WidgetLayoutView layoutViewPrograms = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewPrograms == null) {
        break missingId;
      }

      id = R.id.tvProgNotAvailable;
      // Looked up as a plain View because it is only wrapped by the nested binding afterwards.
      View tvProgNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvProgNotAvailable == null) {
        break missingId;
      }
      // Runs only once the included view is found, so an absent include is reported here as
      // tvProgNotAvailable; it also runs before the next lookup, so it is called even if
      // tvProgramMayNotBeAppropriate turns out to be missing.
      ViewTvprogramNotAvailableBinding binding_tvProgNotAvailable = ViewTvprogramNotAvailableBinding.bind(tvProgNotAvailable);

      id = R.id.tvProgramMayNotBeAppropriate;
      TextView tvProgramMayNotBeAppropriate = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramMayNotBeAppropriate == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentChannelTvProgrammBinding((FrameLayout) rootView, layoutViewPrograms,
          binding_tvProgNotAvailable, tvProgramMayNotBeAppropriate);
    }
    // For example, an absent text view yields a message ending in
    // "id/tvProgramMayNotBeAppropriate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
