/*
 * Wraps the fragment_change_quality layout, whose LinearLayout root must hold one required
 * PlayerChangeQualityMenu child. inflate builds the hierarchy and passes it to bind, which looks
 * up that child and throws a NullPointerException naming its id if it is absent.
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
import ru.lorveren.moretv.androidtv.player.player.quality.PlayerChangeQualityMenu;

public final class FragmentChangeQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayerChangeQualityMenu playerChangeQualityMenu;

  /**
   * Private so that bind, which checks the menu for null first, is the only way to create a
   * binding.
   */
  private FragmentChangeQualityBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerChangeQualityMenu playerChangeQualityMenu) {
    this.rootView = rootView;
    this.playerChangeQualityMenu = playerChangeQualityMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent; otherwise the parent is only a source
   * of layout params.
   */
  @NonNull
  public static FragmentChangeQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeQualityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is player_change_quality_menu, while the field is named
      // playerChangeQualityMenu; searches use the resource id.
      id = R.id.player_change_quality_menu;
      PlayerChangeQualityMenu playerChangeQualityMenu = ViewBindings.findChildViewById(rootView, id);
      if (playerChangeQualityMenu == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so passing a root of another class throws
      // ClassCastException even when the menu exists.
      return new FragmentChangeQualityBinding((LinearLayout) rootView, playerChangeQualityMenu);
    }
    // Reached only through the break above, so id is always the menu's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
