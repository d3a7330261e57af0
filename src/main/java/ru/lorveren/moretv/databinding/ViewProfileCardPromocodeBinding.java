/*
 * Wraps the view_profile_card_promocode layout in a binding with four typed fields: one ImageView
 * and three TextViews. inflate places the layout inside the given parent and then binds the
 * parent, so that ViewGroup serves as the root. bind resolves the four children in declaration
 * order and throws as soon as one is absent.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class ViewProfileCardPromocodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cardLogo;

  @NonNull
  public final TextView cardSubtitle;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardTopTitle;

  /**
   * Private, because bind is the only path that builds a binding, and it passes only views it has
   * null-checked.
   */
  private ViewProfileCardPromocodeBinding(@NonNull View rootView, @NonNull ImageView cardLogo,
      @NonNull TextView cardSubtitle, @NonNull TextView cardTitle, @NonNull TextView cardTopTitle) {
    this.rootView = rootView;
    this.cardLogo = cardLogo;
    this.cardSubtitle = cardSubtitle;
    this.cardTitle = cardTitle;
    this.cardTopTitle = cardTopTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileCardPromocodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent. The root passed to bind is parent itself.
    inflater.inflate(R.layout.view_profile_card_promocode, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProfileCardPromocodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before the lookup means the error path below always knows which ID failed,
      // whichever of the four it was.
      id = R.id.cardLogo;
      ImageView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.cardSubtitle;
      TextView cardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSubtitle == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.cardTopTitle;
      TextView cardTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTopTitle == null) {
        break missingId;
      }

      return new ViewProfileCardPromocodeBinding(rootView, cardLogo, cardSubtitle, cardTitle,
          cardTopTitle);
    }
    // Reached only through a break. Resolves the failed ID's resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
