package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

/**
 * Binds a layout inflated into an existing parent, which serves as root; sectionTitle must exist
 * below it.
 */
public final class WidgetViewSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView sectionTitle;

  private WidgetViewSectionHeaderBinding(@NonNull View rootView,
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
  public static WidgetViewSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here because the annotation is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_view_section_header, parent);
    // Children went into parent, so parent is searched.
    return bind(parent);
  }

  @NonNull
  public static WidgetViewSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, R.id.sectionTitle);
      if (sectionTitle == null) {
        id = R.id.sectionTitle;
        break missingId;
      }
      return new WidgetViewSectionHeaderBinding(rootView, sectionTitle);
    }
    // The message names the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
