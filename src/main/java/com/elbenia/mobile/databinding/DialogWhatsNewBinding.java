/*
 * Binds the what's-new dialog layout to typed references for a close button, a close icon, a
 * scroll container with its content and the title and description text. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind finds each required child by id
 * and returns one holder with final fields. The ConstraintLayout root is exposed twice, as
 * rootView and as fullScreenDescriptionLayout.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class DialogWhatsNewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final LinearLayout clScrollContent;

  @NonNull
  public final ConstraintLayout fullScreenDescriptionLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  public DialogWhatsNewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull LinearLayout clScrollContent, @NonNull ConstraintLayout fullScreenDescriptionLayout,
      @NonNull ImageView ivClose, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clScrollContent = clScrollContent;
    this.fullScreenDescriptionLayout = fullScreenDescriptionLayout;
    this.ivClose = ivClose;
    this.scrollView = scrollView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false lets the parent supply layout parameters
    // without adding the root yet. When attachToParent is true the root is added right after, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhatsNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A break out of this labeled block therefore leaves
    // id naming the first missing view, in the order below.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.clScrollContent;
      LinearLayout clScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (clScrollContent == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because the child search looks only below the
      // root. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout fullScreenDescriptionLayout = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogWhatsNewBinding((ConstraintLayout) rootView, btnClose, clScrollContent,
          fullScreenDescriptionLayout, ivClose, scrollView, tvDescription, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if btnClose
    // and clScrollContent are found but ivClose is not, id still equals R.id.ivClose and the
    // exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
