/*
 * Collects typed references to six child views of one layout so callers can use them without
 * repeated lookups. bind searches the given root for each child by resource ID, in a fixed order,
 * and builds the binding only when all six are found. If any lookup returns null, it throws with
 * the resource name of the first ID that failed.
 */
package com.elbenia.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

/**
 * Instances are immutable: every field is final and is set once by the constructor, normally
 * through bind.
 */
public final class ViewWhatsNewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final LinearLayout clScrollContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  public ViewWhatsNewBinding(@NonNull View rootView, @NonNull Button btnClose,
      @NonNull LinearLayout clScrollContent, @NonNull ImageView ivClose,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clScrollContent = clScrollContent;
    this.ivClose = ivClose;
    this.scrollView = scrollView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewWhatsNewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the lookup that just failed and the code below can name it.
    int id;
    // Lookups run top to bottom, and the first null breaks out of this block. That skips the
    // remaining lookups and the constructor, so only one missing view is ever reported.
    missingId: {
      id = 2131361969;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = 2131362066;
      LinearLayout clScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (clScrollContent == null) {
        break missingId;
      }

      id = 2131362436;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This ID comes from the imported R class rather than a literal, but its lookup and null
      // check work like the others.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363173;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = 2131363261;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view, so every @NonNull field really is
      // non-null.
      return new ViewWhatsNewBinding(rootView, btnClose, clScrollContent, ivClose, scrollView,
          tvDescription, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable name
    // for the message; for example, if the third lookup fails, id still holds 2131362436 and that
    // resource is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
