/*
 * Binds the view_emoji_widget layout, a ConstraintLayout root holding a button frame, a retry
 * text, a banner card and a title. inflate creates the root and passes it to bind. bind resolves
 * each child by id in field order and throws with the resource name of the first child that is
 * absent. The projectPaywallLayout field is the root itself, so it and getRoot return the same
 * object.
 */
package ru.lorveren.moretv.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.emoji.R;

public final class ViewEmojiWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnGo;

  @NonNull
  public final TextView btnRetryText;

  @NonNull
  public final CardView emojiBanner;

  @NonNull
  public final ConstraintLayout projectPaywallLayout;

  @NonNull
  public final TextView tvTitle;

  private ViewEmojiWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnGo,
      @NonNull TextView btnRetryText, @NonNull CardView emojiBanner,
      @NonNull ConstraintLayout projectPaywallLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.btnRetryText = btnRetryText;
    this.emojiBanner = emojiBanner;
    this.projectPaywallLayout = projectPaywallLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmojiWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmojiWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root rather than the
    // parent. Attaching is done separately, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_emoji_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmojiWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so a null result leaves the block with the failing id.
    // For example, if btnGo and btnRetryText resolve but emojiBanner does not, the message names
    // emojiBanner and tvTitle is never searched.
    missingId: {
      id = R.id.btnGo;
      FrameLayout btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btnRetryText;
      TextView btnRetryText = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryText == null) {
        break missingId;
      }

      id = R.id.emojiBanner;
      CardView emojiBanner = ViewBindings.findChildViewById(rootView, id);
      if (emojiBanner == null) {
        break missingId;
      }

      // This field takes the root view with no lookup, so it can never be reported missing. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout projectPaywallLayout = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewEmojiWidgetBinding((ConstraintLayout) rootView, btnGo, btnRetryText,
          emojiBanner, projectPaywallLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
