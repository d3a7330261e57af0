/*
 * Binds the fragment_tvprogram layout: two WidgetLayoutView containers for channels and programs,
 * a WeekBlock, a text view, an included layout wrapped in its own binding, and two views that may
 * be absent. bind resolves children in field order; a missing required one ends the block with a
 * named error, while delimiter and llWidgetsContainer are looked up without touching id.
 * rootContainer is taken from the root itself, so it and rootView refer to one object.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView;
import ru.lorveren.moretv.core.types.WeekBlock;

public final class FragmentTvprogramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its lookup result is stored without a null check, so code using this field must test for null
   * first.
   */
  @Nullable
  public final View delimiter;

  @NonNull
  public final WidgetLayoutView layoutViewChannel;

  @NonNull
  public final WidgetLayoutView layoutViewPrograms;

  @Nullable
  public final LinearLayout llWidgetsContainer;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Holds a nested binding, not a View; bind creates it from the included view found under
   * R.id.tvProgNotAvailable.
   */
  @NonNull
  public final ViewTvprogramNotAvailableBinding tvProgNotAvailable;

  @NonNull
  public final TextView tvProgramMayNotBeAppropriate;

  @NonNull
  public final WeekBlock tvWeekBlock;

  private FragmentTvprogramBinding(@NonNull ConstraintLayout rootView, @Nullable View delimiter,
      @NonNull WidgetLayoutView layoutViewChannel, @NonNull WidgetLayoutView layoutViewPrograms,
      @Nullable LinearLayout llWidgetsContainer, @NonNull ConstraintLayout rootContainer,
      @NonNull ViewTvprogramNotAvailableBinding tvProgNotAvailable,
      @NonNull TextView tvProgramMayNotBeAppropriate, @NonNull WeekBlock tvWeekBlock) {
    this.rootView = rootView;
    this.delimiter = delimiter;
    this.layoutViewChannel = layoutViewChannel;
    this.layoutViewPrograms = layoutViewPrograms;
    this.llWidgetsContainer = llWidgetsContainer;
    this.rootContainer = rootContainer;
    this.tvProgNotAvailable = tvProgNotAvailable;
    this.tvProgramMayNotBeAppropriate = tvProgramMayNotBeAppropriate;
    this.tvWeekBlock = tvWeekBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvprogramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvprogramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tvprogram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvprogramBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    // delimiter and llWidgetsContainer are optional and may be null.
    int id;
    missingId: {
      // No id assignment precedes this lookup, so a missing delimiter neither breaks out nor
      // changes the id reported for a later failure.
      View delimiter = ViewBindings.findChildViewById(rootView, R.id.delimiter);
      id = R.id.layoutViewChannel;
      WidgetLayoutView layoutViewChannel = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewChannel == null) {
        break missingId;
      }

      id = R.id.layoutViewPrograms;
      WidgetLayoutView layoutViewPrograms = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewPrograms == null) {
        break missingId;
      }

      // If layoutViewPrograms succeeded and llWidgetsContainer is absent, id still equals
      // R.id.layoutViewPrograms, but the null is simply stored and binding continues.
      LinearLayout llWidgetsContainer = ViewBindings.findChildViewById(rootView, R.id.llWidgetsContainer);

      // The root is reused directly because findChildViewById only searches the descendants of
      // rootView.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvProgNotAvailable;
      View tvProgNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvProgNotAvailable == null) {
        break missingId;
      }
      // Runs only once the included view is known to be non-null, turning it into the typed
      // binding that the field stores.
      ViewTvprogramNotAvailableBinding bindingTvProgNotAvailable = ViewTvprogramNotAvailableBinding.bind(tvProgNotAvailable);

      id = R.id.tvProgramMayNotBeAppropriate;
      TextView tvProgramMayNotBeAppropriate = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramMayNotBeAppropriate == null) {
        break missingId;
      }

      // This is the last required lookup; the final return is reached only when layoutViewChannel,
      // layoutViewPrograms, tvProgNotAvailable, tvProgramMayNotBeAppropriate and this one have all
      // resolved.
      id = R.id.tvWeekBlock;
      WeekBlock tvWeekBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekBlock == null) {
        break missingId;
      }

      return new FragmentTvprogramBinding((ConstraintLayout) rootView, delimiter, layoutViewChannel,
          layoutViewPrograms, llWidgetsContainer, rootContainer, bindingTvProgNotAvailable,
          tvProgramMayNotBeAppropriate, tvWeekBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
