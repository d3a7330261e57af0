/*
 * Binds the single TextView menuItemText of the view_profile_document_menu layout, inflating the
 * layout into a given parent and treating that parent as the root.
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

public final class ViewProfileDocumentMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView menuItemText;

  private ViewProfileDocumentMenuBinding(@NonNull View rootView, @NonNull TextView menuItemText) {
    this.rootView = rootView;
    this.menuItemText = menuItemText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileDocumentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views become children of parent, and bind then searches those children.
    inflater.inflate(R.layout.view_profile_document_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProfileDocumentMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required view, the labeled block has just one exit. A missing menuItemText leads
      // straight to the exception below.
      id = R.id.menuItemText;
      TextView menuItemText = ViewBindings.findChildViewById(rootView, id);
      if (menuItemText == null) {
        break missingId;
      }

      return new ViewProfileDocumentMenuBinding(rootView, menuItemText);
    }
    // Gets the resource name for the missing ID so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
