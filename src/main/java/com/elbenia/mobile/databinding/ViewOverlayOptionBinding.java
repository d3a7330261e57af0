/*
 * Binds the view_overlay_option layout, which is inflated into a required parent whose view
 * becomes the root. bind collects the favorite option with its icon and text, plus the
 * next-episode, series-list and orientation-switch options, all looked up under the root. All six
 * must be present; the first one that is absent stops the lookups, and its resource name is
 * reported in a NullPointerException.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ViewOverlayOptionBinding implements ViewBinding {
  /**
   * After inflate this is the parent, so getRoot hands back the caller's ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout favoriteOption;

  /**
   * The icon is declared as AppCompatImageView; a lookup result of another class throws
   * ClassCastException at assignment in bind.
   */
  @NonNull
  public final AppCompatImageView favoriteOptionIcon;

  @NonNull
  public final TextView favoriteOptionText;

  @NonNull
  public final LinearLayout nextEpisodeOption;

  @NonNull
  public final LinearLayout seriesListOption;

  @NonNull
  public final LinearLayout switchOrientationOption;

  private ViewOverlayOptionBinding(@NonNull View rootView, @NonNull LinearLayout favoriteOption,
      @NonNull AppCompatImageView favoriteOptionIcon, @NonNull TextView favoriteOptionText,
      @NonNull LinearLayout nextEpisodeOption, @NonNull LinearLayout seriesListOption,
      @NonNull LinearLayout switchOrientationOption) {
    this.rootView = rootView;
    this.favoriteOption = favoriteOption;
    this.favoriteOptionIcon = favoriteOptionIcon;
    this.favoriteOptionText = favoriteOptionText;
    this.nextEpisodeOption = nextEpisodeOption;
    this.seriesListOption = seriesListOption;
    this.switchOrientationOption = switchOrientationOption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOverlayOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because this inflate has no detached form.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the layout there; the result is unused because
    // bind takes parent.
    inflater.inflate(R.layout.view_overlay_option, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOverlayOptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an error naming its ID.
    int id;
    missingId: {
      id = R.id.favoriteOption;
      LinearLayout favoriteOption = ViewBindings.findChildViewById(rootView, id);
      if (favoriteOption == null) {
        break missingId;
      }

      id = R.id.favoriteOptionIcon;
      // The icon and text are searched from the root, not from favoriteOption, so they are found
      // wherever they sit under the root.
      AppCompatImageView favoriteOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteOptionIcon == null) {
        break missingId;
      }

      id = R.id.favoriteOptionText;
      TextView favoriteOptionText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteOptionText == null) {
        break missingId;
      }

      id = R.id.nextEpisodeOption;
      LinearLayout nextEpisodeOption = ViewBindings.findChildViewById(rootView, id);
      if (nextEpisodeOption == null) {
        break missingId;
      }

      id = R.id.seriesListOption;
      LinearLayout seriesListOption = ViewBindings.findChildViewById(rootView, id);
      if (seriesListOption == null) {
        break missingId;
      }

      id = R.id.switchOrientationOption;
      LinearLayout switchOrientationOption = ViewBindings.findChildViewById(rootView, id);
      if (switchOrientationOption == null) {
        break missingId;
      }

      return new ViewOverlayOptionBinding(rootView, favoriteOption, favoriteOptionIcon,
          favoriteOptionText, nextEpisodeOption, seriesListOption, switchOrientationOption);
    }
    // id holds the failed lookup; with every option but switchOrientationOption present, the
    // message names R.id.switchOrientationOption after five successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
