/*
 * Binds one favourite-project list item: a poster card with an image, a name and a subscription
 * line, and a badge text, all under a LinearLayoutCompat root. The inflate overloads build a fresh
 * root and pass it to bind. bind resolves each child by ID in a fixed order and builds an
 * immutable holder. If a child is missing, it throws with that child's resource name instead of
 * returning a partial holder.
 */
package ru.lorveren.moretv.core_ui_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_mobile.R;

public final class LayoutFavProjectItemBinding implements ViewBinding {
  /**
   * Kept as LinearLayoutCompat so getRoot returns the concrete layout type, matching the cast in
   * bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cardPoster;

  @NonNull
  public final AppCompatImageView projectImage;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView projectSubscription;

  @NonNull
  public final AppCompatTextView tvBadgeText;

  private LayoutFavProjectItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView cardPoster, @NonNull AppCompatImageView projectImage,
      @NonNull TextView projectName, @NonNull TextView projectSubscription,
      @NonNull AppCompatTextView tvBadgeText) {
    this.rootView = rootView;
    this.cardPoster = cardPoster;
    this.projectImage = projectImage;
    this.projectName = projectName;
    this.projectSubscription = projectSubscription;
    this.tvBadgeText = tvBadgeText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent. Suited to cases where another component
    // attaches the item later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavProjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout parameters here. Attaching is left to the optional
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fav_project_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavProjectItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is card, image, name, subscription, badge. Three IDs use underscores while
    // their fields are camelCase, so a renamed ID must change here, not in the field. For example,
    // if project_name is absent, id ends as R.id.project_name and the badge is never searched.
    missingId: {
      id = R.id.cardPoster;
      CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardPoster == null) {
        break missingId;
      }

      id = R.id.project_image;
      AppCompatImageView projectImage = ViewBindings.findChildViewById(rootView, id);
      if (projectImage == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.project_subscription;
      TextView projectSubscription = ViewBindings.findChildViewById(rootView, id);
      if (projectSubscription == null) {
        break missingId;
      }

      id = R.id.tvBadgeText;
      AppCompatTextView tvBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeText == null) {
        break missingId;
      }

      // Succeeds only when all five children were found and the root is a LinearLayoutCompat.
      return new LayoutFavProjectItemBinding((LinearLayoutCompat) rootView, cardPoster,
          projectImage, projectName, projectSubscription, tvBadgeText);
    }
    // id still holds the ID of the failed lookup, which turns into the readable name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
