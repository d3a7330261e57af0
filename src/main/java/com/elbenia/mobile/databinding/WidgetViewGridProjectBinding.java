/*
 * Binds the widget_view_grid_project layout: a LinearLayout root with a GalleryImageView, a badge
 * text and a subscription-type text. Either inflate overload builds the tree and then calls bind,
 * or bind is given an existing tree. Each child is required and is checked in turn. The first one
 * missing ends bind with a NullPointerException carrying its resource name. The root cast happens
 * only after every lookup has succeeded.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.ui.GalleryImageView;

public final class WidgetViewGridProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GalleryImageView ivProject;

  @NonNull
  public final AppCompatTextView tvBadgeText;

  @NonNull
  public final AppCompatTextView tvProjectSubscriptionType;

  private WidgetViewGridProjectBinding(@NonNull LinearLayout rootView,
      @NonNull GalleryImageView ivProject, @NonNull AppCompatTextView tvBadgeText,
      @NonNull AppCompatTextView tvProjectSubscriptionType) {
    this.rootView = rootView;
    this.ivProject = ivProject;
    this.tvBadgeText = tvBadgeText;
    this.tvProjectSubscriptionType = tvProjectSubscriptionType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetViewGridProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetViewGridProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here, because attachToRoot is false. Attaching
    // is decided by the flag below.
    View root = inflater.inflate(R.layout.widget_view_grid_project, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetViewGridProjectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Lookup order fixes the reported id. If ivProject and tvBadgeText are both absent, the
      // message names ivProject.
      id = R.id.ivProject;
      GalleryImageView ivProject = ViewBindings.findChildViewById(rootView, id);
      if (ivProject == null) {
        break missingId;
      }

      id = R.id.tvBadgeText;
      AppCompatTextView tvBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeText == null) {
        break missingId;
      }

      id = R.id.tvProjectSubscriptionType;
      AppCompatTextView tvProjectSubscriptionType = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectSubscriptionType == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only once every child is present.
      return new WidgetViewGridProjectBinding((LinearLayout) rootView, ivProject, tvBadgeText,
          tvProjectSubscriptionType);
    }
    // id holds the id of the failed lookup; getResourceName resolves it to the full name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
