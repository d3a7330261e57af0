/*
 * Binds the lucky_widget layout, a RelativeLayout root with eleven required children: layouts,
 * image views, buttons and text views. Both inflate overloads produce the root and pass it to
 * bind. bind looks the children up one by one in field order and stops at the first absent id,
 * throwing with that id's resource name. A complete binding therefore guarantees all eleven
 * references are non-null.
 */
package ru.lorveren.moretv.luckywidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.luckywidget.R;

public final class LuckyWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final ImageView firstProject;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button luckyButton;

  @NonNull
  public final Button luckyErrorButton;

  @NonNull
  public final LinearLayout projects;

  @NonNull
  public final ImageView secondProject;

  @NonNull
  public final ImageView thirdProject;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleError;

  @NonNull
  public final ImageView titleShadow;

  private LuckyWidgetBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout error,
      @NonNull ImageView firstProject, @NonNull ImageView logo, @NonNull Button luckyButton,
      @NonNull Button luckyErrorButton, @NonNull LinearLayout projects,
      @NonNull ImageView secondProject, @NonNull ImageView thirdProject, @NonNull TextView title,
      @NonNull TextView titleError, @NonNull ImageView titleShadow) {
    this.rootView = rootView;
    this.error = error;
    this.firstProject = firstProject;
    this.logo = logo;
    this.luckyButton = luckyButton;
    this.luckyErrorButton = luckyErrorButton;
    this.projects = projects;
    this.secondProject = secondProject;
    this.thirdProject = thirdProject;
    this.title = title;
    this.titleError = titleError;
    this.titleShadow = titleShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind receives the layout root. Attaching happens
    // only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.lucky_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every lookup first stores its id, so leaving the block carries the id that failed. For
    // example, if only titleShadow is absent, ten lookups succeed and id ends as R.id.titleShadow,
    // which the message then names. Lookups after a missing view are skipped.
    missingId: {
      id = R.id.error;
      LinearLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.firstProject;
      ImageView firstProject = ViewBindings.findChildViewById(rootView, id);
      if (firstProject == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.luckyButton;
      Button luckyButton = ViewBindings.findChildViewById(rootView, id);
      if (luckyButton == null) {
        break missingId;
      }

      id = R.id.luckyErrorButton;
      Button luckyErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (luckyErrorButton == null) {
        break missingId;
      }

      id = R.id.projects;
      LinearLayout projects = ViewBindings.findChildViewById(rootView, id);
      if (projects == null) {
        break missingId;
      }

      id = R.id.secondProject;
      ImageView secondProject = ViewBindings.findChildViewById(rootView, id);
      if (secondProject == null) {
        break missingId;
      }

      id = R.id.thirdProject;
      ImageView thirdProject = ViewBindings.findChildViewById(rootView, id);
      if (thirdProject == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleError;
      TextView titleError = ViewBindings.findChildViewById(rootView, id);
      if (titleError == null) {
        break missingId;
      }

      id = R.id.titleShadow;
      ImageView titleShadow = ViewBindings.findChildViewById(rootView, id);
      if (titleShadow == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after all
      // lookups have succeeded.
      return new LuckyWidgetBinding((RelativeLayout) rootView, error, firstProject, logo,
          luckyButton, luckyErrorButton, projects, secondProject, thirdProject, title, titleError,
          titleShadow);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the view
    // across modules.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
