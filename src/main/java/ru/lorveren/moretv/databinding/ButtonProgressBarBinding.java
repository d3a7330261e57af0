/*
 * Binds button_progress_bar, which inflate merges into the caller's ViewGroup before bind searches
 * that parent for a Button, a ConstraintLayout Group and three dot ImageViews. The five lookups
 * run in a fixed order, and the first one that returns null aborts the rest, so a binding only
 * ever holds all five views, with the parent kept as root.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class ButtonProgressBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button button;

  /**
   * A ConstraintLayout Group is a helper that applies visibility changes to the views it
   * references; which views those are is set in the layout, not here.
   */
  @NonNull
  public final Group tvDotsGroup;

  @NonNull
  public final ImageView tvFirstDot;

  @NonNull
  public final ImageView tvSecondDot;

  @NonNull
  public final ImageView tvThirdDot;

  private ButtonProgressBarBinding(@NonNull View rootView, @NonNull Button button,
      @NonNull Group tvDotsGroup, @NonNull ImageView tvFirstDot, @NonNull ImageView tvSecondDot,
      @NonNull ImageView tvThirdDot) {
    this.rootView = rootView;
    this.button = button;
    this.tvDotsGroup = tvDotsGroup;
    this.tvFirstDot = tvFirstDot;
    this.tvSecondDot = tvSecondDot;
    this.tvThirdDot = tvThirdDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before anything is inflated, since the
    // annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.button_progress_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ButtonProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // Ids are tried in the order button, tvDotsGroup, tvFirstDot, tvSecondDot, tvThirdDot, and a
    // break leaves id at the one that failed. For example, with the second and third dots both
    // absent, the message names tvSecondDot.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tvDotsGroup;
      Group tvDotsGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvDotsGroup == null) {
        break missingId;
      }

      id = R.id.tvFirstDot;
      ImageView tvFirstDot = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstDot == null) {
        break missingId;
      }

      id = R.id.tvSecondDot;
      ImageView tvSecondDot = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondDot == null) {
        break missingId;
      }

      id = R.id.tvThirdDot;
      ImageView tvThirdDot = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdDot == null) {
        break missingId;
      }

      return new ButtonProgressBarBinding(rootView, button, tvDotsGroup, tvFirstDot, tvSecondDot,
          tvThirdDot);
    }
    // If only the last dot is absent, the message names "ru.lorveren.moretv:id/tvThirdDot".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
