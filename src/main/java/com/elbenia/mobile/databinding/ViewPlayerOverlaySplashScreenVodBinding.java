/*
 * Binds the splash screen overlay layout, which holds a single image view looked up by ID. With
 * only one required view, bind needs no labeled block: it checks the one lookup directly and
 * throws a NullPointerException naming the ID if the view is absent. inflate attaches the layout
 * to a required parent and binds from it.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ViewPlayerOverlaySplashScreenVodBinding implements ViewBinding {
  private final View rootView;

  public final AppCompatImageView splashScreen;

  private ViewPlayerOverlaySplashScreenVodBinding(View rootView, AppCompatImageView splashScreen) {
    this.rootView = rootView;
    this.splashScreen = splashScreen;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewPlayerOverlaySplashScreenVodBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the inflated views to parent, so the binding root is parent.
    inflater.inflate(R.layout.view_player_overlay_splash_screen_vod, parent);
    return bind(parent);
  }

  public static ViewPlayerOverlaySplashScreenVodBinding bind(View rootView) {
    int id = R.id.splashScreen;
    AppCompatImageView splashScreen = ViewBindings.findChildViewById(rootView, id);
    if (splashScreen == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewPlayerOverlaySplashScreenVodBinding(rootView, splashScreen);
  }
}
