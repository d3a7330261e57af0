/*
 * Gives typed access to the six views of the view_player_overlay_auto_switch layout, including
 * autoNextBtn, which is typed as a LinearLayout. inflate adds the layout to the given parent and
 * binds that parent, so getRoot returns the caller's own ViewGroup. bind must find every child,
 * and a single absent one aborts the whole binding with a NullPointerException that names it.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class ViewPlayerOverlayAutoSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout autoNextBtn;

  @NonNull
  public final TextView autoNextBtnText;

  @NonNull
  public final TextView contDownTimerText;

  @NonNull
  public final TextView continueWatching;

  @NonNull
  public final ImageView nextProjectPoster;

  @NonNull
  public final TextView tvBadgeText;

  /**
   * Fields are set once here and are final, so a binding always reflects the views found by the
   * bind call that made it.
   */
  private ViewPlayerOverlayAutoSwitchBinding(@NonNull View rootView,
      @NonNull LinearLayout autoNextBtn, @NonNull TextView autoNextBtnText,
      @NonNull TextView contDownTimerText, @NonNull TextView continueWatching,
      @NonNull ImageView nextProjectPoster, @NonNull TextView tvBadgeText) {
    this.rootView = rootView;
    this.autoNextBtn = autoNextBtn;
    this.autoNextBtnText = autoNextBtnText;
    this.contDownTimerText = contDownTimerText;
    this.continueWatching = continueWatching;
    this.nextProjectPoster = nextProjectPoster;
    this.tvBadgeText = tvBadgeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerOverlayAutoSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards Java callers, because bind(parent) below needs a real root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent, and the view this call returns is ignored.
    inflater.inflate(R.layout.view_player_overlay_auto_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPlayerOverlayAutoSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches within each of rootView's children, so rootView's
      // own ID never matches and a root that is not a ViewGroup fails at this first lookup.
      id = R.id.autoNextBtn;
      // The generic result is cast on assignment. A view with this ID but of another class throws
      // ClassCastException rather than breaking out.
      LinearLayout autoNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoNextBtn == null) {
        break missingId;
      }

      id = R.id.autoNextBtnText;
      TextView autoNextBtnText = ViewBindings.findChildViewById(rootView, id);
      if (autoNextBtnText == null) {
        break missingId;
      }

      id = R.id.contDownTimerText;
      TextView contDownTimerText = ViewBindings.findChildViewById(rootView, id);
      if (contDownTimerText == null) {
        break missingId;
      }

      id = R.id.continueWatching;
      TextView continueWatching = ViewBindings.findChildViewById(rootView, id);
      if (continueWatching == null) {
        break missingId;
      }

      id = R.id.nextProjectPoster;
      ImageView nextProjectPoster = ViewBindings.findChildViewById(rootView, id);
      if (nextProjectPoster == null) {
        break missingId;
      }

      id = R.id.tvBadgeText;
      TextView tvBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeText == null) {
        break missingId;
      }

      return new ViewPlayerOverlayAutoSwitchBinding(rootView, autoNextBtn, autoNextBtnText,
          contDownTimerText, continueWatching, nextProjectPoster, tvBadgeText);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
