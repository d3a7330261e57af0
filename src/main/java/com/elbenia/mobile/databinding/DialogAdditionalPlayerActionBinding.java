/*
 * Holds typed references to the views of the dialog_additional_player_action layout, so callers
 * reach them without repeated id lookups. Both inflate overloads end in bind. bind looks up each
 * required child by id in a fixed order and builds the instance only when every one is found;
 * otherwise it throws, naming the first missing id. The root FrameLayout is stored twice, as the
 * private root and as popupBack, so both refer to one view.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class DialogAdditionalPlayerActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fillAction;

  @NonNull
  public final AppCompatImageView fillActionIcon;

  @NonNull
  public final TextView fillTitle;

  @NonNull
  public final LinearLayout pipAction;

  @NonNull
  public final TextView pipTitle;

  /**
   * Same object that getRoot returns, because bind assigns it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final FrameLayout popupBack;

  @NonNull
  public final ConstraintLayout popupContainer;

  @NonNull
  public final LinearLayout qualityAction;

  @NonNull
  public final TextView qualityName;

  @NonNull
  public final TextView qualityTitle;

  private DialogAdditionalPlayerActionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fillAction, @NonNull AppCompatImageView fillActionIcon,
      @NonNull TextView fillTitle, @NonNull LinearLayout pipAction, @NonNull TextView pipTitle,
      @NonNull FrameLayout popupBack, @NonNull ConstraintLayout popupContainer,
      @NonNull LinearLayout qualityAction, @NonNull TextView qualityName,
      @NonNull TextView qualityTitle) {
    this.rootView = rootView;
    this.fillAction = fillAction;
    this.fillActionIcon = fillActionIcon;
    this.fillTitle = fillTitle;
    this.pipAction = pipAction;
    this.pipTitle = pipTitle;
    this.popupBack = popupBack;
    this.popupContainer = popupContainer;
    this.qualityAction = qualityAction;
    this.qualityName = qualityName;
    this.qualityTitle = qualityTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdditionalPlayerActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdditionalPlayerActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit it. Attaching is left to the
    // next step so that inflate returns the inflated root, not the parent, and bind receives that
    // root.
    View root = inflater.inflate(R.layout.dialog_additional_player_action, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdditionalPlayerActionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first view not
    // found. For example, if fillAction exists but fillActionIcon does not, the exception names
    // fillActionIcon and the later ids are never checked.
    missingId: {
      id = R.id.fillAction;
      LinearLayout fillAction = ViewBindings.findChildViewById(rootView, id);
      if (fillAction == null) {
        break missingId;
      }

      id = R.id.fillActionIcon;
      AppCompatImageView fillActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (fillActionIcon == null) {
        break missingId;
      }

      id = R.id.fillTitle;
      TextView fillTitle = ViewBindings.findChildViewById(rootView, id);
      if (fillTitle == null) {
        break missingId;
      }

      id = R.id.pipAction;
      LinearLayout pipAction = ViewBindings.findChildViewById(rootView, id);
      if (pipAction == null) {
        break missingId;
      }

      id = R.id.pipTitle;
      TextView pipTitle = ViewBindings.findChildViewById(rootView, id);
      if (pipTitle == null) {
        break missingId;
      }

      // findChildViewById searches below the root, not the root itself, so the root's own view is
      // taken by a cast, which throws ClassCastException if the root is not a FrameLayout.
      FrameLayout popupBack = (FrameLayout) rootView;

      id = R.id.popupContainer;
      ConstraintLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      id = R.id.qualityAction;
      LinearLayout qualityAction = ViewBindings.findChildViewById(rootView, id);
      if (qualityAction == null) {
        break missingId;
      }

      id = R.id.qualityName;
      TextView qualityName = ViewBindings.findChildViewById(rootView, id);
      if (qualityName == null) {
        break missingId;
      }

      id = R.id.qualityTitle;
      TextView qualityTitle = ViewBindings.findChildViewById(rootView, id);
      if (qualityTitle == null) {
        break missingId;
      }

      return new DialogAdditionalPlayerActionBinding((FrameLayout) rootView, fillAction,
          fillActionIcon, fillTitle, pipAction, pipTitle, popupBack, popupContainer, qualityAction,
          qualityName, qualityTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
