/*
 * Binds the notes popup layout: a FrameLayout root holding a steps container, a button row, a
 * description, an icon and a title. Instances come only through bind, which the inflate overloads
 * also call. bind returns only when all five children exist; otherwise it throws a
 * NullPointerException carrying the missing view's resource name. The root is exposed twice, as
 * getRoot and as rootPopupLayout.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class FragmentPopupNotesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutSteps;

  @NonNull
  public final LinearLayout popupButtons;

  @NonNull
  public final AppCompatTextView popupDescription;

  @NonNull
  public final AppCompatImageView popupIcon;

  @NonNull
  public final AppCompatTextView popupTitle;

  /**
   * Same object as the root. bind fills it by casting, not by a lookup.
   */
  @NonNull
  public final FrameLayout rootPopupLayout;

  /**
   * Private, so every instance has passed bind's checks.
   */
  private FragmentPopupNotesBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutSteps, @NonNull LinearLayout popupButtons,
      @NonNull AppCompatTextView popupDescription, @NonNull AppCompatImageView popupIcon,
      @NonNull AppCompatTextView popupTitle, @NonNull FrameLayout rootPopupLayout) {
    this.rootView = rootView;
    this.layoutSteps = layoutSteps;
    this.popupButtons = popupButtons;
    this.popupDescription = popupDescription;
    this.popupIcon = popupIcon;
    this.popupTitle = popupTitle;
    this.rootPopupLayout = rootPopupLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopupNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent for layout params only. The optional addView needs a non-null parent, and
   * bind then validates the result.
   */
  @NonNull
  public static FragmentPopupNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_popup_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupNotesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // layoutSteps is checked first. If it exists but popupButtons does not, id holds
    // R.id.popupButtons at the break, and description, icon and title are never looked up.
    missingId: {
      id = R.id.layoutSteps;
      LinearLayout layoutSteps = ViewBindings.findChildViewById(rootView, id);
      if (layoutSteps == null) {
        break missingId;
      }

      id = R.id.popupButtons;
      LinearLayout popupButtons = ViewBindings.findChildViewById(rootView, id);
      if (popupButtons == null) {
        break missingId;
      }

      id = R.id.popupDescription;
      AppCompatTextView popupDescription = ViewBindings.findChildViewById(rootView, id);
      if (popupDescription == null) {
        break missingId;
      }

      id = R.id.popupIcon;
      AppCompatImageView popupIcon = ViewBindings.findChildViewById(rootView, id);
      if (popupIcon == null) {
        break missingId;
      }

      id = R.id.popupTitle;
      AppCompatTextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      // Unlike the plain popup binding, the cast comes only after all five lookups succeed. A
      // non-FrameLayout root with a missing child therefore reports the NullPointerException,
      // while one with every child present throws ClassCastException here.
      FrameLayout rootPopupLayout = (FrameLayout) rootView;

      return new FragmentPopupNotesBinding((FrameLayout) rootView, layoutSteps, popupButtons,
          popupDescription, popupIcon, popupTitle, rootPopupLayout);
    }
    // Turns the failing id into its resource name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
