/*
 * Holds typed references to the search results layout, a scrolling root that contains digest,
 * person and project sections. Each section pairs a LinearLayout with its RecyclerView. The
 * inflate overloads build the layout and pass the root to bind. bind finds each required child by
 * ID and throws a NullPointerException naming the first one that is missing.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout layoutDigestsResult;

  @NonNull
  public final LinearLayout layoutPersonResult;

  @NonNull
  public final LinearLayout layoutProjectResult;

  @NonNull
  public final RecyclerView rvDigestsResult;

  @NonNull
  public final RecyclerView rvPersonsResult;

  @NonNull
  public final RecyclerView rvProjectsResult;

  /**
   * Same NestedScrollView object as rootView. bind takes it from the root by cast instead of
   * searching for it.
   */
  @NonNull
  public final NestedScrollView scrollSearchResult;

  @NonNull
  public final AppCompatTextView tvResultAllPersons;

  private FragmentSearchResultBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout layoutDigestsResult, @NonNull LinearLayout layoutPersonResult,
      @NonNull LinearLayout layoutProjectResult, @NonNull RecyclerView rvDigestsResult,
      @NonNull RecyclerView rvPersonsResult, @NonNull RecyclerView rvProjectsResult,
      @NonNull NestedScrollView scrollSearchResult, @NonNull AppCompatTextView tvResultAllPersons) {
    this.rootView = rootView;
    this.layoutDigestsResult = layoutDigestsResult;
    this.layoutPersonResult = layoutPersonResult;
    this.layoutProjectResult = layoutProjectResult;
    this.rvDigestsResult = rvDigestsResult;
    this.rvPersonsResult = rvPersonsResult;
    this.rvProjectsResult = rvProjectsResult;
    this.scrollSearchResult = scrollSearchResult;
    this.tvResultAllPersons = tvResultAllPersons;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. The root is attached solely by addView when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id pointing at the missing
    // view. If the three layouts are found but rvDigestsResult is not, the message names
    // rvDigestsResult.
    missingId: {
      id = R.id.layoutDigestsResult;
      LinearLayout layoutDigestsResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutDigestsResult == null) {
        break missingId;
      }

      id = R.id.layoutPersonResult;
      LinearLayout layoutPersonResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonResult == null) {
        break missingId;
      }

      id = R.id.layoutProjectResult;
      LinearLayout layoutProjectResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutProjectResult == null) {
        break missingId;
      }

      id = R.id.rvDigestsResult;
      RecyclerView rvDigestsResult = ViewBindings.findChildViewById(rootView, id);
      if (rvDigestsResult == null) {
        break missingId;
      }

      id = R.id.rvPersonsResult;
      RecyclerView rvPersonsResult = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonsResult == null) {
        break missingId;
      }

      id = R.id.rvProjectsResult;
      RecyclerView rvProjectsResult = ViewBindings.findChildViewById(rootView, id);
      if (rvProjectsResult == null) {
        break missingId;
      }

      // findChildViewById searches beneath the root's children and would not return the root
      // itself, hence the cast. This step sets no id and cannot trigger the missing-view path, but
      // a root that is not a NestedScrollView throws ClassCastException.
      NestedScrollView scrollSearchResult = (NestedScrollView) rootView;

      id = R.id.tvResultAllPersons;
      AppCompatTextView tvResultAllPersons = ViewBindings.findChildViewById(rootView, id);
      if (tvResultAllPersons == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as scrollSearchResult, so both fields
      // refer to one view.
      return new FragmentSearchResultBinding((NestedScrollView) rootView, layoutDigestsResult,
          layoutPersonResult, layoutProjectResult, rvDigestsResult, rvPersonsResult,
          rvProjectsResult, scrollSearchResult, tvResultAllPersons);
    }
    // The message uses the resource name rather than the raw integer, so the missing view can be
    // found in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
