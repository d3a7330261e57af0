/*
 * Builds a typed holder for the ms_item_filter_field layout: either inflate overload inflates it
 * and passes its root to bind, which finds four child views by id and hands them with the root to
 * the private constructor. bind throws on the first id it cannot find, so each returned binding
 * holds all four views.
 */
package ru.lorveren.moretv.mobilesearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.mobilesearch.R;

public final class MsItemFilterFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFieldTitle;

  /**
   * Found under R.id.tvItemName, the same id MsItemFilterBinding looks up; the search is limited
   * to this binding's root, so the two never pick up each other's views.
   */
  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final View vItemBackground;

  private MsItemFilterFieldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvFieldTitle, @NonNull TextView tvItemName,
      @NonNull View vItemBackground) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvFieldTitle = tvFieldTitle;
    this.tvItemName = tvItemName;
    this.vItemBackground = vItemBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsItemFilterFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsItemFilterFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the item root; when attachToParent is true the root is
    // added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.ms_item_filter_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsItemFilterFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Order is ivIcon, tvFieldTitle, tvItemName, vItemBackground, with id set before each; if
      // ivIcon and vItemBackground are both absent, the break comes at ivIcon and only that id is
      // reported.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvFieldTitle;
      TextView tvFieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldTitle == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.vItemBackground;
      View vItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (vItemBackground == null) {
        break missingId;
      }

      return new MsItemFilterFieldBinding((ConstraintLayout) rootView, ivIcon, tvFieldTitle,
          tvItemName, vItemBackground);
    }
    // The failing id becomes a full resource name for the exception text; the exception type is
    // NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
