/*
 * Binds the item_schedule layout, whose root must be a LinearLayout, and its four
 * AppCompatTextView children. Both inflate overloads inflate the layout unattached, add it to
 * parent only on request, and pass the root to bind. bind checks the four ids in order, info,
 * time, time label, title, and throws a NullPointerException naming the first one absent.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class ItemScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvScheduleItemInfo;

  @NonNull
  public final AppCompatTextView tvScheduleItemTime;

  @NonNull
  public final AppCompatTextView tvScheduleItemTimeLabel;

  @NonNull
  public final AppCompatTextView tvScheduleItemTitle;

  private ItemScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvScheduleItemInfo,
      @NonNull AppCompatTextView tvScheduleItemTime,
      @NonNull AppCompatTextView tvScheduleItemTimeLabel,
      @NonNull AppCompatTextView tvScheduleItemTitle) {
    this.rootView = rootView;
    this.tvScheduleItemInfo = tvScheduleItemInfo;
    this.tvScheduleItemTime = tvScheduleItemTime;
    this.tvScheduleItemTimeLabel = tvScheduleItemTimeLabel;
    this.tvScheduleItemTitle = tvScheduleItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done separately below so the returned
    // root is the layout's own.
    View root = inflater.inflate(R.layout.item_schedule, parent, false);
    // A true flag with a null parent fails inside addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order sets which id is reported: with both time views absent the message names
    // tvScheduleItemTime.
    missingId: {
      id = R.id.tvScheduleItemInfo;
      AppCompatTextView tvScheduleItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleItemInfo == null) {
        break missingId;
      }

      id = R.id.tvScheduleItemTime;
      AppCompatTextView tvScheduleItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleItemTime == null) {
        break missingId;
      }

      id = R.id.tvScheduleItemTimeLabel;
      AppCompatTextView tvScheduleItemTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleItemTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvScheduleItemTitle;
      AppCompatTextView tvScheduleItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleItemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound root is a LinearLayout.
      return new ItemScheduleBinding((LinearLayout) rootView, tvScheduleItemInfo,
          tvScheduleItemTime, tvScheduleItemTimeLabel, tvScheduleItemTitle);
    }
    // Names the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
