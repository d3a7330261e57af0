/*
 * Holds typed references to the layout that lists all person search results. Its toolbar area is
 * an included layout with its own binding class. bind finds the included root and the RecyclerView
 * by ID, wraps the included root in its nested binding, and throws with the name of the first
 * missing ID.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class FragmentSearchResultAllPersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a plain view. Its own fields are reached through appbar, and its
   * root is the view bind found under R.id.appbar.
   */
  @NonNull
  public final ViewMaterialToolbarWhiteShadowBinding appbar;

  @NonNull
  public final RecyclerView rvAllPersonsResult;

  private FragmentSearchResultAllPersonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewMaterialToolbarWhiteShadowBinding appbar,
      @NonNull RecyclerView rvAllPersonsResult) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rvAllPersonsResult = rvAllPersonsResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultAllPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultAllPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching happens solely through addView below when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_result_all_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultAllPersonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a found view. Any
      // failure inside it comes from that class, not from this method's missingId path.
      ViewMaterialToolbarWhiteShadowBinding binding_appbar = ViewMaterialToolbarWhiteShadowBinding.bind(appbar);

      id = R.id.rvAllPersonsResult;
      RecyclerView rvAllPersonsResult = ViewBindings.findChildViewById(rootView, id);
      if (rvAllPersonsResult == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind fails with ClassCastException for any other
      // root type.
      return new FragmentSearchResultAllPersonBinding((ConstraintLayout) rootView, binding_appbar,
          rvAllPersonsResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
