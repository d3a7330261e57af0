/*
 * Binds the pre-search screen: a ConstraintLayout root holding two RecyclerViews, each with its
 * own title text. Both inflate overloads finish in bind. bind casts the root, then looks up the
 * four children in field order, throwing a NullPointerException for the first one that is missing.
 * preSearchLayout and getRoot refer to the same root object.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class FragmentPreSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, assigned by cast in bind rather than found among the children.
   */
  @NonNull
  public final ConstraintLayout preSearchLayout;

  @NonNull
  public final RecyclerView rvTopPersons;

  @NonNull
  public final RecyclerView rvTopProjects;

  @NonNull
  public final AppCompatTextView tvTopPersonsTitle;

  @NonNull
  public final AppCompatTextView tvTopProjectsTitle;

  private FragmentPreSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout preSearchLayout, @NonNull RecyclerView rvTopPersons,
      @NonNull RecyclerView rvTopProjects, @NonNull AppCompatTextView tvTopPersonsTitle,
      @NonNull AppCompatTextView tvTopProjectsTitle) {
    this.rootView = rootView;
    this.preSearchLayout = preSearchLayout;
    this.rvTopPersons = rvTopPersons;
    this.rvTopProjects = rvTopProjects;
    this.tvTopPersonsTitle = tvTopPersonsTitle;
    this.tvTopProjectsTitle = tvTopProjectsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params. When attachToParent is true, parent must be
   * non-null for the addView call.
   */
  @NonNull
  public static FragmentPreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pre_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreSearchBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type throws ClassCastException before
    // any missing child is reported.
    ConstraintLayout preSearchLayout = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first missing required view.
    int id;
    // The lists are checked before their titles. If rvTopProjects and tvTopPersonsTitle are both
    // absent, the break occurs at rvTopProjects and the message names it.
    missingId: {
      id = R.id.rvTopPersons;
      RecyclerView rvTopPersons = ViewBindings.findChildViewById(rootView, id);
      if (rvTopPersons == null) {
        break missingId;
      }

      id = R.id.rvTopProjects;
      RecyclerView rvTopProjects = ViewBindings.findChildViewById(rootView, id);
      if (rvTopProjects == null) {
        break missingId;
      }

      id = R.id.tvTopPersonsTitle;
      AppCompatTextView tvTopPersonsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopPersonsTitle == null) {
        break missingId;
      }

      id = R.id.tvTopProjectsTitle;
      AppCompatTextView tvTopProjectsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopProjectsTitle == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so both root fields hold one object.
      return new FragmentPreSearchBinding((ConstraintLayout) rootView, preSearchLayout,
          rvTopPersons, rvTopProjects, tvTopPersonsTitle, tvTopProjectsTitle);
    }
    // Builds the message from the id that was current when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
