/*
 * Exposes the seasonNumberText view of the view_season_number_item layout. inflate adds that
 * layout's views into a required parent and binds the parent, so getRoot returns the caller's
 * container. bind resolves the one text view or throws, naming its id.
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

public final class ViewSeasonNumberItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView seasonNumberText;

  private ViewSeasonNumberItemBinding(@NonNull View rootView,
      @NonNull TextView seasonNumberText) {
    this.rootView = rootView;
    this.seasonNumberText = seasonNumberText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeasonNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time since the annotation alone does not stop a Java caller from passing
    // null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the layout's views to parent.
    inflater.inflate(R.layout.view_season_number_item, parent);
    // parent, not a new view, becomes the root returned by getRoot.
    return bind(parent);
  }

  @NonNull
  public static ViewSeasonNumberItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById looks only among the root's descendants and returns null if none has
      // this id.
      TextView seasonNumberText = ViewBindings.findChildViewById(rootView, R.id.seasonNumberText);
      if (seasonNumberText == null) {
        id = R.id.seasonNumberText;
        break missingId;
      }
      return new ViewSeasonNumberItemBinding(rootView, seasonNumberText);
    }
    // The name has the form package:id/entry, here ending in id/seasonNumberText, and it becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
