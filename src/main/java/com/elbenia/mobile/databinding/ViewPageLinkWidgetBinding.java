/*
 * Binds the view_page_link_widget layout, a ConstraintLayout root with a background image, a go
 * button, a guideline, a title and a banner card. The no-parent inflate defers to the
 * three-argument form, which inflates the layout detached, attaches it only on request and calls
 * bind. bind looks up five children in order and reuses the root itself as content, throwing with
 * the first absent ID.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.ui.GalleryImageViewCamel;

public final class ViewPageLinkWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalleryImageViewCamel background;

  @NonNull
  public final Button btnGo;

  /**
   * This is the same object as the root; bind assigns it from the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * A Guideline is a view in the hierarchy, so it is found by ID like the other children.
   */
  @NonNull
  public final Guideline contentStart;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView tvBannerCard;

  private ViewPageLinkWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalleryImageViewCamel background, @NonNull Button btnGo,
      @NonNull ConstraintLayout content, @NonNull Guideline contentStart, @NonNull TextView title,
      @NonNull CardView tvBannerCard) {
    this.rootView = rootView;
    this.background = background;
    this.btnGo = btnGo;
    this.content = content;
    this.contentStart = contentStart;
    this.title = title;
    this.tvBannerCard = tvBannerCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageLinkWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageLinkWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_page_link_widget, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageLinkWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an error naming its ID.
    int id;
    missingId: {
      id = R.id.background;
      GalleryImageViewCamel background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btnGo;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      // This is set between lookups without an ID check, so id still holds R.id.btnGo here; a root
      // of the wrong class throws ClassCastException rather than the missing-ID error.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.contentStart;
      Guideline contentStart = ViewBindings.findChildViewById(rootView, id);
      if (contentStart == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvBannerCard;
      CardView tvBannerCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerCard == null) {
        break missingId;
      }

      // The root is cast again for the root field, which gives the same object as content.
      return new ViewPageLinkWidgetBinding((ConstraintLayout) rootView, background, btnGo, content,
          contentStart, title, tvBannerCard);
    }
    // This can name background, btnGo, contentStart, title or tvBannerCard; the content step never
    // sets id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
