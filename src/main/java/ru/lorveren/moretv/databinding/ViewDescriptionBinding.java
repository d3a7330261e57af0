/*
 * Binds a full-description button and two text views of the view_description layout, inflating the
 * layout into a caller's parent and using that parent as root. bind looks up btnFullDescription,
 * faciaDescript and tvDescription in that order and throws a NullPointerException naming the first
 * that is absent.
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
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.SimpleButton;

public final class ViewDescriptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleButton btnFullDescription;

  @NonNull
  public final TextView faciaDescript;

  /**
   * faciaDescript and tvDescription are both TextView, so only their ids separate them; a swapped
   * constructor argument would compile and bind the wrong views.
   */
  @NonNull
  public final TextView tvDescription;

  private ViewDescriptionBinding(@NonNull View rootView,
      @NonNull SimpleButton btnFullDescription, @NonNull TextView faciaDescript,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnFullDescription = btnFullDescription;
    this.faciaDescript = faciaDescript;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected by name
    // here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_description, parent);
    // Binds parent, not a new root, so getRoot returns the caller's container.
    return bind(parent);
  }

  @NonNull
  public static ViewDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnFullDescription;
      SimpleButton btnFullDescription = ViewBindings.findChildViewById(rootView, id);
      if (btnFullDescription == null) {
        break missingId;
      }

      id = R.id.faciaDescript;
      TextView faciaDescript = ViewBindings.findChildViewById(rootView, id);
      if (faciaDescript == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new ViewDescriptionBinding(rootView, btnFullDescription, faciaDescript,
          tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
