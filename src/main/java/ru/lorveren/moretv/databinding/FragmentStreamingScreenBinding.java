/*
 * Wraps the fragment_streaming_screen layout, whose ConstraintLayout root must contain a
 * FrameLayout with id playerLayerView. inflate creates the view tree and hands it to bind, which
 * resolves that child or throws a NullPointerException naming the missing id.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class FragmentStreamingScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout playerLayerView;

  private FragmentStreamingScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout playerLayerView) {
    this.rootView = rootView;
    this.playerLayerView = playerLayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps root as the layout root for bind; parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_streaming_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamingScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets a failed lookup jump straight to the error path with id still set to
    // the id that was searched for.
    missingId: {
      id = R.id.playerLayerView;
      FrameLayout playerLayerView = ViewBindings.findChildViewById(rootView, id);
      if (playerLayerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentStreamingScreenBinding((ConstraintLayout) rootView, playerLayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
