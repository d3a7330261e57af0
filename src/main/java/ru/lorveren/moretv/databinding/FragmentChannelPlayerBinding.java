/*
 * Binds the fragment_channel_player layout, a ConstraintLayout root with five required children:
 * two FrameLayouts, two custom overlay views and a ConstraintLayout Group. inflate builds the
 * hierarchy without attaching it unless asked and passes the root to bind. bind looks the children
 * up in declaration order, hands them to the private constructor, and throws a
 * NullPointerException naming the first id it cannot find. The binding keeps the root privately
 * and exposes it through getRoot().
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.channel.views.PlayerChannelOverlayView;
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.channel.views.ScheduleChannelOverlayView;

public final class FragmentChannelPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout framePlayerContainer;

  @NonNull
  public final PlayerChannelOverlayView framePlayerOverlay;

  @NonNull
  public final FrameLayout frameScheduleOverlay;

  /**
   * A ConstraintLayout Group, which sets visibility on the views it references rather than holding
   * them as children.
   */
  @NonNull
  public final Group groupSchedule;

  @NonNull
  public final ScheduleChannelOverlayView layoutSchedule;

  private FragmentChannelPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout framePlayerContainer,
      @NonNull PlayerChannelOverlayView framePlayerOverlay,
      @NonNull FrameLayout frameScheduleOverlay, @NonNull Group groupSchedule,
      @NonNull ScheduleChannelOverlayView layoutSchedule) {
    this.rootView = rootView;
    this.framePlayerContainer = framePlayerContainer;
    this.framePlayerOverlay = framePlayerOverlay;
    this.frameScheduleOverlay = frameScheduleOverlay;
    this.groupSchedule = groupSchedule;
    this.layoutSchedule = layoutSchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it gives the root its layout params; the root is added to it only if
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static FragmentChannelPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_channel_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; the cast happens only in the final return, so all five
   * lookups run before a root of the wrong class throws ClassCastException.
   */
  @NonNull
  public static FragmentChannelPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that, if this lookup returns null, the error after
      // the block names this view.
      id = R.id.framePlayerContainer;
      FrameLayout framePlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (framePlayerContainer == null) {
        break missingId;
      }

      id = R.id.framePlayerOverlay;
      PlayerChannelOverlayView framePlayerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (framePlayerOverlay == null) {
        break missingId;
      }

      id = R.id.frameScheduleOverlay;
      FrameLayout frameScheduleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (frameScheduleOverlay == null) {
        break missingId;
      }

      id = R.id.groupSchedule;
      Group groupSchedule = ViewBindings.findChildViewById(rootView, id);
      if (groupSchedule == null) {
        break missingId;
      }

      id = R.id.layoutSchedule;
      ScheduleChannelOverlayView layoutSchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutSchedule == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; any null check that failed breaks out of
      // the block before this line.
      return new FragmentChannelPlayerBinding((ConstraintLayout) rootView, framePlayerContainer,
          framePlayerOverlay, frameScheduleOverlay, groupSchedule, layoutSchedule);
    }
    // getResourceName converts the id left by the failed lookup into its package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
