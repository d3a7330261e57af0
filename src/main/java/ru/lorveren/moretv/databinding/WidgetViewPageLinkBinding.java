/*
 * Wraps the widget_view_page_link layout, a ConstraintLayout root holding a background image, a go
 * button, a start guideline, a title and a banner card, so callers use typed fields instead of
 * lookups. The inflate overloads build the tree and hand its root to bind. bind can also wrap a
 * root built elsewhere. bind checks the five children in a fixed order and stops at the first one
 * missing; only when all are present does it cast the root and build the binding.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.SimpleButton;
import ru.lorveren.moretv.common.ui.GalleryImageViewCamel;

public final class WidgetViewPageLinkBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it; getRoot returns it in that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalleryImageViewCamel background;

  @NonNull
  public final SimpleButton btnGo;

  /**
   * A Guideline is a view in the tree, so it goes through the same required lookup as the visible
   * children.
   */
  @NonNull
  public final Guideline contentStart;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView tvBannerCard;

  private WidgetViewPageLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalleryImageViewCamel background, @NonNull SimpleButton btnGo,
      @NonNull Guideline contentStart, @NonNull TextView title, @NonNull CardView tvBannerCard) {
    this.rootView = rootView;
    this.background = background;
    this.btnGo = btnGo;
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
  public static WidgetViewPageLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller decides where to add getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetViewPageLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind expects to be
    // a ConstraintLayout; a non-null parent still shapes that root's layout params.
    View root = inflater.inflate(R.layout.widget_view_page_link, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetViewPageLinkBinding bind(@NonNull View rootView) {
    // Unlike a shared variable set ahead of time, id is assigned only in the failing branch, just
    // before the break, so it names the view that was not found.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants and gives null if the id is
      // absent.
      GalleryImageViewCamel background = ViewBindings.findChildViewById(rootView, R.id.background);
      if (background == null) {
        id = R.id.background;
        break missingId;
      }

      SimpleButton btnGo = ViewBindings.findChildViewById(rootView, R.id.btnGo);
      if (btnGo == null) {
        id = R.id.btnGo;
        break missingId;
      }

      Guideline contentStart = ViewBindings.findChildViewById(rootView, R.id.contentStart);
      if (contentStart == null) {
        id = R.id.contentStart;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      CardView tvBannerCard = ViewBindings.findChildViewById(rootView, R.id.tvBannerCard);
      if (tvBannerCard == null) {
        id = R.id.tvBannerCard;
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root of the wrong type surfaces
      // as ClassCastException here, while a missing child is reported first through the branch
      // below.
      return new WidgetViewPageLinkBinding((ConstraintLayout) rootView, background, btnGo,
          contentStart, title, tvBannerCard);
    }
    // For example, if background and btnGo are found but contentStart is not, the name ends in
    // id/contentStart and goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
