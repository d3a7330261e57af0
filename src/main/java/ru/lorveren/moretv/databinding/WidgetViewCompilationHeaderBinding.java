/*
 * Exposes the sectionTitle text view of the widget_view_compilation_header layout. inflate places
 * the layout's views directly into the required parent and binds that parent, so getRoot returns
 * the caller's view. bind throws with the missing view's resource name if the title is not found.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class WidgetViewCompilationHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView sectionTitle;

  private WidgetViewCompilationHeaderBinding(@NonNull View rootView,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetViewCompilationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null parent from Java callers that ignore @NonNull; the layout must be
    // inflated into a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the inflated views to parent as part of the inflate call.
    inflater.inflate(R.layout.widget_view_compilation_header, parent);
    // Binding parent makes the container, not a new view, the root of this binding.
    return bind(parent);
  }

  @NonNull
  public static WidgetViewCompilationHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searches below the root; null means no view with this id exists there.
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, R.id.sectionTitle);
      if (sectionTitle == null) {
        id = R.id.sectionTitle;
        break missingId;
      }
      return new WidgetViewCompilationHeaderBinding(rootView, sectionTitle);
    }
    // The exception names the view by a readable resource name ending in id/sectionTitle rather
    // than by its int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
