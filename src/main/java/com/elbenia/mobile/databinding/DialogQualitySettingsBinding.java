/*
 * Holds typed references to the views of the dialog_quality_settings layout: a FrameLayout root, a
 * LinearLayout container and a WidgetLayoutView list. inflate creates the tree and passes its root
 * to bind. bind resolves the two children by id and throws naming the first one missing. popupBack
 * is the root itself.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView;

public final class DialogQualitySettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind assigns it from a cast of the root.
   */
  @NonNull
  public final FrameLayout popupBack;

  @NonNull
  public final LinearLayout popupContainer;

  @NonNull
  public final WidgetLayoutView qualityList;

  private DialogQualitySettingsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout popupBack, @NonNull LinearLayout popupContainer,
      @NonNull WidgetLayoutView qualityList) {
    this.rootView = rootView;
    this.popupBack = popupBack;
    this.popupContainer = popupContainer;
    this.qualityList = qualityList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQualitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQualitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent since attachToRoot is false; attaching is done
    // separately when asked.
    View root = inflater.inflate(R.layout.dialog_quality_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQualitySettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong class throws ClassCastException
      // before any id is checked.
      FrameLayout popupBack = (FrameLayout) rootView;

      // popupContainer is searched first, so if both children are absent the message names
      // popupContainer.
      id = R.id.popupContainer;
      LinearLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      id = R.id.qualityList;
      WidgetLayoutView qualityList = ViewBindings.findChildViewById(rootView, id);
      if (qualityList == null) {
        break missingId;
      }

      return new DialogQualitySettingsBinding((FrameLayout) rootView, popupBack, popupContainer,
          qualityList);
    }
    // Uses the id of the lookup that broke out of the block to build a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
