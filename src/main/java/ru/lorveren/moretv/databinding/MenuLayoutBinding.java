/*
 * Binds the menu_layout's ten MenuClButton entries into named fields. inflate attaches the
 * layout's views to a required parent and binds that parent, so getRoot returns the parent. bind
 * resolves the ten ids one after another, children, cinema, favorites, home, profile, search,
 * series, show, toWink, tv, and builds the binding only when all ten exist. The first id that
 * cannot be found is named in a NullPointerException, and the later ids are not looked up. Each
 * view must be a MenuClButton; a view of another class under one of these ids raises
 * ClassCastException at its assignment.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.MenuClButton;

public final class MenuLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MenuClButton menuChildren;

  @NonNull
  public final MenuClButton menuCinema;

  @NonNull
  public final MenuClButton menuFavorites;

  @NonNull
  public final MenuClButton menuHome;

  @NonNull
  public final MenuClButton menuProfile;

  @NonNull
  public final MenuClButton menuSearch;

  @NonNull
  public final MenuClButton menuSeries;

  @NonNull
  public final MenuClButton menuShow;

  @NonNull
  public final MenuClButton menuToWink;

  @NonNull
  public final MenuClButton menuTv;

  private MenuLayoutBinding(@NonNull View rootView, @NonNull MenuClButton menuChildren,
      @NonNull MenuClButton menuCinema, @NonNull MenuClButton menuFavorites,
      @NonNull MenuClButton menuHome, @NonNull MenuClButton menuProfile,
      @NonNull MenuClButton menuSearch, @NonNull MenuClButton menuSeries,
      @NonNull MenuClButton menuShow, @NonNull MenuClButton menuToWink,
      @NonNull MenuClButton menuTv) {
    this.rootView = rootView;
    this.menuChildren = menuChildren;
    this.menuCinema = menuCinema;
    this.menuFavorites = menuFavorites;
    this.menuHome = menuHome;
    this.menuProfile = menuProfile;
    this.menuSearch = menuSearch;
    this.menuSeries = menuSeries;
    this.menuShow = menuShow;
    this.menuToWink = menuToWink;
    this.menuTv = menuTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check, since the annotation alone does not stop a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
	   // With a non-null parent this inflate overload attaches the views, so bind looks them up
	   // through parent.
	   inflater.inflate(R.layout.menu_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MenuLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup so that after a break it holds the failing id; if menuHome
    // and menuTv are both absent, the message names menuHome because it is checked first.
    missingId: {
      id = R.id.menuChildren;
      MenuClButton menuChildren = ViewBindings.findChildViewById(rootView, id);
      if (menuChildren == null) {
        break missingId;
      }

      id = R.id.menuCinema;
      MenuClButton menuCinema = ViewBindings.findChildViewById(rootView, id);
      if (menuCinema == null) {
        break missingId;
      }

      id = R.id.menuFavorites;
      MenuClButton menuFavorites = ViewBindings.findChildViewById(rootView, id);
      if (menuFavorites == null) {
        break missingId;
      }

      id = R.id.menuHome;
      MenuClButton menuHome = ViewBindings.findChildViewById(rootView, id);
      if (menuHome == null) {
        break missingId;
      }

      id = R.id.menuProfile;
      MenuClButton menuProfile = ViewBindings.findChildViewById(rootView, id);
      if (menuProfile == null) {
        break missingId;
      }

      id = R.id.menuSearch;
      MenuClButton menuSearch = ViewBindings.findChildViewById(rootView, id);
      if (menuSearch == null) {
        break missingId;
      }

      id = R.id.menuSeries;
      MenuClButton menuSeries = ViewBindings.findChildViewById(rootView, id);
      if (menuSeries == null) {
        break missingId;
      }

      id = R.id.menuShow;
      MenuClButton menuShow = ViewBindings.findChildViewById(rootView, id);
      if (menuShow == null) {
        break missingId;
      }

      id = R.id.menuToWink;
      MenuClButton menuToWink = ViewBindings.findChildViewById(rootView, id);
      if (menuToWink == null) {
        break missingId;
      }

      id = R.id.menuTv;
      MenuClButton menuTv = ViewBindings.findChildViewById(rootView, id);
      if (menuTv == null) {
        break missingId;
      }

      // All ten lookups passed, so every field is non-null.
      return new MenuLayoutBinding(rootView, menuChildren, menuCinema, menuFavorites, menuHome,
          menuProfile, menuSearch, menuSeries, menuShow, menuToWink, menuTv);
    }
    // Converts the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
