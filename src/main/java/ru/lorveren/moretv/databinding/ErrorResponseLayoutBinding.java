/*
 * Binds error_response_layout, which holds six ErrorResponseButton views, by inflating it into a
 * required parent and collecting the buttons from that parent. bind tries the ids in a fixed order
 * (freezes, low_quality, not_playable, other_cause, sound, wrong_title) and stops at the first one
 * not found. Otherwise all six references are stored, with the parent as root.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.ErrorResponseButton;

public final class ErrorResponseLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Fields use camelCase while the resource ids are snake_case, so lowQuality maps to
   * R.id.low_quality, notPlayable to not_playable, otherCause to other_cause and wrongTitle to
   * wrong_title.
   */
  @NonNull
  public final ErrorResponseButton freezes;

  @NonNull
  public final ErrorResponseButton lowQuality;

  @NonNull
  public final ErrorResponseButton notPlayable;

  @NonNull
  public final ErrorResponseButton otherCause;

  @NonNull
  public final ErrorResponseButton sound;

  @NonNull
  public final ErrorResponseButton wrongTitle;

  private ErrorResponseLayoutBinding(@NonNull View rootView,
      @NonNull ErrorResponseButton freezes, @NonNull ErrorResponseButton lowQuality,
      @NonNull ErrorResponseButton notPlayable, @NonNull ErrorResponseButton otherCause,
      @NonNull ErrorResponseButton sound, @NonNull ErrorResponseButton wrongTitle) {
    this.rootView = rootView;
    this.freezes = freezes;
    this.lowQuality = lowQuality;
    this.notPlayable = notPlayable;
    this.otherCause = otherCause;
    this.sound = sound;
    this.wrongTitle = wrongTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorResponseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any layout is inflated into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent; bind then searches parent, so each id is looked up in
    // the whole of parent's tree.
    inflater.inflate(R.layout.error_response_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrorResponseLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If freezes and sound are both missing, the break at freezes skips all later lookups, so
      // only freezes is reported.
      id = R.id.freezes;
      ErrorResponseButton freezes = ViewBindings.findChildViewById(rootView, id);
      if (freezes == null) {
        break missingId;
      }

      id = R.id.low_quality;
      ErrorResponseButton lowQuality = ViewBindings.findChildViewById(rootView, id);
      if (lowQuality == null) {
        break missingId;
      }

      id = R.id.not_playable;
      ErrorResponseButton notPlayable = ViewBindings.findChildViewById(rootView, id);
      if (notPlayable == null) {
        break missingId;
      }

      id = R.id.other_cause;
      ErrorResponseButton otherCause = ViewBindings.findChildViewById(rootView, id);
      if (otherCause == null) {
        break missingId;
      }

      id = R.id.sound;
      ErrorResponseButton sound = ViewBindings.findChildViewById(rootView, id);
      if (sound == null) {
        break missingId;
      }

      id = R.id.wrong_title;
      ErrorResponseButton wrongTitle = ViewBindings.findChildViewById(rootView, id);
      if (wrongTitle == null) {
        break missingId;
      }

      return new ErrorResponseLayoutBinding(rootView, freezes, lowQuality, notPlayable, otherCause,
          sound, wrongTitle);
    }
    // The message carries the resource name, not the field name, e.g.
    // "ru.lorveren.moretv:id/other_cause" for otherCause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
