/*
 * Binds a layout whose root is a ConstraintLayout holding four FrameLayout children to typed
 * public fields. The inflate methods create the layout unattached, optionally add it to a parent,
 * and then pass the new root to bind. bind resolves the four ids in order and fails with the
 * resource name of the first one it cannot find.
 */
package ru.lorveren.moretv.paywall.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.paywall.mobile.R;

public final class TestBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot needs no cast and bind casts once when building the
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout horizontal;

  @NonNull
  public final FrameLayout vertical;

  @NonNull
  public final FrameLayout view1;

  @NonNull
  public final FrameLayout view2;

  private TestBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout horizontal,
      @NonNull FrameLayout vertical, @NonNull FrameLayout view1, @NonNull FrameLayout view2) {
    this.rootView = rootView;
    this.horizontal = horizontal;
    this.vertical = vertical;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent, so its root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only to build layout params while the flag is false; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.test, parent, false);
    // A true attachToParent needs a non-null parent, because the root is then added with
    // parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.horizontal;
      FrameLayout horizontal = ViewBindings.findChildViewById(rootView, id);
      if (horizontal == null) {
        break missingId;
      }

      id = R.id.vertical;
      FrameLayout vertical = ViewBindings.findChildViewById(rootView, id);
      if (vertical == null) {
        break missingId;
      }

      id = R.id.view1;
      FrameLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      FrameLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, so binding a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view exception.
      return new TestBinding((ConstraintLayout) rootView, horizontal, vertical, view1, view2);
    }
    // id holds the first id not found; for example, if only view1 is absent, horizontal and
    // vertical succeed and the message ends with id/view1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
