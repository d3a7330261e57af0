/*
 * Binds the player progress overlay: two time labels, a custom time bar and a secondary spinner,
 * all looked up below a root view. inflate places the layout into a required parent and binds from
 * that parent. bind alone works on any tree that already contains the four IDs. The first ID not
 * found stops bind with a NullPointerException carrying its resource name.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.modules.player.player.vod.KotlinSeaPlayerTimeBar;

public final class ViewPlayerOverlayProgressBinding implements ViewBinding {
  private final View rootView;

  public final TextView durationText;

  /**
   * The assignment in bind casts to this custom time bar type, so a view of another class under
   * this ID fails with a ClassCastException.
   */
  public final KotlinSeaPlayerTimeBar progressBar;

  public final TextView scrubberPositionTimeText;

  public final ProgressBar secondarySpinner;

  private ViewPlayerOverlayProgressBinding(View rootView, TextView durationText,
      KotlinSeaPlayerTimeBar progressBar, TextView scrubberPositionTimeText,
      ProgressBar secondarySpinner) {
    this.rootView = rootView;
    this.durationText = durationText;
    this.progressBar = progressBar;
    this.scrubberPositionTimeText = scrubberPositionTimeText;
    this.secondarySpinner = secondarySpinner;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewPlayerOverlayProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, which is why parent is then used as the binding root.
    inflater.inflate(R.layout.view_player_overlay_progress, parent);
    return bind(parent);
  }

  public static ViewPlayerOverlayProgressBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets the four checks in sequence share one error path instead of repeating
    // the message code four times.
    missingId: {
      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      KotlinSeaPlayerTimeBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrubberPositionTimeText;
      TextView scrubberPositionTimeText = ViewBindings.findChildViewById(rootView, id);
      if (scrubberPositionTimeText == null) {
        break missingId;
      }

      id = R.id.secondarySpinner;
      ProgressBar secondarySpinner = ViewBindings.findChildViewById(rootView, id);
      if (secondarySpinner == null) {
        break missingId;
      }

      return new ViewPlayerOverlayProgressBinding(rootView, durationText, progressBar,
          scrubberPositionTimeText, secondarySpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
