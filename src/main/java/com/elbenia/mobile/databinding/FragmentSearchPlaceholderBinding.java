/*
 * Holds typed references to the views of the search placeholder layout, whose root is a
 * ConstraintLayout. inflate builds the layout and hands the root to bind, while bind can also wrap
 * a root the caller already has. bind looks up four required children and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class FragmentSearchPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView rvTopProjects;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatTextView tvTopProjectsTitle;

  private FragmentSearchPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull RecyclerView rvTopProjects,
      @NonNull TextView titleView, @NonNull AppCompatTextView tvTopProjectsTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rvTopProjects = rvTopProjects;
    this.titleView = titleView;
    this.tvTopProjectsTitle = tvTopProjectsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root joins parent only through the explicit
    // addView, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchPlaceholderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each search so that a break leaves it holding the missing view's ID.
    // With imageView present but rvTopProjects absent, the message names rvTopProjects.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rvTopProjects;
      RecyclerView rvTopProjects = ViewBindings.findChildViewById(rootView, id);
      if (rvTopProjects == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvTopProjectsTitle;
      AppCompatTextView tvTopProjectsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopProjectsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new FragmentSearchPlaceholderBinding((ConstraintLayout) rootView, imageView,
          rvTopProjects, titleView, tvTopProjectsTitle);
    }
    // Reached only through a break, so id always names a view that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
