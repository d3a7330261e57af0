/*
 * Binds the five views of the schedule_overlay_tv_channel layout: two arrow images, a
 * LinearLayout, a ProgressBar and a RecyclerView. inflate adds the layout to a required parent and
 * binds that parent as the root. bind looks each id up in turn and throws on the first absent one,
 * naming it, so a returned binding has no null fields.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class ScheduleOverlayTvChannelBinding implements ViewBinding {
  /**
   * When built through inflate, this is the caller's parent container, not a view the layout
   * itself declares.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivScheduleArrowDown;

  @NonNull
  public final ImageView ivScheduleArrowUp;

  @NonNull
  public final LinearLayout layoutScheduleList;

  @NonNull
  public final ProgressBar pbSchedule;

  @NonNull
  public final RecyclerView rvSchedule;

  private ScheduleOverlayTvChannelBinding(@NonNull View rootView,
      @NonNull ImageView ivScheduleArrowDown, @NonNull ImageView ivScheduleArrowUp,
      @NonNull LinearLayout layoutScheduleList, @NonNull ProgressBar pbSchedule,
      @NonNull RecyclerView rvSchedule) {
    this.rootView = rootView;
    this.ivScheduleArrowDown = ivScheduleArrowDown;
    this.ivScheduleArrowUp = ivScheduleArrowUp;
    this.layoutScheduleList = layoutScheduleList;
    this.pbSchedule = pbSchedule;
    this.rvSchedule = rvSchedule;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleOverlayTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because the layout is always attached to parent; with no parent there is
    // nothing to attach to or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.schedule_overlay_tv_channel, parent);
    return bind(parent);
  }

  @NonNull
  public static ScheduleOverlayTvChannelBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, and id still holds the id whose lookup failed.
    missingId: {
      id = R.id.ivScheduleArrowDown;
      // A view under this id of another class fails the assignment with ClassCastException rather
      // than returning null.
      ImageView ivScheduleArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleArrowDown == null) {
        break missingId;
      }

      id = R.id.ivScheduleArrowUp;
      ImageView ivScheduleArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleArrowUp == null) {
        break missingId;
      }

      id = R.id.layoutScheduleList;
      LinearLayout layoutScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (layoutScheduleList == null) {
        break missingId;
      }

      id = R.id.pbSchedule;
      ProgressBar pbSchedule = ViewBindings.findChildViewById(rootView, id);
      if (pbSchedule == null) {
        break missingId;
      }

      id = R.id.rvSchedule;
      RecyclerView rvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rvSchedule == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views.
      return new ScheduleOverlayTvChannelBinding(rootView, ivScheduleArrowDown, ivScheduleArrowUp,
          layoutScheduleList, pbSchedule, rvSchedule);
    }
    // Example: if ivScheduleArrowUp is absent, the first lookup succeeds and id is left at
    // R.id.ivScheduleArrowUp. The message reports that name, and layoutScheduleList, pbSchedule
    // and rvSchedule are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
