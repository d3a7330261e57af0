/*
 * Binds the project selection screen, rooted at a ConstraintLayout, to typed fields for its event
 * list, scroll container, title texts, bottom panel, close icon, choose button and progress views.
 * Inflating through either overload builds the tree and passes its root to bind, and bind can also
 * wrap a tree inflated elsewhere. bind finds the ten children in a fixed order, throws on the
 * first missing one and reports it by resource name.
 */
package ru.lorveren.moretv.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.onboarding.R;

/**
 * Fields are final and assigned once, so views replaced after binding are not reflected.
 */
public final class FragmentChooseProjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View blurShadow;

  @NonNull
  public final TextView chooseBtn;

  @NonNull
  public final ConstraintLayout chooseProjectBottomPanel;

  @NonNull
  public final ImageView chooseProjectClose;

  @NonNull
  public final TextView chooseProjectTitle;

  @NonNull
  public final TextView chooseProjectTitleBottom;

  @NonNull
  public final RecyclerView eventListRecycler;

  @NonNull
  public final NestedScrollView eventsScroll;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressLayout;

  private FragmentChooseProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blurShadow, @NonNull TextView chooseBtn,
      @NonNull ConstraintLayout chooseProjectBottomPanel, @NonNull ImageView chooseProjectClose,
      @NonNull TextView chooseProjectTitle, @NonNull TextView chooseProjectTitleBottom,
      @NonNull RecyclerView eventListRecycler, @NonNull NestedScrollView eventsScroll,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout progressLayout) {
    this.rootView = rootView;
    this.blurShadow = blurShadow;
    this.chooseBtn = chooseBtn;
    this.chooseProjectBottomPanel = chooseProjectBottomPanel;
    this.chooseProjectClose = chooseProjectClose;
    this.chooseProjectTitle = chooseProjectTitle;
    this.chooseProjectTitleBottom = chooseProjectTitleBottom;
    this.eventListRecycler = eventListRecycler;
    this.eventsScroll = eventsScroll;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, typed more narrowly than the View the
    // interface declares.
    return rootView;
  }

  @NonNull
  public static FragmentChooseProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root, and no container's
    // layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the root is added below, and a null
    // parent then fails at addView.
    View root = inflater.inflate(R.layout.fragment_choose_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseProjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out skips the constructor call with id naming the failed view, so the code after
    // the block can report it.
    missingId: {
      // Several resource ids use underscores, such as blur_shadow, while the fields use camel
      // case, so an error message shows the underscore name rather than the field name.
      id = R.id.blur_shadow;
      View blurShadow = ViewBindings.findChildViewById(rootView, id);
      if (blurShadow == null) {
        break missingId;
      }

      id = R.id.chooseBtn;
      TextView chooseBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseBtn == null) {
        break missingId;
      }

      id = R.id.chooseProjectBottomPanel;
      ConstraintLayout chooseProjectBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (chooseProjectBottomPanel == null) {
        break missingId;
      }

      id = R.id.chooseProjectClose;
      ImageView chooseProjectClose = ViewBindings.findChildViewById(rootView, id);
      if (chooseProjectClose == null) {
        break missingId;
      }

      id = R.id.chooseProjectTitle;
      TextView chooseProjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseProjectTitle == null) {
        break missingId;
      }

      id = R.id.chooseProjectTitleBottom;
      TextView chooseProjectTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (chooseProjectTitleBottom == null) {
        break missingId;
      }

      id = R.id.event_list_recycler;
      RecyclerView eventListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (eventListRecycler == null) {
        break missingId;
      }

      id = R.id.events_scroll;
      NestedScrollView eventsScroll = ViewBindings.findChildViewById(rootView, id);
      if (eventsScroll == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all ten children were found.
      return new FragmentChooseProjectBinding((ConstraintLayout) rootView, blurShadow, chooseBtn,
          chooseProjectBottomPanel, chooseProjectClose, chooseProjectTitle,
          chooseProjectTitleBottom, eventListRecycler, eventsScroll, progressBar, progressLayout);
    }
    // If event_list_recycler is absent, for example, the message reads 'Missing required view with
    // ID: <package>:id/event_list_recycler'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
