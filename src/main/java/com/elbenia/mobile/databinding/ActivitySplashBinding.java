/*
 * Binds the splash layout: the root FrameLayout, exposed both as the root and as flBackground, and
 * the logo ImageView found beneath it. The inflate overloads create the layout and defer to bind,
 * which throws if the logo is absent.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final ImageView splashLogo;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBackground,
      @NonNull ImageView splashLogo) {
    this.rootView = rootView;
    this.flBackground = flBackground;
    this.splashLogo = splashLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The root view itself serves as the background layout.
    FrameLayout flBackground = (FrameLayout) rootView;

    int id = R.id.splashLogo;
    // findChildViewById searches the views under rootView, so the logo must be a descendant rather
    // than the root itself.
    ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
    if (splashLogo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // flBackground and rootView are the same object, so changes made through either field affect
    // one view.
    return new ActivitySplashBinding((FrameLayout) rootView, flBackground, splashLogo);
  }
}
