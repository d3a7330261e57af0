/*
 * Binds the favorite icon of the gray_round_favorite_player_button layout, with the container
 * passed to inflate serving as the root.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

@SuppressWarnings("unused")
public final class GrayRoundFavoritePlayerButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView favoriteIcon;

  private GrayRoundFavoritePlayerButtonBinding(@NonNull View rootView,
      @NonNull ImageView favoriteIcon) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the layout goes straight into parent, and the returned
   * binding wraps parent itself, so getRoot returns that container.
   */
  @NonNull
  public static GrayRoundFavoritePlayerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations do not stop a null at runtime, so this check fails at once with the message
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.gray_round_favorite_player_button, parent);
    return bind(parent);
  }

  @NonNull
  public static GrayRoundFavoritePlayerButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookup searches below rootView, so favoriteIcon must be a descendant of it rather than
    // rootView itself.
    missingId: {
      id = R.id.favoriteIcon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      return new GrayRoundFavoritePlayerButtonBinding(rootView, favoriteIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
