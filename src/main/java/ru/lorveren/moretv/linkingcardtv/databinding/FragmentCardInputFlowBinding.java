/*
 * Exposes the views of the fragment_card_input_flow layout: a frame that hosts the card input
 * content, a background image, and a footer group with app version, support and user-id text
 * views. inflate builds the tree with a ConstraintLayout root and passes it to bind. bind takes
 * the root itself as clContainer and looks up the eight remaining children by id. If any lookup
 * fails, a NullPointerException carries that id's resource name; otherwise the binding holds all
 * ten references for as long as the views live.
 */
package ru.lorveren.moretv.linkingcardtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.linkingcardtv.R;

public final class FragmentCardInputFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object that getRoot returns; bind assigns it from rootView instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flCardInputContainer;

  /**
   * This is a ConstraintLayout Group, so a visibility change on it applies to every view it
   * references at once.
   */
  @NonNull
  public final Group groupFooter;

  @NonNull
  public final ImageView mainBg;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvSupportContacts;

  @NonNull
  public final TextView tvSupportTitle;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserIdTitle;

  private FragmentCardInputFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flCardInputContainer,
      @NonNull Group groupFooter, @NonNull ImageView mainBg, @NonNull TextView tvAppVersion,
      @NonNull TextView tvSupportContacts, @NonNull TextView tvSupportTitle,
      @NonNull TextView tvUserId, @NonNull TextView tvUserIdTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.flCardInputContainer = flCardInputContainer;
    this.groupFooter = groupFooter;
    this.mainBg = mainBg;
    this.tvAppVersion = tvAppVersion;
    this.tvSupportContacts = tvSupportContacts;
    this.tvSupportTitle = tvSupportTitle;
    this.tvUserId = tvUserId;
    this.tvUserIdTitle = tvUserIdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardInputFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardInputFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated ConstraintLayout rather than
    // parent; when attaching is requested it happens through addView and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_card_input_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardInputFlowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The root serves as the container, so no lookup is done and no id can be reported for it; a
      // root of another type fails here with ClassCastException before any child is searched.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.flCardInputContainer;
      FrameLayout flCardInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCardInputContainer == null) {
        break missingId;
      }

      id = R.id.groupFooter;
      Group groupFooter = ViewBindings.findChildViewById(rootView, id);
      if (groupFooter == null) {
        break missingId;
      }

      id = R.id.main_bg;
      ImageView mainBg = ViewBindings.findChildViewById(rootView, id);
      if (mainBg == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvSupportContacts;
      TextView tvSupportContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportContacts == null) {
        break missingId;
      }

      id = R.id.tvSupportTitle;
      TextView tvSupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportTitle == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserIdTitle;
      TextView tvUserIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIdTitle == null) {
        break missingId;
      }

      return new FragmentCardInputFlowBinding((ConstraintLayout) rootView, clContainer,
          flCardInputContainer, groupFooter, mainBg, tvAppVersion, tvSupportContacts,
          tvSupportTitle, tvUserId, tvUserIdTitle);
    }
    // getResourceName returns the name in package:type/entry form, so for a missing tvUserId the
    // message ends in id/tvUserId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
