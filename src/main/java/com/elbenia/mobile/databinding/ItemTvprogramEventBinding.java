/*
 * Binds the item_tvprogram_event layout's eight views, including a VisibilitySelector and a
 * Guideline, into a holder rooted at the parent the layout was inflated into. inflate adds the
 * layout's views to that parent and binds the parent, so getRoot returns the caller's own view.
 * bind looks up the ids in field order and returns a holder only if every one resolves. Otherwise
 * it throws with the resource name of the first id it failed to find.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.utils.customviews.VisibilitySelector;

public final class ItemTvprogramEventBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VisibilitySelector airStatusSelector;

  @NonNull
  public final ProgressBar cardProgress;

  @NonNull
  public final TextView inAir;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView scheduleDescription;

  @NonNull
  public final TextView scheduleTime;

  @NonNull
  public final TextView scheduleTitle;

  /**
   * Required like the other fields, so bind fails if the layout lacks this Guideline.
   */
  @NonNull
  public final Guideline utilityGuideline;

  private ItemTvprogramEventBinding(@NonNull View rootView,
      @NonNull VisibilitySelector airStatusSelector, @NonNull ProgressBar cardProgress,
      @NonNull TextView inAir, @NonNull TextView next, @NonNull TextView scheduleDescription,
      @NonNull TextView scheduleTime, @NonNull TextView scheduleTitle,
      @NonNull Guideline utilityGuideline) {
    this.rootView = rootView;
    this.airStatusSelector = airStatusSelector;
    this.cardProgress = cardProgress;
    this.inAir = inAir;
    this.next = next;
    this.scheduleDescription = scheduleDescription;
    this.scheduleTime = scheduleTime;
    this.scheduleTitle = scheduleTitle;
    this.utilityGuideline = utilityGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvprogramEventBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front with the message "parent", because the parent becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to it, so no
    // separate addView step follows.
    inflater.inflate(R.layout.item_tvprogram_event, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemTvprogramEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: the first null lookup stops the search, so if
      // airStatusSelector is missing, nothing after it is looked up.
      id = R.id.airStatusSelector;
      VisibilitySelector airStatusSelector = ViewBindings.findChildViewById(rootView, id);
      if (airStatusSelector == null) {
        break missingId;
      }

      id = R.id.cardProgress;
      ProgressBar cardProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardProgress == null) {
        break missingId;
      }

      id = R.id.inAir;
      TextView inAir = ViewBindings.findChildViewById(rootView, id);
      if (inAir == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.scheduleDescription;
      TextView scheduleDescription = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDescription == null) {
        break missingId;
      }

      id = R.id.scheduleTime;
      TextView scheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTime == null) {
        break missingId;
      }

      id = R.id.scheduleTitle;
      TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      id = R.id.utilityGuideline;
      Guideline utilityGuideline = ViewBindings.findChildViewById(rootView, id);
      if (utilityGuideline == null) {
        break missingId;
      }

      // All eight lookups succeeded, so every argument is non-null, as the constructor's
      // annotations require.
      return new ItemTvprogramEventBinding(rootView, airStatusSelector, cardProgress, inAir, next,
          scheduleDescription, scheduleTime, scheduleTitle, utilityGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
