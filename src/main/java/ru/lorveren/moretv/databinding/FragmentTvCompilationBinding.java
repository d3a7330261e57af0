/*
 * Wraps the fragment_tv_compilation layout, a LinearLayout root whose only bound child is the
 * compilationLayout WidgetLayoutView. inflate builds the tree and calls bind, which either returns
 * a binding holding both views or throws naming the missing id.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView;

public final class FragmentTvCompilationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WidgetLayoutView compilationLayout;

  private FragmentTvCompilationBinding(@NonNull LinearLayout rootView,
      @NonNull WidgetLayoutView compilationLayout) {
    this.rootView = rootView;
    this.compilationLayout = compilationLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument form inflates with no parent, so the root gets no layout params from a
   * container and stays detached.
   */
  @NonNull
  public static FragmentTvCompilationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvCompilationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_compilation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvCompilationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.compilationLayout;
      // The search covers the descendants of rootView, not rootView itself, so the id must sit on
      // a child.
      WidgetLayoutView compilationLayout = ViewBindings.findChildViewById(rootView, id);
      if (compilationLayout == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout makes this cast throw ClassCastException.
      return new FragmentTvCompilationBinding((LinearLayout) rootView, compilationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
