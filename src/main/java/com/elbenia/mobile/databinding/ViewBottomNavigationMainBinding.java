package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

/**
 * Binding for R.layout.view_bottom_navigation_main. The root is always a ConstraintLayout because
 * bind casts it to one.
 */
public final class ViewBottomNavigationMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable: bind stores the lookup result without checking it. This field is null when the
   * inflated layout has no content_end. The same holds for contentStart and viewGuideline.
   */
  @Nullable
  public final Guideline contentEnd;

  @Nullable
  public final Guideline contentStart;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FrameLayout layoutBadge;

  @NonNull
  public final AppCompatTextView title;

  @Nullable
  public final View viewGuideline;

  private ViewBottomNavigationMainBinding(@NonNull ConstraintLayout rootView,
      @Nullable Guideline contentEnd, @Nullable Guideline contentStart,
      @NonNull AppCompatImageView icon, @NonNull FrameLayout layoutBadge,
      @NonNull AppCompatTextView title, @Nullable View viewGuideline) {
    this.rootView = rootView;
    this.contentEnd = contentEnd;
    this.contentStart = contentStart;
    this.icon = icon;
    this.layoutBadge = layoutBadge;
    this.title = title;
    this.viewGuideline = viewGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomNavigationMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomNavigationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not parent; the manual
    // addView keeps that. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_bottom_navigation_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomNavigationMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last ID looked up, so a break reports the first missing required view.
    // The three nullable views never break.
    missingId: {
      id = R.id.content_end;
      Guideline contentEnd = ViewBindings.findChildViewById(rootView, id);

      id = R.id.content_start;
      Guideline contentStart = ViewBindings.findChildViewById(rootView, id);

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layoutBadge;
      FrameLayout layoutBadge = ViewBindings.findChildViewById(rootView, id);
      if (layoutBadge == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewGuideline;
      View viewGuideline = ViewBindings.findChildViewById(rootView, id);

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewBottomNavigationMainBinding((ConstraintLayout) rootView, contentEnd,
          contentStart, icon, layoutBadge, title, viewGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
