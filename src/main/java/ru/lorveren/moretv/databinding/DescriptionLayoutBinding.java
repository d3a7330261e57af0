/*
 * Binds description_layout, whose root is a NestedScrollView holding two TextViews for a title and
 * a full description. inflate builds the tree and optionally attaches it, and bind finds
 * tvDescriptionTitle and tvFullDescription by id before casting the root. The same scroll view
 * object is stored both as rootView and as vFullDescriptionNestedScrollView.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class DescriptionLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvFullDescription;

  @NonNull
  public final NestedScrollView vFullDescriptionNestedScrollView;

  private DescriptionLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvDescriptionTitle, @NonNull TextView tvFullDescription,
      @NonNull NestedScrollView vFullDescriptionNestedScrollView) {
    this.rootView = rootView;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvFullDescription = tvFullDescription;
    this.vFullDescriptionNestedScrollView = vFullDescriptionNestedScrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and no attach, so the returned root has no parent and
    // the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; the root is attached by addView below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.description_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvDescriptionTitle;
      TextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvFullDescription;
      TextView tvFullDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFullDescription == null) {
        break missingId;
      }

      // The root is cast only after both text views are found, so a missing view is reported by id
      // before a wrong root type surfaces as a ClassCastException.
      NestedScrollView vFullDescriptionNestedScrollView = (NestedScrollView) rootView;

      return new DescriptionLayoutBinding((NestedScrollView) rootView, tvDescriptionTitle,
          tvFullDescription, vFullDescriptionNestedScrollView);
    }
    // A missing description gives "ru.lorveren.moretv:id/tvFullDescription".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
