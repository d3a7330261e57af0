/*
 * Binds the player toolbar overlay: close and more buttons, a name container with title and
 * subtitle texts, and subscription button views. Five of the seven views are required, and bind
 * throws a NullPointerException naming the first of them that is not found. The two subscription
 * views are looked up without any check. inflate attaches the layout to a required parent and then
 * binds from that parent.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ViewPlayerOverlayToolbarVodBinding implements ViewBinding {
  private final View rootView;

  public final ImageView closeDownBtn;

  public final ImageView moreBtn;

  public final LinearLayout nameContainer;

  public final TextView projectName;

  public final TextView projectSubtitle;

  /**
   * May be null when the layout has no view with this ID, so callers must check before use.
   */
  public final Button subscriptionBtn;

  /**
   * Null under the same condition as subscriptionBtn. The two are looked up independently, so
   * either one can be present without the other.
   */
  public final LinearLayout subscriptionBtnLayout;

  private ViewPlayerOverlayToolbarVodBinding(View rootView, ImageView closeDownBtn,
      ImageView moreBtn, LinearLayout nameContainer, TextView projectName,
      TextView projectSubtitle, Button subscriptionBtn, LinearLayout subscriptionBtnLayout) {
    this.rootView = rootView;
    this.closeDownBtn = closeDownBtn;
    this.moreBtn = moreBtn;
    this.nameContainer = nameContainer;
    this.projectName = projectName;
    this.projectSubtitle = projectSubtitle;
    this.subscriptionBtn = subscriptionBtn;
    this.subscriptionBtnLayout = subscriptionBtnLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewPlayerOverlayToolbarVodBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent here means bind receives parent, under which the toolbar views were
    // added.
    inflater.inflate(R.layout.view_player_overlay_toolbar_vod, parent);
    return bind(parent);
  }

  public static ViewPlayerOverlayToolbarVodBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Only the five checked lookups can break out. The subscription lookups below never set id, so
    // the error message always names one of the five required views.
    missingId: {
      id = R.id.closeDownBtn;
      ImageView closeDownBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeDownBtn == null) {
        break missingId;
      }

      id = R.id.moreBtn;
      ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.nameContainer;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.projectSubtitle;
      TextView projectSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (projectSubtitle == null) {
        break missingId;
      }

      // The subscription views are optional and may be absent from the layout.
      Button subscriptionBtn = ViewBindings.findChildViewById(rootView, R.id.subscriptionBtn);
      LinearLayout subscriptionBtnLayout = ViewBindings.findChildViewById(rootView,
          R.id.subscriptionBtnLayout);

      return new ViewPlayerOverlayToolbarVodBinding(rootView, closeDownBtn, moreBtn, nameContainer,
          projectName, projectSubtitle, subscriptionBtn, subscriptionBtnLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
