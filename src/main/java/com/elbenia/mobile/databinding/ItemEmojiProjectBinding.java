/*
 * Binds a ConstraintLayout-rooted layout with an AppCompatImageView, a plain View and a TextView
 * to final fields. inflate creates the tree and passes it to bind. bind looks up the three
 * children in order and builds the binding only if every one is found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ItemEmojiProjectBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivProjectCard;

  @NonNull
  public final View ivProjectCardShadow;

  @NonNull
  public final TextView tvTitle;

  public ItemEmojiProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivProjectCard, @NonNull View ivProjectCardShadow,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivProjectCard = ivProjectCard;
    this.ivProjectCardShadow = ivProjectCardShadow;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout parameters; it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(2131558568, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiProjectBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A break from any null lookup skips the return and lands on the throw that follows this
    // block.
    missingId: {
      id = R.id.iv_project_card;
      AppCompatImageView ivProjectCard = ViewBindings.findChildViewById(rootView, id);
      if (ivProjectCard == null) {
        break missingId;
      }

      id = R.id.iv_project_card_shadow;
      // Typed as a plain View, so any view class with this ID satisfies the lookup.
      View ivProjectCardShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivProjectCardShadow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after the three lookups succeed, so a missing child is reported
      // first.
      return new ItemEmojiProjectBinding((ConstraintLayout) rootView, ivProjectCard,
          ivProjectCardShadow, tvTitle);
    }
    // id is the ID whose lookup returned null; getResourceName turns it into the resource name
    // placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
