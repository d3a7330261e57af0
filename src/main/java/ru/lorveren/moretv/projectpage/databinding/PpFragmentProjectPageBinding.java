/*
 * Binds the pp_fragment_project_page layout, a NestedScrollView holding two LinearLayouts that are
 * found by id. inflate builds the tree and calls bind. bind finds both children or throws with the
 * first one missing, and it also exposes the root itself as scrollContainer.
 */
package ru.lorveren.moretv.projectpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.projectpage.R;

public final class PpFragmentProjectPageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llGridContainer;

  @NonNull
  public final LinearLayout placeholder;

  @NonNull
  public final NestedScrollView scrollContainer;

  private PpFragmentProjectPageBinding(@NonNull NestedScrollView rootView,
                                       @NonNull LinearLayout llGridContainer,
                                       @NonNull LinearLayout placeholder,
                                       @NonNull NestedScrollView scrollContainer) {
    this.rootView = rootView;
    this.llGridContainer = llGridContainer;
    this.placeholder = placeholder;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PpFragmentProjectPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpFragmentProjectPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; addView below attaches the root, so bind
    // receives the scroll view and not the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pp_fragment_project_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpFragmentProjectPageBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks here, past the return, into the error lines, with id naming the
      // lookup that failed.
      missingId: {
          id = R.id.llGridContainer;
          LinearLayout llGridContainer = ViewBindings.findChildViewById(rootView, id);
          if (llGridContainer == null) {
              break missingId;
          }

          id = R.id.placeholder;
          LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
          if (placeholder == null) {
              break missingId;
          }

          // No lookup is done here: scrollContainer is the root view itself, so it and getRoot()
          // return the same object; a root that is not a NestedScrollView throws a
          // ClassCastException at this cast.
          NestedScrollView scrollContainer = (NestedScrollView) rootView;

          return new PpFragmentProjectPageBinding((NestedScrollView) rootView, llGridContainer,
              placeholder, scrollContainer);
      }
      // If llGridContainer is missing, placeholder is never looked up and the message names
      // llGridContainer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
