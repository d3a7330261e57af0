/*
 * Holds typed references to the views of activity_main: inflate builds the tree and passes its
 * root to bind, which finds each required view and stores it in a final field. The root
 * FrameLayout serves as both rootView and mainContainer, so only rootProgress is looked up by id.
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

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FrameLayout rootProgress;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mainContainer,
      @NonNull FrameLayout rootProgress) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.rootProgress = rootProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent only supplies layout parameters here. Attaching
    // happens below when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a FrameLayout fails with a
    // ClassCastException even when rootProgress exists.
    FrameLayout mainContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.rootProgress;
      FrameLayout rootProgress = ViewBindings.findChildViewById(rootView, id);
      if (rootProgress == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, mainContainer, rootProgress);
    }
    // Names the id that left the block, e.g. "ru.lorveren.moretv:id/rootProgress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
