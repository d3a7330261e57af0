/*
 * Holds typed references to the item_emoji_project layout: a ConstraintLayout root with a card
 * image, its shadow view and a title. Both inflate overloads end in bind. bind looks up each
 * required child by id and either builds the binding or throws, naming the first child it could
 * not find. Callers therefore get every field non-null or an exception.
 */
package ru.lorveren.moretv.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.emoji.R;

public final class ItemEmojiProjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivProjectCard;

  @NonNull
  public final View ivProjectCardShadow;

  @NonNull
  public final TextView tvTitle;

  private ItemEmojiProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivProjectCard, @NonNull View ivProjectCardShadow,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivProjectCard = ivProjectCard;
    this.ivProjectCardShadow = ivProjectCardShadow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, so the parent only supplies layout params
    // and the new root is what gets bound. Passing attachToParent as true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_emoji_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiProjectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so it still names the failed view when the block is left. For
    // example, if the card is found but the shadow is absent, the exception names
    // ivProjectCardShadow.
    missingId: {
      id = R.id.ivProjectCard;
      AppCompatImageView ivProjectCard = ViewBindings.findChildViewById(rootView, id);
      if (ivProjectCard == null) {
        break missingId;
      }

      id = R.id.ivProjectCardShadow;
      View ivProjectCardShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivProjectCardShadow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new ItemEmojiProjectBinding((ConstraintLayout) rootView, ivProjectCard,
          ivProjectCardShadow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
